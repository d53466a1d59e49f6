/*
 * Shared code and message base; code is boxed, so it may be null.
 */
package com.kr.android.core.model.main;

public class BaseResult {
    public Integer code;
    public String msg;
}
