/*
 * Lazily creates one shared manager whose Init starts the WLCG SDK with an application and key and
 * forwards the outcome to the caller's callback. On success it first enables super-resolution,
 * then reports success. On failure it only logs and reports failure. Plugin-install results are
 * received but ignored.
 */
package com.game.obrevo;

import android.app.Application;
import android.util.Log;

import com.obrevo.solid.callback.InitListener;
import com.obrevo.solid.entity.TenantConfigEntity;
import com.eldanex.gamesdk.WLCGConfig;
import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;

public class ObreVoManager {
    private static ObreVoManager Instance = null;

    public static ObreVoManager getInstance() {
        if (Instance == null)
        {
            synchronized (ObreVoManager.class) {
                if (Instance == null) {
                    Instance = new ObreVoManager();
                }
            }
        }
        return Instance;
    }

    public void Init(Application app, String key, IObrevoInitCallback initCallback)
    {
        WLCGConfig.init(app, key, new WLPluginInstallListener() {
            @Override
            public void installPluginResult(WLPluginInstallResult result) {

            }
        }, new InitListener() {
            @Override
            public void onSuccess(TenantConfigEntity tenantConfigEntity) {
                Log.i("knight","Obrevo Sdk初始化成功");
                // Super-resolution is set up before the caller is notified, so the caller's
                // onSuccess runs after it.
                WLCGConfig.initSuperResolution();
                initCallback.onSuccess();
            }

            @Override
            public void onFail(int code, String reason) {
                Log.i("knight","Obrevo Sdk初始化失败");
                // The failure code and reason are neither logged nor passed on, so the callback
                // gets no detail.
                initCallback.onFail();
            }
        });
    }



}
