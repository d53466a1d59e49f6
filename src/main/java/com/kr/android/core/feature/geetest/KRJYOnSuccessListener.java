/*
 * Receives the client's boolean and string, followed by the stored what value.
 */
package com.kr.android.core.feature.geetest;

public interface KRJYOnSuccessListener {
    void onSuccess(boolean b, String s, int what);
}
