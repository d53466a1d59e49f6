/*
 * Confirmation dialog with a title, a scrolling message, and positive and negative buttons, all
 * laid out from resources looked up by name. Chained setters only store values; initView reads
 * them once, so they take effect only if called before it runs. initView copies each non-empty
 * text onto its view and keeps the layout's default otherwise. It also routes clicks to
 * OnBtnClickListener. Hiding the negative button gives the positive button a single-button
 * background.
 */
package com.kr.android.base.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.common.CommonDialog;

/**
 * 警告对话框：标题、内容、确认按钮，取消按钮可隐藏
 */
public class WarningDialog extends CommonDialog implements View.OnClickListener {

    private String mTitleText;
    private String mMessageText;
    private TextView mNegativeBtn;
    private String mNegativeBtnText;
    private TextView mPositiveBtn;
    private String mPositiveBtnText;
    private OnBtnClickListener mOnBtnClickListener;
    private OnDialogShowListener mOnDialogShowListener;
    private boolean mHideNegativeBtn = false;
    private Context mContext;

    public WarningDialog(Context context) {
        // The theme is resolved by resource name at runtime rather than through a compiled id.
        super(context, ResourcesUtils.getStyleId(context, "kr_DialogTheme"));
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_dialog_warning");
    }

    @Override
    protected void initView() {
        int titleTvId = ResourcesUtils.getIdId(getContext(), "titleTv");
        TextView titleTv = findViewById(titleTvId);
        if (!TextUtils.isEmpty(mTitleText)) {
            titleTv.setText(mTitleText);
        }
        int messageTvId = ResourcesUtils.getIdId(getContext(), "messageTv");
        TextView messageTv = findViewById(messageTvId);
        // Lets a long message scroll within the TextView's bounds.
        messageTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(mMessageText)) {
            messageTv.setText(mMessageText);
        }
        messageTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        int negativeBtnId = ResourcesUtils.getIdId(getContext(), "negativeBtn");
        mNegativeBtn = findViewById(negativeBtnId);
        if (!TextUtils.isEmpty(mNegativeBtnText)) {
            mNegativeBtn.setText(mNegativeBtnText);
        }
        int positiveId = ResourcesUtils.getIdId(getContext(), "positiveBtn");
        mPositiveBtn = findViewById(positiveId);
        if (!TextUtils.isEmpty(mPositiveBtnText)) {
            mPositiveBtn.setText(mPositiveBtnText);
        }
        mPositiveBtn.setOnClickListener(this);
        // In single-button mode the negative button is removed from the layout and gets no click
        // listener, so onClick receives only positive clicks.
        if (mHideNegativeBtn) {
            mNegativeBtn.setVisibility(View.GONE);
            int bgRes = ResourcesUtils.getDrawableId(getContext(), "kr_dialog_btn_positive_single");
            mPositiveBtn.setBackgroundResource(bgRes);
        } else {
            mNegativeBtn.setOnClickListener(this);
        }
        // Runs at the end of view setup, not through Dialog's OnShowListener, which
        // DialogStack.addDialog and showPrevious set for their own use.
        if (mOnDialogShowListener != null) {
            mOnDialogShowListener.onShow();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean shouldFixedXiaoMiUiException() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so they are told apart by view id.
        if (v.getId() == mNegativeBtn.getId()) {
            onNegativeBtnClick();
        } else if (v.getId() == mPositiveBtn.getId()) {
            onPositiveBtnClick();
        }
    }

    private void onNegativeBtnClick() {
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.onNegativeBtnClick(this);
        }
    }

    private void onPositiveBtnClick() {
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.onPositiveBtnClick(this);
        }
    }

    public WarningDialog setTitleText(String title) {
        this.mTitleText = title;
        return this;
    }

    /**
     * Takes a string resource name, not an int id. It is resolved at once with the dialog's
     * context, as are the other ResId setters.
     */
    public WarningDialog setTitleResId(String titleResId) {
        this.mTitleText = ResourcesUtils.getString(getContext(), titleResId);
        return this;
    }

    public WarningDialog setMessageText(String message) {
        this.mMessageText = message;
        return this;
    }

    public WarningDialog setMessageResId(String messageResId) {
        this.mMessageText = ResourcesUtils.getString(getContext(), messageResId);
        return this;
    }

    public WarningDialog setNegativeBtnResId(String negativeBtnResId) {
        this.mNegativeBtnText = ResourcesUtils.getString(getContext(), negativeBtnResId);
        return this;
    }

    public WarningDialog setNegativeBtnText(String negativeBtnText) {
        this.mNegativeBtnText = negativeBtnText;
        return this;
    }

    public WarningDialog setPositiveBtnResId(String positiveBtnResId) {
        this.mPositiveBtnText = ResourcesUtils.getString(getContext(), positiveBtnResId);
        return this;
    }

    public WarningDialog setPositiveBtnText(String positiveBtnText) {
        this.mPositiveBtnText = positiveBtnText;
        return this;
    }

    /**
     * No setter turns this back off, so two buttons cannot be restored on this instance.
     */
    public WarningDialog hideNegativeBtn() {
        this.mHideNegativeBtn = true;
        return this;
    }

    public WarningDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
        return this;
    }

    public WarningDialog setOnDialogShowListener(OnDialogShowListener onDialogShowListener) {
        this.mOnDialogShowListener = onDialogShowListener;
        return this;
    }

    /**
     * Both callbacks receive the dialog, and onClick does not dismiss it, so the listener decides
     * whether to close it.
     */
    public interface OnBtnClickListener {
        void onNegativeBtnClick(CommonDialog dialog);

        void onPositiveBtnClick(CommonDialog dialog);
    }

    public interface OnDialogShowListener {
        void onShow();
    }
}
