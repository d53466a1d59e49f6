/*
 * Contract for routing a logout request, together with the calling activity.
 */
package com.kr.android.core.feature.webview.eventchannel;

import android.app.Activity;

public interface IKRWebViewEventChannel {

    void logout(Activity context);
}
