/*
 * Event channel variant whose logout ignores the activity and returns immediately.
 */
package com.kr.android.core.feature.webview.eventchannel;

import android.app.Activity;

/**
 * 跨进程方法调用模式，目前不做任何处理
 */
public class CrossProcessEventChannel implements IKRWebViewEventChannel {


    @Override
    public void logout(Activity activity) {
    }
}
