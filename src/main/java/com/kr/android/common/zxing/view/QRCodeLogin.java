/*
 * Dialog shown after a QR code is scanned, asking the user to approve a login. Layout, style and
 * view ids are looked up by name through ResourcesUtils, and each button reports to the
 * KRDialogListener with the scanned content. Cancelling closes the dialog; going back or closing
 * also reopens CaptureActivity so scanning can continue.
 */
package com.kr.android.common.zxing.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.common.route.listener.KRDialogListener;
import com.kr.android.common.zxing.android.CaptureActivity;

public class QRCodeLogin extends CommonDialog implements View.OnClickListener {
    private View iv_goback, qrcode_login,closeBtn;
    private TextView qrcode_cancel_login;
    private KRDialogListener listener;
    private String content;

    public QRCodeLogin(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "ThemeAppDialog"));
    }

    /**
     * onClick null-checks the listener, so a dialog shown with a null listener still reacts to
     * buttons but reports nothing.
     */
    public void show(KRDialogListener listener) {
        super.show();
        this.listener = listener;
    }

    public QRCodeLogin setContent(String content) {
        this.content = content;
        return this;
    }


    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_qrcode_login");
    }

    @Override
    protected void initView() {
        iv_goback = findViewById(ResourcesUtils.getIdId(getContext(), "iv_goback"));
        iv_goback.setOnClickListener(this);
        qrcode_login = findViewById(ResourcesUtils.getIdId(getContext(), "qrcode_login"));
        qrcode_login.setOnClickListener(this);
        qrcode_cancel_login = findViewById(ResourcesUtils.getIdId(getContext(), "qrcode_cancel_login"));
        qrcode_cancel_login.setOnClickListener(this);
        TextView mTextView = findViewById(ResourcesUtils.getIdId(getContext(), "titleTv"));
        mTextView.setText("扫码登录");

        closeBtn = findViewById(ResourcesUtils.getIdId(getContext(), "iv_close"));
        closeBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        // Each branch compares against an id resolved by name at click time; the close button is
        // matched by the id of the view found in initView.
        int id = v.getId();
        if (id == ResourcesUtils.getIdId(getContext(), "qrcode_login")) {
            // Confirm leaves the dialog showing; it closes only when dismiss is called, for
            // example through ScanQRCodeBridge.dismissQRLogin.
            if (listener != null)
                listener.onConfirm(content);

        } else if (id == ResourcesUtils.getIdId(getContext(), "qrcode_cancel_login")) {
            if (listener != null)
                listener.onCancel(content);
            dismiss();

        } else if (id == ResourcesUtils.getIdId(getContext(), "iv_goback")
                || id == closeBtn.getId() ) {
            if (listener != null)
                listener.onCancel(content);
            // back to the scanner
            Intent intent = new Intent(activity, CaptureActivity.class);
            // Restarts the scanner so another code can be scanned, then closes this dialog.
            activity.startActivity(intent);
            dismiss();
        }

    }
}
