/*
 * Asks the player to confirm removing one saved account from the local user table. The caller sets
 * the account name, its id and, optionally, the popup that lists the accounts, all before show().
 * Confirming deletes the row, then calls onResume on the dialog at the top of the dialog stack so
 * it can reload, then closes the popup and this dialog. Cancel only dismisses this dialog.
 */
package com.kr.android.channel.kuro.dialog.account;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.persistence.SdkUserTable;

public class DeleteHistoryAccountDialog extends CommonDialog implements View.OnClickListener {

    private int cancelBtnId;
    private TextView cancelBtn;

    private int confirmBtnId;
    private TextView confirmBtn;
    private PopupWindow popupWindow;


    private String userName = "";

    /**
     * -1 means no account was chosen. With -1 or an empty name, confirm deletes nothing but still
     * refreshes the stack top and closes.
     */
    private int sdkUserId= -1;
    public DeleteHistoryAccountDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }

    public DeleteHistoryAccountDialog setPopupWindow(PopupWindow popupWindow){
        this.popupWindow = popupWindow;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public DeleteHistoryAccountDialog setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_history_login_tips");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        cancelBtnId = ResourcesUtils.getIdId(getContext(), "cancelBtn");
        cancelBtn = findViewById(cancelBtnId);
        cancelBtn.setOnClickListener(this);

        confirmBtnId = ResourcesUtils.getIdId(getContext(), "confirmBtn");
        confirmBtn = findViewById(confirmBtnId);
        confirmBtn.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cancelBtnId) {
            dismiss();
        } else if (id == confirmBtnId) {
            //删除
            if (!userName.isEmpty() && sdkUserId != -1) {
                // The table takes the id as text, so the int is turned into its decimal string;
                // for example, 42 becomes "42".
                SdkUserTable.getInstance(getContext()).removeSdkUserByUserId(sdkUserId + "");
            }

            if (!DialogStack.getDialogList(activity).isEmpty()) {
                //刷新栈顶弹窗
                CommonDialog dialog = (CommonDialog) DialogStack.getDialogList(activity).peek();
                dialog.onResume();
            }

            // Set only when this dialog was opened from a row in the account popup, so it may
            // still be null here.
            if(popupWindow!=null){
                popupWindow.dismiss();
            }

            dismiss();
        }
    }
    public int getSdkUserId() {
        return sdkUserId;
    }

    public DeleteHistoryAccountDialog setSdkUserId(int sdkUserId) {
        this.sdkUserId = sdkUserId;
        return this;
    }
    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }
}
