/*
 * Shows a tips dialog whose title, content, confirm text and content gravity come from an
 * arguments Bundle built by newInstance. initView reads these back after the base class has
 * inflated the layout. The content view reports whether its text overflows, and the dialog uses
 * that report to show or hide a shadow view. Empty strings leave the layout's own texts in place,
 * and a negative or absent gravity leaves the layout's gravity.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.customDialog.tips.view.VerScrollTextView;

public class UploadTipsDialog extends BaseDialogFragment {

    /**
     * Pass a negative gravity to keep the layout's gravity, because initView applies the value
     * only when it is zero or more.
     */
    public static UploadTipsDialog newInstance(String title, String content, String sure, int gravity) {
        UploadTipsDialog dialog = new UploadTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("sure", sure);
        bundle.putInt("gravity", gravity);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView() {
        TextView tvTitle = mRootView.findViewById(R.id.tv_title);
        VerScrollTextView tvContent = mRootView.findViewById(R.id.tv_content);
        TextView tvSure = mRootView.findViewById(R.id.tv_sure);
        TextView tvCancel = mRootView.findViewById(R.id.tv_cancel);
        View shadowView = mRootView.findViewById(R.id.tx_shadow);
        // Everything below depends on the content view, so a layout without it gets no texts, no
        // gravity and no button wiring.
        if (tvContent == null) return;
        // Lets the content scroll vertically inside its fixed height, which is what allows the
        // scroll range to exceed the view height.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Runs each time the view computes its scroll range; true shows the shadow because the
        // content is taller than the view, and false hides it.
        tvContent.showVerScrollbarAction = (Boolean b) -> {
            if (b != null) shadowView.setVisibility(b ? View.VISIBLE : View.GONE);
            return true;
        };

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) tvTitle.setText(title);

            String content = bundle.getString("content");
            if (!TextUtils.isEmpty(content)) tvContent.setText(content);

            String sure = bundle.getString("sure");
            if (!TextUtils.isEmpty(sure)) tvSure.setText(sure);

            String cancel = bundle.getString("cancel");
            if (!TextUtils.isEmpty(cancel)) tvCancel.setText(cancel);

            // The -1 default marks an absent value, while 0 is still applied as a real gravity.
            int gravity = bundle.getInt("gravity", -1);
            if (gravity >= 0) tvContent.setGravity(gravity);
        }

        setPositiveBtnAndNegativeBtn(R.id.tv_sure, R.id.tv_cancel);
        setCloseBtn(R.id.btn_close);
        setCloseBtn(R.id.btn_fullscreen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_upload_tips;
    }

}
