/*
 * Callback delivering a deep link and its extended string together.
 */
package com.kr.android.core.listener;

public interface IDeepLinkListener {
    void onResult(String deepLink, String deepLinkExtendString);
}
