/*
 * Dialog fragment that shows experience-card text as scrollable HTML over a blurred view of the
 * host activity. A tap on the outer main view dismisses it, and a shadow view is shown or hidden
 * as the text view reports whether its scrollbar is visible.
 */
package com.norvovex.zennorio.module.dialog.customDialog.tips;

import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.customDialog.tips.view.VerScrollTextView;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public class ExperienceCardDialog extends BaseDialogFragment {
    public static ExperienceCardDialog newInstance() {
        ExperienceCardDialog fragment = new ExperienceCardDialog();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_experience_card;
    }

    @Override
    protected int parentWay() {
        return 1;
    }

    @Override
    protected void initView() {

        // 查找模糊视图
        try {
            // Blur needs a blur_target view in the host activity, and the blur view is hidden when
            // there is none. The state check skips setup on a finishing or destroyed activity.
            if(getActivity() != null && !(getActivity().isFinishing() || getActivity().isDestroyed())){
                BlurTarget target = getActivity().findViewById(R.id.blur_target);
                BlurView blurView = mRootView.findViewById(R.id.experience_blurView);
                if(target != null){
                    blurView.setVisibility(View.VISIBLE);
                    blurView.setupWith(target)
                            .setBlurRadius(10f);
                }else{
                    blurView.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            // blur is optional; ignore setup failures
        }
        // The scroll and shadow wiring, HTML text, click handlers and button registration below
        // all need tv_content. Without it the method returns early and none of them is set up.
        VerScrollTextView mContent = mRootView.findViewById(R.id.tv_content);
        View tx_shadow = mRootView.findViewById(R.id.tx_shadow);
        if(mContent == null){
            return;
        }
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The shadow's visibility tracks the scrollbar state the text view reports, and a null
        // report leaves it as it is.
        mContent.showVerScrollbarAction = (isShow)->{
            if(isShow!=null)
            {
                tx_shadow.setVisibility((isShow?View.VISIBLE:View.GONE));
            }

            return true;
        };

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24 (N). Older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mContent.setText(Html.fromHtml(getString(R.string.dialogTips_experience_card_content), Html.FROM_HTML_MODE_COMPACT));
            } else {
                mContent.setText(Html.fromHtml(getString(R.string.dialogTips_experience_card_content)));
            }

        View bg = mRootView.findViewById(R.id.bg);
        // The empty listener makes bg consume taps, so a tap on the card does not reach the main
        // view's dismiss listener.
        bg.setOnClickListener(v -> {

        });

        View root_view = mRootView.findViewById(R.id.main);
        root_view.setOnClickListener(v -> {
            dismiss();
        });

        // Registers the confirm view and btn_close with the base class's button handling.
        setPositiveBtn(R.id.tv_sure);
        setCloseBtn(R.id.btn_close);
    }
}
