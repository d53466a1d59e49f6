package com.kr.android.channel.kuro.dialog.addition;

import android.content.Context;

import com.kr.android.base.view.EditTextWithDel;
import com.kr.android.channel.kuro.dialog.addition.douyin.DouyinParentsVerifyDialog;
import com.kr.android.channel.kuro.model.account.ParentsVerifyResult;
import com.kr.android.core.route.KRTracker;

/**
 * Guardian verification of the signed-in SDK user: the Douyin guardian form, followed by this
 * channel's consent dialog (ParentsVerifyAgreementDialog).
 */
public class ParentsVerifyDialog extends DouyinParentsVerifyDialog {

    public ParentsVerifyDialog(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(ParentsVerifyResult response) {
        // Failures are handled as in the Douyin flow.
        if (response == null || response.code == null || response.code != 0) {
            super.onSuccess(response);
            return;
        }
        // On success the loading ends here instead of in super, and the consent dialog takes over
        // with the name and card number as entered.
        dismissLoading();
        showShort(response.msg);
        new ParentsVerifyAgreementDialog(getContext())
                .setName(fieldText("edit_kr_name"))
                .setCardNum(fieldText("edit_kr_code"))
                .showDialog();
        // Tracked only on success. Failures go through super.
        KRTracker.getInstance().track("check_guardian_succ");
    }

    private String fieldText(String idName) {
        EditTextWithDel edit = findViewByIdRes(idName);
        // A missing field gives an empty string, not null.
        return edit == null ? "" : edit.getText().trim();
    }
}
