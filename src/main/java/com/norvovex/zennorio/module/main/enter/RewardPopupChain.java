/*
 * Shows a reward dialog as one step of a String AsyncChain and holds the chain there until the
 * user closes the dialog.
 */
package com.norvovex.zennorio.module.main.enter;

import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.define.bean.RewardBean;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;
import com.norvovex.zennorio.module.dialog.customDialog.RewardPopupDialog;
import com.norvovex.zennorio.utils.chain.AsyncChain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RewardPopupChain extends AsyncChain<String> {
    private final FragmentManager fragmentManager;
    private final RewardBean rewardBean;

    public RewardPopupChain(FragmentManager fragmentManager, RewardBean rewardBean) {
        this.fragmentManager = fragmentManager;
        this.rewardBean = rewardBean;
    }

    @Override
    protected void process(String data, Function1<Boolean, Unit> callNext) {
        RewardPopupDialog.show(fragmentManager, rewardBean, new IOnDialogButtonClick() {
            @Override
            public void onPositiveBtnClick() {
                
            }

            @Override
            public void onCloseBtnClick() {
                callNext.invoke(true);
            }

            @Override
            public void onNegativeBtnClick() {

            }
        });
    }
}
