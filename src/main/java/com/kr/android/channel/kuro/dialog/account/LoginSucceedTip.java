/*
 * Shows a small login-success banner in its own window at the top of the host activity, animates
 * it in, then animates it out and removes it. The constructor inflates the layout and prepares the
 * WindowManager parameters, and show() fills the user label and avatar, adds the view and starts a
 * three-phase entry animation. When the entry ends, the shared Handler starts a window-token
 * refresh every 500 ms and calls dismiss() after 1000 ms. dismiss() stops the refresh and runs the
 * exit animation. The end of the exit animation removes the view and calls PopOnCall.onFinish().
 */
package com.kr.android.channel.kuro.dialog.account;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kr.android.base.tool.ContextUtils;
import com.kr.android.base.tool.PixUtils;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.base.tool.text.InputCheckUtils;
import com.kr.android.base.view.manager.FontManager;
import com.kr.android.channel.kuro.model.SdkUser;
import com.kr.android.channel.kuro.utils.AvatarHelper;
import com.kr.android.common.route.KRLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 显示登陆成功的提示信息，动画效果
 */
public class LoginSucceedTip {



    //登录成功提示的时间
    public static final long LOGIN_SUCCEED_SHOW_INTERVAL = 1000L;
    /**
     * Sets every phase length: each entry phase and the first exit phase last ANIMATION_DURATION /
     * 10 = 100 ms, so the three entry phases take 300 ms in total.
     */
    public static final long ANIMATION_DURATION = 1000L;
    /**
     * Property names handed to ObjectAnimator, which drives View.setAlpha, setScaleX and setScaleY
     * through them.
     */
    private static final String ALPHA = "alpha";
    private static final String SCALE_X = "scaleX";
    private static final String SCALE_Y = "scaleY";
    /**
     * The host activity provides the inflater context, the WindowManager and the decor window
     * token, and ContextUtils.checkActivityDead checks it before the view is removed.
     */
    private Activity mContext;
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;
    /**
     * 需要添加的布局
     */
    private View mViewFloat;
    //整个布局
    private RelativeLayout rlContent;

    /**
     * Optional finish listener; the exit animation removes the view from the window only when this
     * is set.
     */
    private PopOnCall popOnCall;
    /**
     * new Handler() binds to the constructing thread's Looper, so the constructor must run on a
     * Looper thread such as the UI thread; both delayed runnables run on it.
     */
    private Handler mHandler = new Handler();
    private ImageView imgHead;
    private TextView txtUser, txtTip;
    /**
     * Must be true, together with a non-null popOnCall, for the exit animation to remove the view
     * and notify.
     */
    private boolean isChange = true;

    /**
     * All inflation and window-parameter setup happens here, so show() can be called right after
     * construction.
     */
    public LoginSucceedTip(Activity mContext) {
        this.mContext = mContext;
        initView();
    }

    /**
     * loginSdkUser must be non-null; its loginName is shown first and may be replaced below by a
     * masked phone number.
     */
    public void show(SdkUser loginSdkUser) {

        txtUser.setText(loginSdkUser.loginName);
        // If addView throws, the failure is only logged and the entry animation is skipped, so
        // dismiss is never scheduled; the avatar and label below are still set.
        try {
            mWindowManager.addView(mViewFloat, mLayoutParams);
            showAnimation();

        } catch (Exception e) {
            KRLogger.getInstance().d("添加浮标出错");
        }


                //登录成功后，更新头像
                AvatarHelper.setLoginAvatar(imgHead,loginSdkUser.loginType);
                String loginName = loginSdkUser.loginName;
                // A masked phone is shown when the login name validates as a phone or loginType is
                // 1, and a phone value exists; in every other case the raw login name stays.
                if ((InputCheckUtils.validPhone(loginName).first || loginSdkUser.loginType == 1) && !TextUtils.isEmpty(loginSdkUser.phone)) {
                    StringBuilder buffer = new StringBuilder(loginSdkUser.phone);
                    // When the stored phone does not validate, the login name is masked instead.
                    if (!InputCheckUtils.validPhone(loginSdkUser.phone).first) {
                        buffer = new StringBuilder(loginName);
                    }
                    String mobile = buffer.toString();
                    // Characters at indexes 3 to 6 are replaced, so 12345678901 becomes
                    // 123****8901; values of 7 characters or fewer are shown unmasked.
                    if (mobile.length() > 7) {
                        mobile = buffer.replace(3, 7, "****").toString();
                    }
                    txtUser.setText(mobile);
                } else {
                    txtUser.setText(loginName);
                }



    }

    /**
     * Without an inflated view there is nothing to animate. The panel and its children start fully
     * transparent, so the panel can fade in before its contents.
     */
    private void showAnimation() {
        if (mViewFloat == null) {
            return;
        }
        rlContent.setAlpha(0);
        imgHead.setAlpha(0);
        txtUser.setAlpha(0);
        txtTip.setAlpha(0);

        // Phase 1: width grows from 0 to full while height only reaches 40% and the background
        // panel goes to half opacity.
        ObjectAnimator obAnimator = ObjectAnimator.ofFloat(mViewFloat, SCALE_X, 0.f, 1f);
        ObjectAnimator obAnimator2 = ObjectAnimator.ofFloat(mViewFloat, SCALE_Y, 0.f, 0.4f);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rlContent, ALPHA, 0.5f);

        // Phase 2: width stays at 1 while height grows from 0.4 to 1; the panel becomes opaque and
        // the avatar and texts reach half opacity.
        ObjectAnimator obAnimator3 = ObjectAnimator.ofFloat(mViewFloat, SCALE_X, 1f, 1f);
        ObjectAnimator obAnimator4 = ObjectAnimator.ofFloat(mViewFloat, SCALE_Y, 0.4f, 1f);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(rlContent, ALPHA, 1f);

        ObjectAnimator alphaAnimatorImgHead = ObjectAnimator.ofFloat(imgHead, ALPHA, 0.5f);
        ObjectAnimator alphaAnimatorTxtUser = ObjectAnimator.ofFloat(txtUser, ALPHA, 0.5f);
        ObjectAnimator alphaAnimatorTxtTip = ObjectAnimator.ofFloat(txtTip, ALPHA, 0.5f);

        // Phase 3: the avatar and texts go from half to full opacity.
        ObjectAnimator alphaAnimatorImgHead2 = ObjectAnimator.ofFloat(imgHead, ALPHA, 1f);
        ObjectAnimator alphaAnimatorTxtUser2 = ObjectAnimator.ofFloat(txtUser, ALPHA, 1f);
        ObjectAnimator alphaAnimatorTxtTip2 = ObjectAnimator.ofFloat(txtTip, ALPHA, 1f);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(obAnimator, obAnimator2, alphaAnimator);
        animator.setDuration(ANIMATION_DURATION / 10);

        AnimatorSet animator2 = new AnimatorSet();
        animator2.playTogether(obAnimator3, obAnimator4, alphaAnimator2, alphaAnimatorImgHead,
                alphaAnimatorTxtUser, alphaAnimatorTxtTip);
        animator2.setDuration(ANIMATION_DURATION / 10);


        AnimatorSet animator3 = new AnimatorSet();
        animator3.playTogether(alphaAnimatorImgHead2, alphaAnimatorTxtUser2, alphaAnimatorTxtTip2);
        animator3.setDuration(ANIMATION_DURATION / 10);

        AnimatorSet animatorSet = new AnimatorSet();
        // The three 100 ms sets run one after another, and the set's interpolator is applied to
        // each child animation.
        animatorSet.playSequentially(animator, animator2, animator3);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // From the end of the entry, the token refresh first runs at 500 ms and then
                // reposts itself, and dismiss() runs at 1000 ms.
                mHandler.postDelayed(updateRunnable, 500L);
                mHandler.postDelayed(notifyRunnable, 1000L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Posted 1000 ms after the entry animation ends, to start the exit.
     */
    private final Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };


    /**
     * Re-reads the activity's decor window token and re-applies the layout params every 500 ms
     * until dismiss() removes it; an exception is printed and the loop still continues.
     */
    private final Runnable updateRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                View d = mContext.getWindow().getDecorView();
                mLayoutParams.token = d.getWindowToken();
                mWindowManager.updateViewLayout(mViewFloat, mLayoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.postDelayed(updateRunnable, 500);
        }
    };

    /**
     * Removing updateRunnable first stops the refresh loop; the exit animation runs only if a
     * WindowManager exists, and errors are logged.
     */
    private void dismiss() {
        try {
            mHandler.removeCallbacks(updateRunnable);
            if (mWindowManager != null) {
                dismissAnimation();
            }
        } catch (Exception e) {
            KRLogger.getInstance().d("浮标消失出错");
        }
    }

    /**
     * Exit: 100 ms fades the avatar and texts to half, then 150 ms shrinks width to half,
     * collapses height to 0 and fades everything out, 250 ms in total.
     */
    private void dismissAnimation() {

        if (mViewFloat == null) {
            return;
        }

        ObjectAnimator alphaAnimatorImgHead = ObjectAnimator.ofFloat(imgHead, ALPHA, 0.5f);
        ObjectAnimator alphaAnimatorTxtUser = ObjectAnimator.ofFloat(txtUser, ALPHA, 0.5f);
        ObjectAnimator alphaAnimatorTxtTip = ObjectAnimator.ofFloat(txtTip, ALPHA, 0.5f);


        ObjectAnimator obAnimator = ObjectAnimator.ofFloat(mViewFloat, SCALE_X, 1f, 0.5f);
        ObjectAnimator obAnimator2 = ObjectAnimator.ofFloat(mViewFloat, SCALE_Y, 1f, 0.0f);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rlContent, ALPHA, 0.0f);
        ObjectAnimator alphaAnimatorImgHead2 = ObjectAnimator.ofFloat(imgHead, ALPHA, 0f);
        ObjectAnimator alphaAnimatorTxtUser2 = ObjectAnimator.ofFloat(txtUser, ALPHA, 0.0f);
        ObjectAnimator alphaAnimatorTxtTip2 = ObjectAnimator.ofFloat(txtTip, ALPHA, 0.0f);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(alphaAnimatorImgHead, alphaAnimatorTxtUser, alphaAnimatorTxtTip);
        animator.setDuration(ANIMATION_DURATION / 10);

        AnimatorSet animator2 = new AnimatorSet();
        animator2.playTogether(obAnimator, obAnimator2, alphaAnimator, alphaAnimatorImgHead2, alphaAnimatorTxtUser2, alphaAnimatorTxtTip2);
        animator2.setDuration(150L);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator, animator2);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If ContextUtils reports the activity as dead, nothing is removed and no callback
                // fires.
                if (ContextUtils.checkActivityDead(mContext)) {
                    return;
                }
                // Removal and onFinish happen only when a PopOnCall is registered and isChange is
                // true.
                if (popOnCall != null && isChange) {
                    mWindowManager.removeView(mViewFloat);
                    popOnCall.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();


    }

    /**
     * The generic return type lets results be assigned to ImageView, TextView or RelativeLayout
     * without casts; a mismatched type fails with ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    private void initView() {
        // The layout and view ids are looked up by resource name at runtime through
        // ResourcesUtils.
        mViewFloat = View.inflate(mContext, ResourcesUtils.getLayoutId(mContext,
                "kr_layout_auto_login"), null);

        imgHead = findViewById(mViewFloat, ResourcesUtils.getIdId(mContext, "imgHead"));
        txtUser = findViewById(mViewFloat, ResourcesUtils.getIdId(mContext, "txtUser"));
        txtTip = findViewById(mViewFloat, ResourcesUtils.getIdId(mContext, "txtTip"));
        rlContent = findViewById(mViewFloat, ResourcesUtils.getIdId(mContext, "rlContent"));

        // Apply the custom font to all text views
        applyFont(mViewFloat);

        mWindowManager = mContext.getWindowManager();

        // TYPE_APPLICATION attaches the window to this activity's window; the flags passed here
        // are overwritten two statements below.
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);

        // Not focusable and not touch-modal: the banner never takes key input, and touches outside
        // it reach the activity underneath.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        mLayoutParams.x = 0;
        // Placed at the top center, 16 dp below the top edge.
        mLayoutParams.y = PixUtils.dp2px(mContext, 16);

    }


    /**
     * Returns this so the call can be chained between construction and show().
     */
    public LoginSucceedTip setPopOnCall(PopOnCall popOnCall) {
        this.popOnCall = popOnCall;
        return this;
    }


    /**
     * description: 动画结束后的回调
     */
    public interface PopOnCall {
        void onFinish();
    }


    /**
     * Does nothing when FontManager has no typeface or root is null; any exception is logged, not
     * thrown.
     */
    public void applyFont(View root) {
        try {
            Typeface customFont = FontManager.getTypeface();
            if (null == customFont) return;
            if (root == null) return;

            List<View> allViews = getAllChildViews(root);
            if (allViews.isEmpty()) {
                return;
            }
            for (View view : allViews) {
                if (view instanceof TextView) {
                    ((TextView) view).setTypeface(customFont);
                }
            }
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }
    }

    //获取view所有文本控件
    private List<View> getAllChildViews(View view) {
        // Recurses through nested ViewGroups and collects only leaf TextViews, including
        // subclasses; root itself and non-text leaves never enter the list.
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View viewChild = vg.getChildAt(i);
                if (viewChild instanceof ViewGroup) {
                    allChildren.addAll(getAllChildViews(viewChild));
                } else if (viewChild instanceof TextView) {
                    allChildren.add(viewChild);
                }
            }
        }
        return allChildren;
    }
}
