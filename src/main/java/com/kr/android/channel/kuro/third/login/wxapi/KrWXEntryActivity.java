/*
 * Base activity for WeChat callbacks whose lifecycle overrides delegate to public static helpers,
 * so another activity can reuse the same flow. onCreate builds an API object with
 * ThirdWeChat.APP_ID, stores it in a static field and passes it the launching intent. onNewIntent
 * reuses the stored object, and onDestroy clears it. The event handler finishes the activity on
 * every request or response. Share responses are forwarded to SSDKWXEntryActivity, and all other
 * responses go to ThirdWeChat.onWxResp.
 */
package com.kr.android.channel.kuro.third.login.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kr.android.channel.kuro.third.login.ThirdWeChat;
import com.kr.android.common.route.KRLogger;
import com.eltetix.haru.hero.wxapi.SSDKWXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class KrWXEntryActivity extends Activity {

    /**
     * 方便上层进行调用
     * 使用时，调用
     * KrWXEntryActivity.onCreate(this);
     * KrWXEntryActivity.onNewIntent(this, intent);
     * KrWXEntryActivity.onDestroy(this);
     * KrWXEntryActivity.onWxResp(this, resp); 这个会在微信回调 onResp 里调用
     */

    private static Object iWxapi = null;

    @Override
    public void onCreate(Bundle arg) {
        super.onCreate(arg);
        onCreate(this);
    }

    public static void onCreate(Activity activity) {
        try {
            // Cleared first so that a failure in createWXAPI leaves no API object from an earlier
            // activity behind.
            iWxapi = null;
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, ThirdWeChat.APP_ID);
            iWxapi = iwxapi;
            iwxapi.handleIntent(activity.getIntent(), (IWXAPIEventHandler) createIWXAPIEventHandler(activity));
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure while creating the API or handling the intent ends the activity instead
            // of leaving it open with no result to deliver.
            activity.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onNewIntent(this, intent);

    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Object api = iWxapi;
        if (api != null) {
            try {
                ((IWXAPI) api).handleIntent(intent, (IWXAPIEventHandler) createIWXAPIEventHandler(activity));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroy(this);
    }

    public static void onDestroy(Activity activity) {
        // Clears the shared field no matter which activity calls it, so intents arriving
        // afterwards are ignored until the next onCreate.
        iWxapi = null;

    }


    public static void onWxResp(Activity activity, BaseResp resp) {
        ThirdWeChat.onWxResp(activity, resp);
    }

    /**
     * A new handler is built for each intent and bound to the given activity, so every callback
     * path can finish that activity.
     */
    private static Object createIWXAPIEventHandler(final Activity activity) {
        IWXAPIEventHandler result = new IWXAPIEventHandler () {

            @Override
            public void onReq(BaseReq baseReq) {
                activity.finish();
            }

            @Override
            public void onResp(BaseResp resp) {
                if (resp instanceof SendMessageToWX.Resp) {
                    // 分享结果交给分享的回调页面处理
                    Intent intent = new Intent(activity, SSDKWXEntryActivity.class);
                    // Copies the extras of the intent that launched this activity, so the share
                    // page receives the same data WeChat delivered.
                    intent.putExtras(activity.getIntent());
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    KrWXEntryActivity.onWxResp(activity, resp);
                    activity.finish();
                }

            }
        };
        return result;
    }

    /**
     * 打印生命周期日志
     */
    @Override
    protected void onResume() {
        super.onResume();
        KRLogger.getInstance().d("KrWXEntryActivity", "onResume()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        KRLogger.getInstance().d("KrWXEntryActivity", "onStart()");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KRLogger.getInstance().d("KrWXEntryActivity", "onRestart()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        KRLogger.getInstance().d("KrWXEntryActivity", "onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        KRLogger.getInstance().d("KrWXEntryActivity", "onStop()");
    }

}
