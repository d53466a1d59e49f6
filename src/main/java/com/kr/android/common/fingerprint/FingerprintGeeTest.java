/*
 * Fetches a GeeGuard token on a worker thread and passes it to the callback. initialize must store
 * a context first, and init needs the app id as its first argument; without either, init returns
 * silently.
 */
package com.kr.android.common.fingerprint;

import android.content.Context;

import com.geetest.core.GeeGuard;
import com.geetest.core.GeeGuardReceipt;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KRCallback;
import com.kr.android.common.route.service.IFingerprint;

import java.util.UUID;

public class FingerprintGeeTest<T> implements IFingerprint<T> {

  private Context mContext;
  private String smID = "";

  @Override
  public void init(KRCallback<T> callback, String... args) {
    if (mContext == null) {
      return;
    }

    if (args == null || args.length <= 0) {
      return;
    }

    try {
      final String appId = args[0];
      ThreadManager.getInstance().runOnWorkThread(new Runnable() {
        @Override
        public void run() {
          try {
            // Every fetch sends a new random UUID.
            String uuid = UUID.randomUUID().toString();
            GeeGuardReceipt receipt = GeeGuard.fetchReceipt(mContext, appId, uuid);
            // The callback is never invoked when the receipt is null, and errors are only logged,
            // so callers receive no failure signal.
            if (receipt != null) {
              if (callback != null) {
                callback.onSuccess((T) receipt.geeToken);
              }
            }
          } catch (Exception e) {
            KRLogger.getInstance().openLog(getClass().getName()  + " " +e);
          }
        }
      });
    } catch (Exception e) {
      KRLogger.getInstance().openLog(getClass().getName()  + " " +e);
    }
  }

  @Override
  public void initialize(Context context) {
    this.mContext = context;
  }
}
