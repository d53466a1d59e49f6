/*
 * Shows a two-button dialog for an account with a device-binding problem. initView puts the
 * current SDK user's bindDevMsg into the content text, and keeps the layout's own text when there
 * is no user or the message is empty. The left button switches account. The right button opens
 * customer service, and it is hidden when the plugin manager reports that feature unavailable.
 */
package com.kr.android.channel.kuro.dialog.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.core.feature.customerservice.CustomerService;
import com.kr.android.core.manager.PluginManager;

/**
 * Shown when the server reports a device-binding problem for the account (bindDevStat 2): shows
 * the server's message; the user can switch account or contact customer service.
 */
public class AccountExceptionTips extends CommonDialog implements View.OnClickListener {
    /**
     * Resource ids looked up by name in initView; onClick compares the clicked view's id against
     * them, so initView must run before any click.
     */
    private int bt_left_id;
    private int bt_right_id;

    public AccountExceptionTips(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_account_exception_tips");
    }

    @Override
    protected void initView() {
        TextView content = findViewByIdRes("tv_content");
        SdkUser user = KRSdkManager.getInstance().getSdkUser();
        if (user != null && !TextUtils.isEmpty(user.bindDevMsg)) {
            content.setText(user.bindDevMsg);
        }
        bt_left_id = ResourcesUtils.getIdId(getContext(), "bt_left");
        bt_right_id = ResourcesUtils.getIdId(getContext(), "bt_right");
        findViewById(bt_left_id).setOnClickListener(this);
        View right = findViewById(bt_right_id);
        if (PluginManager.getInstance().isCustomerServiceAvailable()) {
            // When the right button is hidden it gets no listener, so the customer-service branch
            // in onClick is reached only when the feature is available.
            right.setOnClickListener(this);
        } else {
            right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == bt_left_id) {
            // Switch account: sign out and open the login again.
            closeDialog();
            // Logout is called before login so the current user is signed out before the login
            // flow starts again.
            KRSdkManager.getInstance().logout();
            KRSdkManager.getInstance().login();
        } else if (v.getId() == bt_right_id) {
            CustomerService.show(1, 0);
        }
    }
}
