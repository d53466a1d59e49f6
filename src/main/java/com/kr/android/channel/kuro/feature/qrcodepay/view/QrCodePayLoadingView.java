/*
 * Shows a "checking payment" screen inflated from a layout resource. Its back-to-game button
 * forwards taps to an optional close listener set by the owner.
 */
package com.kr.android.channel.kuro.feature.qrcodepay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.kr.android.base.tool.ResourcesUtils;

public class QrCodePayLoadingView extends FrameLayout implements View.OnClickListener {
    private CloseClickListener mCloseClickListener;
    private View mBtnBackToGame;

    public interface CloseClickListener {
        void onCloseClick();
    }

    public QrCodePayLoadingView(Context context) {
        super(context);
        initView();
    }

    public QrCodePayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QrCodePayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        int layoutId = ResourcesUtils.getLayoutId(getContext(), "kr_view_checking_qr_code_pay");
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);

        mBtnBackToGame = findViewById(ResourcesUtils.getIdId(getContext(), "kr_btn_back_to_game"));
        mBtnBackToGame.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back-to-game button triggers the listener. With no listener set, the tap does
        // nothing.
        if (v == mBtnBackToGame) {
            if (mCloseClickListener != null) {
                mCloseClickListener.onCloseClick();
            }
        }
    }

    /**
     * The listener is kept until it is replaced. Passing null stops close taps from being
     * reported.
     */
    public void setCloseClickListener(CloseClickListener listener) {
        mCloseClickListener = listener;
    }
}
