/*
 * Shows a queue-waiting dialog with an estimated wait in minutes, a card area whose texts and
 * button depend on the queue type, and a banner list that can be shown or hidden. The host drives
 * it through IQueueListener: initView wires the views and then calls onInit, and the host pushes
 * updates with setWaitSecond and setQueueType. Both setters store the value first and redraw only
 * when views exist, so values set before initView are applied when initView runs. User actions
 * (minimize, cancel, charge, switch to the paid queue) go back to the listener, and the back key
 * and quit button both open a cancel confirmation.
 */
package com.norvovex.zennorio.module.dialog.customDialog.queue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.Interface.IFetchRemoteConfig;
import com.norvovex.zennorio.define.bean.BannerConfig;
import com.norvovex.zennorio.define.bean.BannerInfo;
import com.norvovex.zennorio.define.bean.WalletBean;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;
import com.norvovex.zennorio.module.dialog.customDialog.tips.CancelQueueDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.ExperienceCardDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.PureTipsDialog;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.request.SettingInfoData;
import com.norvovex.zennorio.retrofit.response.BaseResponse;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.utils.NullChecker;

import java.util.ArrayList;

public class QueueDialog extends BaseDialogFragment {

    private IQueueListener mQueueListener;
    /**
     * Seconds of expected wait, -1 until set; with -1, integer division gives 0 and the Math.max
     * in updateWaitTimeView turns that into "< 1".
     */
    private int mWaitSecond = -1;
    /**
     * Queue type code, -1 until set; -1 matches no case, so the card area keeps its layout
     * defaults and btn_card clicks do nothing.
     */
    private int mQueueOperatingType = -1;
    /**
     * When true, updateBanner shows the banner group with the arrow at 0 degrees and the close
     * label; each iv_bar click flips it.
     */
    private boolean mBannerCollapsed = true;

    //////////////////////////////////////////
    private TextView tv_waiting_time;//预计等候时间
    private TextView tv_waiting_time_min;

    private Button btn_card;//体验卡

    private ImageView ic_up;//体验卡的铺底图
    private TextView tv_title_desc;//体验卡右上标题
    private TextView card_desc_up;    //卡片信息上
    private TextView card_desc_up_num;    //卡片信息，数字
    private TextView card_desc_down;    //卡片信息下


    private Group group_banner;
    private ImageView iv_bar_arrow;
    private TextView tv_bar;

    //////////////////////////////////////////
    public static QueueDialog newInstance(IQueueListener queueListener) {
        QueueDialog queueDialog = new QueueDialog();
        // The listener is called without null checks in initView and the click handlers, so it
        // must be non-null.
        queueDialog.mQueueListener = queueListener;
        queueDialog.setCantClose(true);
        return queueDialog;
    }

    //弹窗内容配置
    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_queue;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // After dismissal the null guard in updateWaitTimeView makes later setWaitSecond calls
        // no-ops.
        tv_waiting_time = null;
        tv_waiting_time_min = null;
    }

    @Override
    protected void adjustDialog(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed and routed to the cancel confirmation; all other keys
                // keep default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    confirmCancelQueue();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {

        mRootView.findViewById(R.id.iv_mini).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQueueListener.onMinimize();
            }
        });

        //排队时间
        ImageView iv_queueing = mRootView.findViewById(R.id.iv_queueing);
        // Spins the icon about its own center, one turn every 2 s, until the view is gone.
        RotateAnimation rotate = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);//这里设置动画的时间，单位为毫秒
        rotate.setRepeatCount(Animation.INFINITE);//这里设置动画重复次数
        iv_queueing.startAnimation(rotate);//这里开始执行动画

        mRootView.findViewById(R.id.iv_waiting_what).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PureTipsDialog.show(getParentFragmentManager(), getString(R.string.dialogTips_queue_title), getString(R.string.dialogTips_queue_content));
            }
        });
        tv_waiting_time = mRootView.findViewById(R.id.tv_waiting_time);
        tv_waiting_time_min = mRootView.findViewById(R.id.tv_waiting_time_min);

        //体验卡
        mRootView.findViewById(R.id.iv_card_what).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletBean walletBean = AppDataSource.getInstance().getServerUser().getWalletData();
                // With an active experience card the card details dialog opens; otherwise a
                // generic tips dialog explains the card.
                if (walletBean != null && null != walletBean.getExperienceCardInfo() && walletBean.getExperienceCardInfo().isOn()) {
                    ExperienceCardDialog.newInstance().show(getParentFragmentManager(), "ExperienceCardDialog");
                } else {
                    PureTipsDialog.show(getParentFragmentManager(), getString(R.string.dialogTips_queue_card_title), getString(R.string.dialogTips_queue_card_content));
                }
            }
        });

        //退出排队
        mRootView.findViewById(R.id.btn_quit_queue).setOnClickListener(v -> confirmCancelQueue());

        btn_card = mRootView.findViewById(R.id.btn_card);
        btn_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 starts a top-up and reports pay type 1; type 101 switches to the paid
                // queue and reports pay type 2; other types do nothing.
                switch (mQueueOperatingType) {
                    case 1 -> {
                        mQueueListener.onGoCharge();
                        payTypeChange(1);
                    }
                    case 101 -> {
                        mQueueListener.onSwitchToPayQueue();
                        payTypeChange(2);
                    }
                }

            }
        });

        ic_up = mRootView.findViewById(R.id.ic_up);
        card_desc_up = mRootView.findViewById(R.id.card_desc_up);
        card_desc_up_num = mRootView.findViewById(R.id.card_desc_up_num);
        tv_title_desc = mRootView.findViewById(R.id.tv_title_desc);
        card_desc_down = mRootView.findViewById(R.id.card_desc_down);
        // Applies any type set before initView; it guards only on ic_up, so btn_card and the card
        // texts must be assigned before this call.
        updateQueueTypeView();

        mRootView.findViewById(R.id.iv_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBannerCollapsed = !mBannerCollapsed;
                updateBanner();
            }
        });
        group_banner = mRootView.findViewById(R.id.group_banner);
        iv_bar_arrow = mRootView.findViewById(R.id.iv_bar_arrow);
        tv_bar = mRootView.findViewById(R.id.tv_bar);
        // Called after group_banner, iv_bar_arrow and tv_bar are assigned, since updateBanner uses
        // them without checks.
        updateBanner();

        // Called after the views exist, so setWaitSecond or setQueueType calls made from onInit
        // update the screen at once.
        mQueueListener.onInit();

        ///广告页
        initBanner();
        // Draws whatever mWaitSecond holds now, "< 1" minutes if nothing was set.
        updateWaitTimeView();
    }

    private void confirmCancelQueue() {
        CancelQueueDialog.show(getActivity(), new IOnDialogButtonClick() {
            @Override
            public void onPositiveBtnClick() {
                mQueueListener.onCancel();
            }

            @Override
            public void onNegativeBtnClick() {

            }

            @Override
            public void onCloseBtnClick() {

            }
        });
    }

    //================================================================================
    // 广告页
    //================================================================================
    private void doInitBanner() {
        ArrayList<BannerInfo> bannerInfos;
        // Without config or with no queue banners, one empty placeholder entry is shown so the
        // list is never empty.
        if (ConfigDataSource.bannerConfig == null || NullChecker.isEmpty(ConfigDataSource.bannerConfig.QueueBanners)) {
            bannerInfos = new ArrayList<>();
            bannerInfos.add(BannerInfo.createEmpty());
        } else {
            // The adapter gets the same list object held by ConfigDataSource.bannerConfig.
            bannerInfos = ConfigDataSource.bannerConfig.QueueBanners;
        }

        QueueBannerItemAdapter adapter = new QueueBannerItemAdapter(getContext(), bannerInfos);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rv = mRootView.findViewById(R.id.rv_banner);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        ((ImageView) mRootView.findViewById(R.id.banner_bg2)).setVisibility(bannerInfos.size() > 2 ? View.VISIBLE : View.GONE);
    }

    private void initBanner() {
        // Both outcomes build the list, and doInitBanner reads ConfigDataSource.bannerConfig
        // rather than the callback bean, so a failed fetch shows whatever config is already stored
        // or the placeholder.
        ConfigDataSource.fetchBannerConfig(new IFetchRemoteConfig<BannerConfig>() {
            @Override
            public void onSuccess(BannerConfig bean) {
                doInitBanner();
            }

            @Override
            public void onFail() {
                doInitBanner();
                Log.e("knight", "获取广告配置失败，排队");
            }
        });
    }

    //================================================================================
    // 更新排队信息
    //================================================================================
    public void setWaitSecond(int waitSecond) {
        mWaitSecond = waitSecond;
        updateWaitTimeView();
    }

    public void setQueueType(int queueOperatingType) {
        this.mQueueOperatingType = queueOperatingType;
        updateQueueTypeView();
    }

    private void updateWaitTimeView() {
        if (tv_waiting_time == null) return;
        // Whole minutes, rounded down, at least 1: 150 s gives "< 2", 45 s gives "< 1".
        tv_waiting_time.setText("< " + Math.max(1, (mWaitSecond / 60)));//floor 向下取整
        tv_waiting_time_min.setText(getString(R.string.minute));
        tv_waiting_time_min.setVisibility(View.VISIBLE);
    }

    private void updateBanner() {
        if (mBannerCollapsed) {
            group_banner.setVisibility(View.VISIBLE);
            iv_bar_arrow.setRotation(0);
            tv_bar.setText(getString(R.string.dialog_queue_close));
        } else {
            group_banner.setVisibility(View.GONE);
            iv_bar_arrow.setRotation(180);
            tv_bar.setText(getString(R.string.dialog_queue_open));
        }
    }

    private void updateQueueTypeView() {
        // ic_up is null before initView and the context is null when detached; in both cases the
        // type stays stored for a later redraw.
        if (ic_up == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }

        switch (mQueueOperatingType) {
            case 1 -> {
                ic_up.setVisibility(View.GONE);
                btn_card.setText(getString(R.string.dialog_queue_btn_go));//小额充值
                btn_card.setVisibility(View.VISIBLE);

                card_desc_up.setText(getString(R.string.dialog_queue_desc1_normal));
                card_desc_up.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                card_desc_up_num.setText(MyApplication.Instance.getString(R.string.dialog_queue_speed_up));
                card_desc_down.setText(getString(R.string.dialog_queue_desc2_normal));
                tv_title_desc.setText(MyApplication.Instance.getString(R.string.dialog_queue_desc_low));
            }
            case 101 -> {
                ic_up.setVisibility(View.VISIBLE);
                btn_card.setText(getString(R.string.dialog_queue_btn_switch));
                btn_card.setVisibility(View.VISIBLE);

                card_desc_up.setText(getString(R.string.dialog_queue_desc1_normal));
                card_desc_up.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                card_desc_up_num.setText(MyApplication.Instance.getString(R.string.dialog_queue_speed_up));

                card_desc_down.setText(getString(R.string.dialog_queue_desc2_switch));
                tv_title_desc.setText(MyApplication.Instance.getString(R.string.dialog_queue_desc_low));
            }
            // Paid types hide the button; the texts depend on whether an active experience card
            // exists, with the gold color used for both branches.
            case 2, 102 -> {
                ic_up.setVisibility(View.VISIBLE);
                btn_card.setVisibility(View.GONE);

                WalletBean walletBean = AppDataSource.getInstance().getServerUser().getWalletData();
                // Same check as the iv_card_what handler: wallet, card info and isOn must all
                // hold.
                if (walletBean != null && null != walletBean.getExperienceCardInfo() && walletBean.getExperienceCardInfo().isOn()) {
                    card_desc_down.setText(getString(R.string.dialog_queue_desc3_speeding));//下面描述

                    card_desc_up.setText(Html.fromHtml(getString(R.string.dialog_experience_queue_desc1_speeding)));//上面描述
                    card_desc_up.setTextColor(ContextCompat.getColor(requireContext(), R.color.gold_F8EB9C));
                    card_desc_up_num.setText(MyApplication.Instance.getString(R.string.dialog_queue_speed_up_50));//加速数字

                    tv_title_desc.setText(MyApplication.Instance.getString(R.string.dialog_queue_desc_experience_card));
                } else {
                    card_desc_down.setText(getString(R.string.dialog_queue_desc2_speeding));//下面描述
                    card_desc_up.setText(Html.fromHtml(getString(R.string.dialog_queue_desc1_speeding)));//上面描述
                    card_desc_up.setTextColor(ContextCompat.getColor(requireContext(), R.color.gold_F8EB9C));
                    card_desc_up_num.setText(MyApplication.Instance.getString(R.string.dialog_queue_speed_up));//加速数字

                    tv_title_desc.setText(MyApplication.Instance.getString(R.string.dialog_queue_desc_pay));
                }

            }
        }
    }

    private void payTypeChange(int payType) {
        // Reports the chosen pay type to the server; the result is only logged, and the dialog
        // does not change on failure.
        SettingInfoData register = new SettingInfoData(payType, 2);
        RetrofitFactory.Subscribe(RemoteDataSource.getService().payTypeChange(register), new RetrofitObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse bean) {
                Log.i("QueueDialog", "payTypeChange onSuccess");

            }

            @Override
            protected void onFail(HttpErrorBean bean) {
                Log.e("QueueDialog", "payTypeChange onFail: " + bean.toString());
            }
        });
    }
}
