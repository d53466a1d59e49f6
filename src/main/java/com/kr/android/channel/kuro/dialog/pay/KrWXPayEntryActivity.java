/*
 * Activity that receives WeChat open SDK callbacks. Requests are ignored. Each response is logged,
 * pay results are logged by error code, and then the activity finishes.
 */
package com.kr.android.channel.kuro.dialog.pay;

import android.app.Activity;

import com.kr.android.common.route.KRLogger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class KrWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "KrWXPayEntryActivity";

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Logged for every response, whatever its type.
        KRLogger.getInstance().d(TAG, "onPayFinish, errCode = " + baseResp.errCode);
        // 5: 微信支付结果
        if (baseResp.getType() == 5) {
            // Any code other than these three is only logged by the line above.
            switch (baseResp.errCode) {
                case 0:
                    KRLogger.getInstance().d(TAG, "onResp: 支付成功");
                    break;
                case -1:
                    KRLogger.getInstance().d(TAG, "onResp: 支付错误:" + baseResp.errStr);
                    break;
                case -2:
                    KRLogger.getInstance().d(TAG, "onResp: 用户取消");
                    break;
            }
        }
        // Runs for every response type, so the activity never stays open after a callback.
        finish();
    }
}
