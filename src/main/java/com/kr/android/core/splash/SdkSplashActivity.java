package com.kr.android.core.splash;

import android.app.Activity;
import android.os.Bundle;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.core.api.KrImp;
import com.kr.android.core.dialog.protocol.InitAgreementDialog;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.route.KRTracker;

/**
 * 类描述:SDK 闪屏。首次启动时先展示隐私协议（InitAgreementDialog），同意后（结果保存在本地）
 * 才结束闪屏；已同意过则直接结束。结束时调用 onSplashStop，由游戏跳转到自己的首页。
 * 项目名称:KRCore
 */
public abstract class SdkSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtils.getLayoutId(this, "kr_core_activity_splash"));
        KRTracker.getInstance().track("gamesplash_begin");

        if (KrImp.getInstance().getIsAgreeProtocol(this)) {
            stopSplash();
        } else {
            showAgreement();
        }
    }

    /**
     * Shows the protocols of the current list (or the cached one when it cannot be loaded).
     * Agreeing stores the agreement and ends the splash; rejecting ends the app (see
     * AgreementTipsDialog).
     */
    private void showAgreement() {
        ProtocolManager.getInstance().requestProtocol(result -> {
            if (isFinishing()) {
                return;
            }
            new InitAgreementDialog(this, ProtocolManager.getInitProtocols(result))
                    .setOnClickListener(v -> {
                        ProtocolManager.getInstance().agree();
                        stopSplash();
                    })
                    .showDialog();
        });
    }

    private void stopSplash() {
        KRTracker.getInstance().track("gamesplach_end");
        onSplashStop();
    }

    /**
     * Called once the splash is over and the protocols are agreed; the game opens its first
     * screen here.
     */
    public abstract void onSplashStop();
}
