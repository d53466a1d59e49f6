/*
 * Takes the error string first and what second, the reverse of onGeeTestFailure.
 */
package com.kr.android.core.feature.geetest;

public interface KRJYOnFailureListener {
    void onFailure(String errorJson, int what);
}
