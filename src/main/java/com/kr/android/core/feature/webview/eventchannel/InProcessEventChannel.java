/*
 * Event channel that forwards logout with the given activity straight to the PluginManager
 * singleton by a direct call.
 */
package com.kr.android.core.feature.webview.eventchannel;

import android.app.Activity;

import com.kr.android.core.manager.PluginManager;

/**
 * <p>
 * 直接调用进行方法调用模式
 * </p>
 */

public class InProcessEventChannel implements IKRWebViewEventChannel {

    @Override
    public void logout(Activity context) {
        PluginManager.getInstance().logout(context);
    }
}
