package com.kr.android.channel.kuro.dialog.addition;

import android.content.Context;

import com.kr.android.channel.kuro.dialog.addition.douyin.DouyinRealNameDialog;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.channel.kuro.persistence.SdkUserTable;
import com.kr.android.common.route.callback.KRCallback;

/**
 * Real-name verification of the signed-in SDK user: the Douyin form and flow (guardian steps
 * included), with the user's own real-name state. A success marks the saved user verified and,
 * when it was asked for by the cashier, opens the cashier again.
 */
public class RealNameDialog extends DouyinRealNameDialog {
    private SdkUser sdkUser;
    private boolean isPay;

    public RealNameDialog(Context context) {
        super(context);
        // Set after super(), so it replaces whatever result callback the parent set up. A success
        // runs onVerified and an error does nothing here.
        resultCall = new KRCallback<String>() {
            @Override
            public void onSuccess(String data) {
                onVerified();
            }

            @Override
            public void onError(String err) {
            }
        };
    }

    public RealNameDialog setSdkUser(SdkUser sdkUser) {
        this.sdkUser = sdkUser;
        if (sdkUser != null) {
            // The user's real-name state goes to the form. A null user is kept as null and leaves
            // the state unset.
            setIdStat(sdkUser.idStat);
        }
        return this;
    }

    /**
     * true when payment asked for the verification.
     */
    public RealNameDialog setIsPay(boolean isPay) {
        this.isPay = isPay;
        return this;
    }

    @Override
    public RealNameDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    private void onVerified() {
        if (sdkUser != null) {
            // 0 is the verified state. The row is written back so the saved user stays verified
            // beyond this dialog.
            sdkUser.idStat = 0;
            SdkUserTable.getInstance(getContext()).update(sdkUser);
        }
        if (isPay) {
            // Runs only when setIsPay(true) was called, so the cashier opens again for the payment
            // that needed verification.
            KRSdkManager.getInstance().pay(getContext(), null, null);
        }
    }
}
