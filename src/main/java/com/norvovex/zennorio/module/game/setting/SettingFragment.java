/*
 * Renders the in-game settings panel and keeps it in step with the activity-level view model. It
 * observes session time, wallet, network display mode and super-resolution availability, and
 * redraws the time and card texts through updateWallet whenever session or wallet data changes.
 * User choices flow the other way: they are saved through LocalDataSource and pushed into the view
 * model, or sent to the cloud SDK for super resolution. Radio groups are checked from stored child
 * indices at init. The public onChecked and onClick handlers below are not wired up inside onInit,
 * and they map checked view ids back to child indices.
 */
package com.norvovex.zennorio.module.game.setting;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.Observer;

import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.databinding.ZennorioFragmentSettingBinding;
import com.norvovex.zennorio.define.bean.WalletBean;
import com.norvovex.zennorio.module.dialog.customDialog.SuperResolutionTipsDialog;
import com.norvovex.zennorio.module.dialog.customDialog.networkDisplay.IOnSetNetworkDisplay;
import com.norvovex.zennorio.module.dialog.customDialog.networkDisplay.NetworkDisplayDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.InstructionDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.PureTipsDialog;
import com.norvovex.zennorio.module.game.GameViewModel;
import com.norvovex.zennorio.retrofit.response.QueryEnterGameBeginTimeResponse;
import com.norvovex.zennorio.sdk.base.ICloudSdk;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;
import com.norvovex.zennorio.utils.CustomRadioGroup;
import com.lzf.easyfloat.EasyFloat;

public class SettingFragment extends BaseFragment<SettingViewModel, GameViewModel, ZennorioFragmentSettingBinding> {
    /**
     * Both dependencies come from the constructor and may be null; each use checks for null before
     * calling.
     */
    private final ICloudSdk mKrCloudSdk;
    private final ISettingListener mSettingListener;

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_fragment_setting;
    }

    /**
     * krCloudSdk switches super resolution on and off; exitListener is told when the back icon is
     * tapped.
     */
    public SettingFragment(ICloudSdk krCloudSdk, ISettingListener exitListener) {
        super();
        mKrCloudSdk = krCloudSdk;
        mSettingListener = exitListener;
    }

    @Override
    protected void onInit() {
        // With no listener, tapping back does nothing.
        mDataBinding.ivBack.setOnClickListener(view -> {
            if (null == mSettingListener) return;
            mSettingListener.onExit();
        });
        // Goes through the activity's back press, the same path closeSettingFragment takes.
        mDataBinding.ivFull.setOnClickListener(view -> getActivity().onBackPressed());
        //时间
        mDataBinding.settingTime.setText(String.format(getString(R.string.setting_time), 0));
        //卡片
        updateWallet();
        // Does nothing while no server user is loaded. Wallet texts are redrawn afterwards because
        // remaining time subtracts the session total.
        mActivityViewModel.mSession.get().observe(this, new Observer<QueryEnterGameBeginTimeResponse.SessionInfoResponse>() {
            @Override
            public void onChanged(QueryEnterGameBeginTimeResponse.SessionInfoResponse sessionInfoResponse) {
                if (AppDataSource.getInstance().isServerUserEmpty()) return;
                int totalTime = sessionInfoResponse.getTotalTime();
                // The total is split at 60 as minutes; for example, 45 uses the plain format,
                // while 135 becomes 2 hours and 15 minutes in the hour format.
                if (totalTime < 60) {
                    mDataBinding.settingTime.setText(String.format(SettingFragment.this.getString(R.string.setting_time), totalTime));
                } else {
                    int hours = totalTime / 60;
                    int minutes = totalTime % 60;
                    mDataBinding.settingTime.setText(String.format(SettingFragment.this.getString(R.string.setting_time_hour), hours, minutes));
                }
                updateWallet();
            }
        });
        // Only triggers a redraw; updateWallet reads the wallet from AppDataSource's server user,
        // not from walletBean.
        mActivityViewModel.mWallet.get().observe(this, new Observer<WalletBean>() {
            @Override
            public void onChanged(WalletBean walletBean) {

                updateWallet();
            }
        });

        // Both buttons start the same goods query.
        mDataBinding.btnOpenCard.setOnClickListener(v -> mActivityViewModel.queryGoods());
        mDataBinding.btnCharge.setOnClickListener(v -> mActivityViewModel.queryGoods());

        // Restores stored quality and fps choices as child indices; if no child is found, the
        // group stays as it is.
        checkKuroGroup(mDataBinding.rgSettingQuality, LocalDataSource.getInstance().getQuality());
        checkKuroGroup(mDataBinding.rgSettingFps, LocalDataSource.getInstance().getFpsGear());

        // Each toggle saves the choice, publishes it to the view model and resizes the network
        // panel.
        mDataBinding.ivSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                LocalDataSource.getInstance().setNetworkDisplayModeSwitch(isChecked);
                mActivityViewModel.networkDisplayModeSwitch.set(isChecked);
                setNetworkDetail(isChecked);
            }
        });
        // The listener above is already attached, so setChecked also saves and publishes when the
        // stored value differs from the current state. setNetworkDetail is called explicitly
        // because an unchanged check state fires no callback.
        boolean networkDisplayModeSwitch = LocalDataSource.getInstance().getNetworkDisplayModeSwitch();
        mDataBinding.ivSelected.setChecked(networkDisplayModeSwitch);
        setNetworkDetail(networkDisplayModeSwitch);
        // Re-checks the radio child whose index matches the mode.
        mActivityViewModel.networkDisplayMode.get().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer mode) {
                checkGroup(mDataBinding.rgNetworkMode, mode);
            }
        });

        // Shows or hides the super-resolution switch and sets the card background's height
        // parameter to 202 or 155 dp to match.
        mActivityViewModel.mSuperResolution.get().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ViewGroup.LayoutParams layoutParams = mDataBinding.bgItem3.getLayoutParams();
                if (aBoolean) {
                    mDataBinding.superResolutionSwitch.setVisibility(View.VISIBLE);
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_202);
                } else {
                    mDataBinding.superResolutionSwitch.setVisibility(View.GONE);
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_155);
                }
            }
        });

        // Stored state is applied before the listener is attached, so restoring it does not call
        // the SDK.
        mDataBinding.superResolutionSwitch.setChecked(LocalDataSource.getInstance().isbSuperResolutionOn());
        mDataBinding.superResolutionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LocalDataSource.getInstance().setbSuperResolutionOn(isChecked);
                // Without an SDK the choice is still saved locally.
                if (mKrCloudSdk != null) {
                    mKrCloudSdk.openSuperResolution(isChecked);
                }
            }
        });
    }

    /**
     * Redraws the time and card sections from the server user's wallet and the current session. It
     * returns early while no server user exists, so both observers can call it safely before that
     * data arrives.
     */
    private void updateWallet() {
        if (AppDataSource.getInstance().isServerUserEmpty()) return;
        WalletBean wallet = AppDataSource.getInstance().getServerUser().getWalletData();
        // The session may still be empty; then the remaining-time math and both session pay-type
        // card branches are skipped.
        QueryEnterGameBeginTimeResponse.SessionInfoResponse value = mActivityViewModel.mSession.get().getValue();
        if (value != null) {
            int totalTime = value.getTotalTime();
            // App pay type 2 shows paid minutes left after the session and ten times that as the
            // second argument; for example, 100 minus a 30-minute session gives 70 and 700. Other
            // types subtract from free minutes, floored at zero.
            if (AppDataSource.getInstance().getPayType() == 2) {
                int left = Math.max(0, wallet.getPayTimeInfo().getLeftMinute() - totalTime);
                mDataBinding.tvTimePayDesc.setText(Html.fromHtml(String.format(getString(R.string.setting_left_coin), left, 10 * left)));
            } else {
                int left = Math.max(0,wallet.getFreeTimeInfo().getLeftMinute() - totalTime);
                mDataBinding.tvTimeFreeDesc.setText(String.format(getString(R.string.setting_left_time), left));
            }
        }

        //卡片
        if (value != null && value.getPayType() == 4) {
            // Session pay type 4 shows the experience-card icon and time label and hides the
            // free-time icon.
            mDataBinding.ivCard.setBackground(getResources().getDrawable(R.drawable.card_experience_icon_small));
            mDataBinding.tvTimeCard.setVisibility(View.VISIBLE);
            mDataBinding.tvTimeCard.setText(getString(R.string.setting_time_type_experience_card));
            mDataBinding.ivFreeTime.setVisibility(View.GONE);

            // 体验卡文案
            if (wallet.getExperienceCardInfo() != null && wallet.getExperienceCardInfo().isOn() &&
                    !TextUtils.isEmpty(wallet.getExperienceCardInfo().getShowTxt())) {
                // Wallet text is used only when the experience card info exists, is on and has
                // non-empty text; otherwise the generic card-off text is shown in gray.
                mDataBinding.tvCard.setText(getString(R.string.experience_card));
                mDataBinding.tvCardDesc.setText(wallet.getExperienceCardInfo().getShowTxt());
                mDataBinding.tvCardDesc.setTextColor(MyApplication.Instance.getColor(R.color.gold_BB9F5E));
            } else {
                mDataBinding.tvCard.setText(getString(R.string.card));
                mDataBinding.tvCardDesc.setText(getString(R.string.setting_card_off));
                mDataBinding.tvCardDesc.setTextColor(MyApplication.Instance.getColor(R.color.gray_AAAAAA));
            }
            mDataBinding.btnOpenCard.setText(getString(R.string.open_card));
            mDataBinding.tvTimeFreeDescUp.setVisibility(View.GONE);
        } else if (value != null && value.getPayType() == 3) {
            // Session pay type 3 shows the card icon and the time card's remaining days as HTML,
            // and the button reads renew instead of open.
            mDataBinding.ivCard.setBackground(getResources().getDrawable(R.drawable.card_icon));
            mDataBinding.tvTimeCard.setVisibility(View.VISIBLE);
            mDataBinding.tvTimeCard.setText(getString(R.string.setting_time_type_card));
            mDataBinding.ivFreeTime.setVisibility(View.GONE);

            mDataBinding.tvCard.setText(getString(R.string.card));
            mDataBinding.tvCardDesc.setText(Html.fromHtml(String.format(getString(R.string.setting_card_on), wallet.getTimeCardInfo().getLeftDays())));
            mDataBinding.tvCardDesc.setTextColor(MyApplication.Instance.getColor(R.color.gray_AAAAAA));
            mDataBinding.btnOpenCard.setText(getString(R.string.renew));
            mDataBinding.tvTimeFreeDescUp.setVisibility(View.GONE);
        } else {
            // Any other session pay type, or no session yet, shows the card-off state and the
            // free-time row.
            mDataBinding.ivCard.setBackground(getResources().getDrawable(R.drawable.card_off));
            mDataBinding.tvCard.setText(getString(R.string.card));
            mDataBinding.tvCardDesc.setText(getString(R.string.setting_card_off));
            mDataBinding.tvCardDesc.setTextColor(MyApplication.Instance.getColor(R.color.gray_AAAAAA));
            mDataBinding.btnOpenCard.setText(getString(R.string.open_card));
            mDataBinding.tvTimeCard.setVisibility(View.GONE);
            mDataBinding.ivFreeTime.setVisibility(View.VISIBLE);
            mDataBinding.tvTimeFreeDescUp.setVisibility(View.VISIBLE);
            // The row's icon and label follow the app-level pay type rather than the session's:
            // coin for 2, free time otherwise.
            if (AppDataSource.getInstance().getPayType() == 2) {
                mDataBinding.ivFreeTime.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.coin));
                mDataBinding.tvTimeFreeDescUp.setText(getString(R.string.setting_time_type_pay));
            } else {
                mDataBinding.ivFreeTime.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.free_time));
                mDataBinding.tvTimeFreeDescUp.setText(getString(R.string.setting_time_type_free));
            }
        }

        // Sets both time texts from the raw wallet totals (paid minutes with coin balance, and
        // free minutes), without subtracting the session.
        mDataBinding.tvTimePayDesc.setText(Html.fromHtml(String.format(getString(R.string.setting_left_coin),
                wallet.getPayTimeInfo().getLeftMinute(), wallet.getCoin())));
        mDataBinding.tvTimeFreeDesc.setText(String.format(getString(R.string.setting_left_time), wallet.getFreeTimeInfo().getLeftMinute()));
    }

    /**
     * Backs out through the activity and then shows the EasyFloat window tagged Setting; needs an
     * attached activity.
     */
    public void closeSettingFragment() {
        getActivity().onBackPressed();
        EasyFloat.show("Setting");
    }

    /**
     * Looks the child up through the custom group's own accessor; a null child leaves the checked
     * state unchanged.
     */
    private void checkKuroGroup(CustomRadioGroup radioGroup, int index) {
        View view = radioGroup.kuroGetChildAt(index);
        if (null == view) return;
        radioGroup.check(view.getId());
    }

    /**
     * getChildAt returns null for an out-of-range index, so a bad mode index leaves the group
     * unchanged instead of throwing.
     */
    private void checkGroup(RadioGroup radioGroup, int index) {
        View view = radioGroup.getChildAt(index);
        if (null == view) return;
        radioGroup.check(view.getId());
    }

    /**
     * Showing the detail group sets the background height to 184 dp; hiding it collapses the
     * height to 48 dp.
     */
    private void setNetworkDetail(boolean visible) {
        ViewGroup.LayoutParams layoutParams = mDataBinding.bgItem4.getLayoutParams();
        if (visible) {
            mDataBinding.groupNetworkDetail.setVisibility(View.VISIBLE);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_184);
        } else {
            mDataBinding.groupNetworkDetail.setVisibility(View.GONE);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_48);
        }
    }


    /* 回调页面 */
    public void onCheckedChangedNetworkMode(int checkedId) {
        // The checked view is found across the whole activity and then indexed within this group.
        // A view outside the group gives -1, which is stored and published as is.
        int index = mDataBinding.rgNetworkMode.indexOfChild(getActivity().findViewById(checkedId));
        LocalDataSource.getInstance().setNetworkDisplayMode(index);
        mActivityViewModel.networkDisplayMode.setDifferent(index);
    }

    public void onCheckedChangedQuality(int checkedId) {
        // Same id-to-index mapping; the index goes to the view model's quality handler.
        int i = mDataBinding.rgSettingQuality.indexOfChild(getActivity().findViewById(checkedId));
        mActivityViewModel.onCheckedChangedQuality(i);
    }

    public void onCheckedChangedFps(int checkedId) {
        // Same mapping for the fps group, handed to the view model's fps handler.
        int i = mDataBinding.rgSettingFps.indexOfChild(getActivity().findViewById(checkedId));
        mActivityViewModel.onCheckedChangedFps(i);
    }

    public void onClickBtnFreeTime() {
        // Shows the free-time instruction dialog on the parent fragment manager.
        InstructionDialog.show(getParentFragmentManager(),
                getString(R.string.dialogTips_free_time_title),
                getString(R.string.dialogTips_free_time_content));
    }

    public void onClickBtnSuperResolutionTips() {
        // Opens the super-resolution tips dialog on the parent fragment manager.
        SuperResolutionTipsDialog.show(getParentFragmentManager());
    }

    public void onClickBtnQualityTips() {
        // Shows a plain tips dialog with the quality title and content strings.
        PureTipsDialog.show(getParentFragmentManager(),
                getString(R.string.dialogTips_setting_quality_title),
                getString(R.string.dialogTips_setting_quality_content));
    }

    public void onClickBtnService() {
        // Opens in-app customer service, passing false to the SDK manager.
        KuroSdkManager.openCustomerServiceInApp(false);
    }

    public void onClickBtnNetworkDisplaySetting() {
        // The dialog's flag type is only set on the view model; it is not saved locally here,
        // unlike the display mode.
        NetworkDisplayDialog.show(getParentFragmentManager(), new IOnSetNetworkDisplay() {
            @Override
            public void onChangeFlag(int type) {
                mActivityViewModel.networkDisplayModeFlag.set(type);
            }
        });
    }
}
