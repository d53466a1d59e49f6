/*
 * Deprecated success-or-error callback whose errors arrive as plain strings.
 */
package com.kr.android.common.route.callback;

@Deprecated
public interface KRCallback<T> {

    void onSuccess(T data);

    void onError(String err);
}
