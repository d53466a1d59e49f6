/*
 * Response envelope with public fields for message, status, success flag and a typed body.
 */
package com.kr.android.common.route.model;

public class KResponse<T> {

    public String message;
    public int status;
    public boolean success;
    public T body;
}
