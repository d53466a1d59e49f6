/*
 * Simple dialog that shows a tips text and an OK button that closes it. Tips given to setTips
 * before the views exist are applied in initView. showTips writes the current tips into an
 * existing text view when they are non-empty, then shows the dialog.
 */
package com.kr.android.channel.kuro.dialog.pay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;

public class PaymentLimitTipsDialog extends CommonDialog implements View.OnClickListener {
    private int bt_ok_id;
    private TextView tv_text;
    private Button bt_ok;
    /**
     * Defaults to "" so the isEmpty check in showTips has a value to test.
     */
    private String tips = "";

    public PaymentLimitTipsDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
    }

    public String getTips() {
        return tips;
    }

    public PaymentLimitTipsDialog setTips(String tips) {
        this.tips = tips;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_payment_limit");
    }

    @Override
    protected void initView() {
        int tv_text_id = ResourcesUtils.getIdId(getContext(), "tv_text");
        // Kept in a field so showTips can update the text after the views are built.
        tv_text = (TextView) findViewById(tv_text_id);
        tv_text.setText(tips);
        // Kept so onClick can tell the OK button by its id.
        bt_ok_id = ResourcesUtils.getIdId(getContext(), "bt_ok");
        bt_ok = (Button) findViewById(bt_ok_id);
        bt_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the OK button closes the dialog.
        if (v.getId() == bt_ok_id) {
            closeDialog();
        }
    }

    public void showTips() {
        // tv_text stays null until initView has run; empty tips keep the text already shown.
        if (tv_text != null && !tips.isEmpty()) {
            tv_text.setText(tips);
        }
        showDialog();
    }
}
