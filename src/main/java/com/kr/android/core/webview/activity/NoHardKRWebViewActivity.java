package com.kr.android.core.webview.activity;

/**
 * KRWebViewActivity without hardware acceleration, picked by HardwareAccHelper once pages were
 * found to stall with it (the manifest declares it with android:hardwareAccelerated="false").
 */
public class NoHardKRWebViewActivity extends KRWebViewActivity {

    @Override
    public boolean useHardwareAcceleration() {
        // Matches the manifest flag, so callers asking this activity see acceleration off.
        return false;
    }
}
