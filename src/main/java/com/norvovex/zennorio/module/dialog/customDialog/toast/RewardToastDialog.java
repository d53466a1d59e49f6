/*
 * Toast that shows a reward taken from the request's RewardBean. Only the first positive kind is
 * shown, checked in this order: free time, paid time, then time card. Each branch sets the title,
 * the amount line, an icon, and whether the coin text is visible.
 */
package com.norvovex.zennorio.module.dialog.customDialog.toast;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.define.bean.RewardBean;

public class RewardToastDialog extends ToastDialog {
    public static RewardToastDialog Show(FragmentManager fragmentManager, OpenToastRequest openToastRequest, DialogInterface.OnDismissListener onDismissListener) {
        RewardToastDialog toastDialog = new RewardToastDialog();
        toastDialog.doShow(fragmentManager, openToastRequest, onDismissListener);
        return toastDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_toast_reward;
    }

    protected void initContent() {

        TextView tv_gain = mRootView.findViewById(R.id.tv_gain);
        TextView tv_minute = mRootView.findViewById(R.id.tv_minute);
        TextView tv_coin = mRootView.findViewById(R.id.tv_coin);
        ImageView iv_coin = mRootView.findViewById(R.id.iv_coin);



        RewardBean reward = mOpenToastRequest.reward;

        // Example: free time 0, pay time 30 and a card count of 2 take the second branch, showing
        // 30 with the coin amount from getCoin(30); the card count is not shown. If all three are
        // 0 or less, no branch runs and the views keep the layout's texts.
        if (reward.getFreeTime() > 0) {
            tv_gain.setText(getResources().getString(R.string.popup_title_reward));
            int time = reward.getFreeTime();
            tv_minute.setText(String.format(getResources().getString(R.string.popup_time), time));
            // The free string is formatted with no arguments.
            tv_coin.setText(String.format(getResources().getString( R.string.popup_free)));
            tv_coin.setVisibility(View.VISIBLE);
            // The icon is set as the view's background, not as its image drawable.
            iv_coin.setBackground(AppCompatResources.getDrawable(getContext(),R.drawable.ic_popup_time));
        } else if (reward.getPayTime() > 0) {
            tv_gain.setText(getResources().getString(R.string.popup_title_reward));
            int time = reward.getPayTime();
            tv_minute.setText(String.format(getResources().getString(R.string.popup_time), time));
            tv_coin.setText(String.format(getResources().getString(R.string.popup_coin), reward.getCoin(time)));
            iv_coin.setBackground(AppCompatResources.getDrawable(getContext(),R.drawable.coin));
            tv_coin.setVisibility(View.VISIBLE);
        } else if (reward.getTimeCard() > 0) {
            tv_gain.setText(getResources().getString(R.string.popup_title_reward_card));
            tv_minute.setText(String.format(getResources().getString(R.string.popup_card), reward.getTimeCard()));
            iv_coin.setBackground(AppCompatResources.getDrawable(getContext(),R.drawable.card_icon));
            // The time-card line already carries the count, so the coin text is hidden.
            tv_coin.setVisibility(View.GONE);
        }
    }

}
