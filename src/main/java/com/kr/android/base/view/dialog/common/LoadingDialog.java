/*
 * Loading overlay dialog whose show and dismiss events are forwarded to the callback registered in
 * LoadingDialogCallbackHelper. It consumes touches, except that a touch inside an optional
 * click-through view clicks that view and dismisses the overlay.
 */
package com.kr.android.base.view.dialog.common;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.view.dialog.BaseDialog;
import com.kr.android.base.view.utils.FullScreenHelper;

public class LoadingDialog extends BaseDialog {

    private View mClickThroughView;

    public LoadingDialog(Context context) {
        super(context, ResourcesUtils.getStyleId(context, "kr_view_loading_DialogTheme"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FullScreenHelper.setFullScreen(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
        initView();
        initShowListener();
    }

    private void initShowListener() {
        setOnShowListener(dialog -> {
            // The callback is looked up at each event, so one registered after creation still
            // receives it.
            LoadingDialogCallback loadingDialogCallback = LoadingDialogCallbackHelper.getLoadingDialogCallback();
            if (loadingDialogCallback != null) {
                loadingDialogCallback.onShow();
            }
        });
        setOnDismissListener(dialog -> {
            LoadingDialogCallback loadingDialogCallback = LoadingDialogCallbackHelper.getLoadingDialogCallback();
            if (loadingDialogCallback != null) {
                loadingDialogCallback.dismiss();
            }
        });
    }

    protected int getLayoutId() {
        return ResourcesUtils.getLayoutId(getContext(), "kr_view_dialog_loading");
    }

    protected void initData() {

    }


    public boolean mCancelable = false;

    @Override
    public void setCancelable(boolean flag) {
        // Only records the flag without passing it to Dialog; it takes effect in initView, so it
        // must be set before the first show.
        mCancelable = flag;
    }

    protected void initView() {
        if (!mCancelable) {
            setCanceledOnTouchOutside(false);
        }
    }

    public void setClickThroughView(View view) {
        this.mClickThroughView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClickThroughView != null) {
            int[] location = new int[2];
            mClickThroughView.getLocationOnScreen(location);
            // Screen rect of the view: at 100,200 with size 300 by 80 it spans 100,200 to 400,280,
            // and a raw touch at 150,250 falls inside.
            Rect rect = new Rect(location[0], location[1], location[0] + mClickThroughView.getWidth(), location[1] + mClickThroughView.getHeight());
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                // Reacts to the first event of any action inside the rect by clicking the view and
                // closing the overlay; touches elsewhere are consumed.
                this.mClickThroughView.callOnClick();
                dismiss();
                return false;
            }
        }
        return true;
    }
}
