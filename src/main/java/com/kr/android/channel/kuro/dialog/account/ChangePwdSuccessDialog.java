/*
 * Shows a notice that an account's password has been reset, naming the account given through
 * setAccount before the dialog is shown. Pressing confirm closes this dialog and opens the history
 * login dialog when the user table returns a non-null list. It then always opens the account login
 * dialog with the same account filled in.
 */
package com.kr.android.channel.kuro.dialog.account;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.manager.KRSdkManager;
import com.kr.android.channel.kuro.model.InitResult;
import com.kr.android.channel.kuro.persistence.SdkUserTable;
import com.kr.android.core.manager.KRManager;

public class ChangePwdSuccessDialog extends CommonDialog implements View.OnClickListener {

    private int tv_content_id;
    private TextView tv_content;

    private int btn_confirm_id;
    private Button btn_confirm;

    /**
     * Empty by default; initView builds the message from the account, so setAccount must be called
     * before the view is built.
     */
    private String account = "";//账号
    private String password = "";//密码

    public ChangePwdSuccessDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }

    public ChangePwdSuccessDialog setPassword(String password) {
        this.password = password;
        return this;
    }
    public String getPassword() {
        return password;
    }

    public String getAccount() {
        return account;
    }

    public ChangePwdSuccessDialog setAccount(String account) {
        this.account = account;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(),"kr_dialog_change_pwd_success");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The message tells the player that this account's password was reset and that they can
        // log in with the account or phone number plus the new password.
        String content = "您的账号 " + getAccount() + " 已重置密码成功！ 您可使用账号/手机号+新密码登录";
        tv_content_id = ResourcesUtils.getIdId(getContext(),"tv_content");
        tv_content = findViewById(tv_content_id);
        tv_content.setText(content);

        btn_confirm_id = ResourcesUtils.getIdId(getContext(),"btn_confirm");
        btn_confirm = findViewById(btn_confirm_id);
        btn_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == btn_confirm_id) {
            closeDialog();

            SdkUserTable sdkUserTable = SdkUserTable.getInstance(KRManager.getInstance().getGameActivity());
            // Only a null result skips the history dialog; an empty array still opens it. One tap
            // can open both the history dialog and the account login dialog.
            if(sdkUserTable.getAllSdkUsers()!=null){
                //有历史账号的情况
                HistoryLoginDialog historyLoginDialog = new HistoryLoginDialog(getContext());
                historyLoginDialog.showDialog();
            }

            InitResult initResult = KRSdkManager.getInstance().getInitResult();
            showLoginView(initResult);
        }
    }

    private void showLoginView(InitResult initResult) {
        // Passes the account whose password was just reset into the login form.
        new AccountLoginDialog(getContext()).setAccount(getAccount()).showDialog();
    }
}
