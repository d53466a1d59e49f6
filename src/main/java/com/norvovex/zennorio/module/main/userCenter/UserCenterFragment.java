/*
 * Hosts the user center: a child container that starts with the user menu and swaps in bill,
 * setting or about pages, plus a title bar and a two-tab receipt header. onItemClick maps a menu
 * item id either to a page change pushed on the child back stack or to an action outside the
 * container, then sets title and header visibility. onSelectTab restyles the header and forwards
 * the index to BillFragment, and onClickClose undoes one page change or leaves through the
 * activity.
 */
package com.norvovex.zennorio.module.main.userCenter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.databinding.ZennorioFragmentUserCenterBinding;
import com.norvovex.zennorio.module.dialog.customDialog.cdk.CdkDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.DevelopingDialog;
import com.norvovex.zennorio.module.main.MainViewModel;
import com.norvovex.zennorio.module.main.userCenter.about.AboutFragment;
import com.norvovex.zennorio.module.main.userCenter.bill.BillFragment;
import com.norvovex.zennorio.module.main.userCenter.bill.ISelectTabListener;
import com.norvovex.zennorio.module.main.userCenter.setting.UserSettingFragment;
import com.norvovex.zennorio.module.main.userCenter.user.IClickUserEntrance;
import com.norvovex.zennorio.module.main.userCenter.user.UserFragment;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;

public class UserCenterFragment extends BaseFragment<UserCenterViewModel, MainViewModel, ZennorioFragmentUserCenterBinding> implements IClickUserEntrance, ISelectTabListener {
    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_fragment_user_center;
    }

    @Override
    protected void onInit() {
        // The receipt tab header belongs only to the bill page, so it starts hidden.
        mDataBinding.groupReceiptTitle.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu is added without a back stack entry, so it stays as the bottom page that
        // popBackStack returns to.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fm_user_center, new UserFragment(), "UserFragment")
                .commit();
    }

    @Override
    public void onItemClick(UserCenterItemBean userCenterItemBean) {
        // These defaults cover items that open no page or open a page with a plain title: the
        // title is shown and the tab header is hidden.
        boolean needResetBackBtn = true;
        boolean needRecordTab = false;
        switch (userCenterItemBean.id) {
            case UserCenterItemBean.Type.ACCOUNT:
                KuroSdkManager.openUserCenter();
                break;
            case UserCenterItemBean.Type.RECORDS_OF_CONSUMPTION:
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fm_user_center, new BillFragment(), "BillFragment")
                        .addToBackStack(null)
                        .commit();
                // the bill page shows its tab header in place of the title
                needResetBackBtn = false;
                needRecordTab = true;
                break;
            case UserCenterItemBean.Type.CD_KEY:
                CdkDialog.show(getParentFragmentManager());
                break;
            case UserCenterItemBean.Type.SETTING:
                mDataBinding.userCenterTitle.setText(R.string.user_center_setting_title);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fm_user_center, new UserSettingFragment(), "UserSettingFragment")
                        .addToBackStack(null)
                        .commit();
                break;
            case UserCenterItemBean.Type.ABOUT:
                mDataBinding.userCenterTitle.setText(R.string.about_title);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fm_user_center, new AboutFragment(), "AboutFragment")
                        .addToBackStack(null)
                        .commit();
                break;
            case UserCenterItemBean.Type.QUESTION:
                DevelopingDialog.show(getActivity());
                break;
        }

        // INVISIBLE rather than GONE keeps the title's space in the layout while the tab header is
        // shown.
        mDataBinding.userCenterTitle.setVisibility(needResetBackBtn ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.groupReceiptTitle.setVisibility(needRecordTab ? View.VISIBLE : View.GONE);
        if (needRecordTab) {
            // Starts the bill page on tab 0. Because commit() runs the transaction later,
            // BillFragment may not be found yet, and then only the header changes.
            onSelectTab(0);
        }
    }

    @Override
    public void onSelectTab(int index) {
        switch (index) {
            case 0:
                // Index 0 marks the receiptTitleFree side selected and the pay side unselected,
                // and index 1 does the reverse. Any other value changes no styling.
                mDataBinding.receiptTitlePay.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_pay_record_un_sel_color));
                mDataBinding.receiptTitlePaySelect.setVisibility(View.GONE);
                mDataBinding.receiptTitleFree.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_pay_record_sel_color));
                mDataBinding.receiptTitleFreeSelect.setVisibility(View.VISIBLE);
                break;
            case 1:
                mDataBinding.receiptTitlePay.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_pay_record_sel_color));
                mDataBinding.receiptTitlePaySelect.setVisibility(View.VISIBLE);
                mDataBinding.receiptTitleFree.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_pay_record_un_sel_color));
                mDataBinding.receiptTitleFreeSelect.setVisibility(View.GONE);
                break;
        }
        // The lookup uses the tag given when the bill page was added. It finds nothing while
        // another page is showing, so then only the header updates.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("BillFragment");
        if (fragment != null) {
            ((BillFragment) fragment).selectTab(index);
        }
    }

    public void onClickClose() {
        // Any back stack entry means a page replaced the menu, so the title text, title visibility
        // and tab header are restored before popping one entry back to the previous page.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            mDataBinding.userCenterTitle.setText(R.string.user_center_title);
            mDataBinding.userCenterTitle.setVisibility(View.VISIBLE);
            mDataBinding.groupReceiptTitle.setVisibility(View.GONE);
            getChildFragmentManager().popBackStack();
        } else {
            // At the menu level, the close action is handed to the activity's back handling.
            getActivity().onBackPressed();
        }
    }
}
