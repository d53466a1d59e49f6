/*
 * Fetches the device OAID through MdidSdkHelper and passes it to a KRCallback. initialize must run
 * first, since init does nothing while the stored Context is null; init then starts the SDK on a
 * worker thread, and its listener writes the shared oaID field before calling back.
 */
package com.kr.android.common.fingerprint;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.common.route.service.IFingerprint;

/**
 * 获取OaID
 *
 */
public class FingerprintOaID<T> implements IFingerprint<T> {
    /**
     * Holds the last OAID the SDK listener reported, empty until then.
     */
    private String oaID = "";
    private Context mContext;

    @Override
    public void init(final KRCallback<T> callback, String... params) {
        if(mContext != null) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MdidSdkHelper.InitSdk(mContext, true, new IIdentifierListener() {

                            @Override
                            public void OnSupport(boolean b, IdSupplier idSupplier) {
                                // With a null supplier no callback is made, so the caller gets no
                                // result.
                                if (idSupplier != null) {
                                    oaID = idSupplier.getOAID();
                                    // A null OAID becomes an empty string, so the callback never
                                    // receives null.
                                    if (oaID == null) {
                                        oaID = "";
                                    }
                                    if (callback != null) {
                                        callback.onSuccess((T) oaID);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Failures while starting the SDK are only logged and never reach the
                        // callback.
                        KRLogger.getInstance().openLog(getClass().getName() + " " + e);
                    }
                }
            });
        }
    }

    @Override
    public void initialize(Context context) {
        mContext = context;
    }
}
