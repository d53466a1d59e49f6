/*
 * Splash screen on the SDK splash base class. When the splash ends it opens the main screen and
 * then calls finish(), so pressing back from the main screen does not return here.
 */
package com.norvovex.zennorio.module.splash;

import android.os.Bundle;

import com.kr.android.core.splash.SdkSplashActivity;
import com.norvovex.zennorio.module.main.MainActivity;

/**
 * 闪屏页
 */
public class KuroSplashActivity extends SdkSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop() {
        MainActivity.start(this);
        finish();
    }
}
