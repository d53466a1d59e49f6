/*
 * Shows a reward popup that fills a Lottie animation with reward text and an icon, both chosen
 * from a RewardBean. Each static factory shows a new dialog and then stores the reward, which
 * initView reads once the view is built. initView picks title, amount and tip texts from the first
 * positive reward kind. It feeds them to plain TextViews and, through a TextDelegate, to the
 * animation's text layers. When the composition loads, a posted task measures the TextViews to
 * shift the animated layers, swaps in the matching icon and starts both animations.
 */
package com.norvovex.zennorio.module.dialog.customDialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.define.bean.RewardBean;
import com.norvovex.zennorio.module.dialog.base.BaseDialogFragment;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;

import kotlin.jvm.functions.Function1;

public class RewardPopupDialog extends BaseDialogFragment {

    /**
     * Set by the static factories right after show; initView reads it in every branch, so it must
     * be non-null by the time the view is built.
     */
    private RewardBean mReward;
    private String mTitle = "";
    private String mTime = "";
    private String mTip = "";

    /**
     * show only commits a transaction that runs later, so on the main thread this assignment still
     * precedes view creation.
     */
    public static void show(FragmentManager fm, RewardBean reward) {
        RewardPopupDialog dialog = new RewardPopupDialog();
        dialog.show(fm, "RewardPopupDialog");
        dialog.mReward = reward;
    }

    /**
     * Puts time in the first of RewardBean's three constructor slots and zero in the others;
     * showPayTime and showCard use the second and third.
     */
    public static void showFreeTime(FragmentManager fm, int time, int type) {
        RewardPopupDialog dialog = new RewardPopupDialog();
        dialog.show(fm, "RewardPopupDialog");
        dialog.mReward = new RewardBean(time, 0, 0);
    }

    public static void showPayTime(FragmentManager fm, int time, int type) {
        RewardPopupDialog dialog = new RewardPopupDialog();
        dialog.show(fm, "RewardPopupDialog");
        dialog.mReward = new RewardBean(0, time, 0);
    }

    public static void showCard(FragmentManager fm, int time, int type) {
        RewardPopupDialog dialog = new RewardPopupDialog();
        dialog.show(fm, "RewardPopupDialog");
        dialog.mReward = new RewardBean(0, 0, time);
    }

    public static void show(FragmentManager fm, RewardBean reward, IOnDialogButtonClick click) {
        RewardPopupDialog dialog = new RewardPopupDialog();
        dialog.show(fm, "RewardPopupDialog");
        dialog.mReward = reward;
        dialog.setOnDialogBtnClick(click);
    }

    @Override
    protected void initView() {
        setCloseBtn(R.id.btn_popup_click);
        // One typeface loaded from assets is shared by the six TextViews and, through the font
        // delegate, by every font family the animation asks for.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/H7GBKHeavy.TTF");

        // The _ori views get no text here, so their widths come from the layout; the posted task
        // compares them with the views that receive the new texts.
        TextView tv_popup_title = mRootView.findViewById(R.id.tv_popup_title);
        TextView tv_popup_title_ori = mRootView.findViewById(R.id.tv_popup_title_ori);
        TextView tv_time = mRootView.findViewById(R.id.tv_time);
        TextView tv_time_ori = mRootView.findViewById(R.id.tv_time_ori);
        TextView tv_tip = mRootView.findViewById(R.id.tv_tip);
        TextView tv_tip_ori = mRootView.findViewById(R.id.tv_tip_ori);
        tv_popup_title.setTypeface(typeface);
        tv_popup_title_ori.setTypeface(typeface);
        tv_time.setTypeface(typeface);
        tv_time_ori.setTypeface(typeface);
        tv_tip.setTypeface(typeface);
        tv_tip_ori.setTypeface(typeface);

        LottieAnimationView ani_view = mRootView.findViewById(R.id.gain_ani);
        LottieAnimationView star_ani_view = mRootView.findViewById(R.id.star_ani);
        // The TextDelegate replaces text in the animation's text layers whose source text equals
        // the first argument of setText.
        TextDelegate delegate = new TextDelegate(ani_view);
        ani_view.setFontAssetDelegate(new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                return typeface;
            }
        });
        ani_view.setTextDelegate(delegate);

        // Prefers the reward's reason message over the default title: a null or empty reason
        // returns the default string, and any other reason replaces it.
        Function1<String, String> isDefaultReasonJudge = (s) -> {
            if (TextUtils.isEmpty(mReward.getReasonMsg())) {
                return s;
            } else {
                return mReward.getReasonMsg();
            }
        };
        // Only the first positive kind wins, in the order free time, pay time, time card,
        // experience card. A reward with free time 30 and pay time 60 shows only the free-time
        // texts. If none is positive, all three texts stay empty.
        if (mReward.getFreeTime() > 0) {
            mTitle = isDefaultReasonJudge.invoke(getResources().getString(R.string.popup_title_reward));
            mTime = String.format(getResources().getString(R.string.popup_time), mReward.getFreeTime());
            mTip = "（免费时长）";
        } else if (mReward.getPayTime() > 0) {
            mTitle = isDefaultReasonJudge.invoke(getResources().getString(R.string.popup_title_reward));
            mTime = String.format(getResources().getString(R.string.popup_time), mReward.getPayTime());
            // The tip shows the coin amount RewardBean computes from the pay time.
            mTip = String.format(getResources().getString(R.string.popup_coin), mReward.getCoin(mReward.getPayTime()));
        } else if (mReward.getTimeCard() > 0) {
            mTitle = isDefaultReasonJudge.invoke(getResources().getString(R.string.popup_title_reward_card));
            // The time-card and experience-card branches set no tip, so tv_tip and the tip layer
            // end up empty.
            mTime = String.format(getResources().getString(R.string.popup_card), mReward.getTimeCard());
        } else {
            if (mReward.getExperienceCardInfo() != null && mReward.getExperienceCardInfo().getDay() > 0) {
                mTitle = isDefaultReasonJudge.invoke(getResources().getString(R.string.popup_title_reward));
                mTime = "× " + mReward.getExperienceCardInfo().getDay() + getResources().getString(R.string.day);
            }
        }

        tv_popup_title.setText(mTitle);
        tv_time.setText(mTime);
        tv_tip.setText(mTip);

        // Each first argument must match the text baked into the animation exactly, or that layer
        // keeps its original text; the same strings name the layers in the KeyPaths below.
        delegate.setText("登录福利时长发放", mTitle);
        delegate.setText("×320分钟", mTime);
        delegate.setText("（免费时长）", mTip);

        // Runs when the composition finishes loading. The work is posted to the view's message
        // queue so it runs after the pending layout, when the widths it reads are set rather than
        // zero.
        ani_view.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                Runnable r = () -> {
                    // The composition must hold an image asset with id image_0; its size is the
                    // target size for the icon bitmap swapped in below.
                    final LottieImageAsset image0 = composition.getImages().get("image_0");
                    // Pixel distances below become composition units as px / view width ×
                    // compositionScale. For example, a 1000x2000 view (ratio 0.5) on 800x1200
                    // bounds (ratio 0.667) gives a scale of 1200 × 0.5 = 600. A view at least as
                    // wide in ratio gives the bounds width.
                    float viewRatio = (ani_view.getWidth() + 0f) / ani_view.getHeight();
                    float imageRatio = (composition.getBounds().width() + 0f) / composition.getBounds().height();
                    float compositionScale = viewRatio < imageRatio ? composition.getBounds().height() * viewRatio : composition.getBounds().width();
                    // Shift the text layers by the width difference between the new texts and the placeholder texts
                    ani_view.addValueCallback(
                            new KeyPath("登录福利时长发放"),
                            LottieProperty.TRANSFORM_POSITION,
                            new LottieValueCallback<PointF>() {

                                @Override
                                public PointF getValue(LottieFrameInfo<PointF> frameInfo) {
                                    PointF value = new PointF();
                                    // The offset is half the title's width change, positive when
                                    // the new title is narrower. A 300px placeholder, a 200px new
                                    // title, a 1000px view and a scale of 750 give 100 / 1000 ×
                                    // 750 / 2 = 37.5 to the right.
                                    float offset = (tv_popup_title_ori.getWidth() - tv_popup_title.getWidth() + 0f) /
                                            ani_view.getWidth() * compositionScale / 2;
                                    // For the whole keyframe, x stays at the start value plus the
                                    // offset, while y moves linearly from start to end with the
                                    // keyframe's linear progress.
                                    value.x = frameInfo.getStartValue().x + offset;
                                    value.y = frameInfo.getStartValue().y + (frameInfo.getEndValue().y - frameInfo.getStartValue().y) *
                                            frameInfo.getLinearKeyframeProgress();
                                    return value;
                                }

                            }
                    );
                    // Compares the placeholder time and tip width with the new time and tip width
                    // together, so the image, time and tip move as one group: right when the new
                    // texts are narrower, left when they are wider.
                    float diff = (tv_time_ori.getWidth() + tv_tip_ori.getWidth() - tv_time.getWidth() - tv_tip.getWidth() + 0f) /
                            ani_view.getWidth() * compositionScale / 2;
                    // timeDiff is the full, unhalved change in the time's width. Take a 200px
                    // placeholder time, a 100px new time, a 1000px view, a scale of 750 and equal
                    // tips: timeDiff is 75 and diff is 37.5. The image and time then move right
                    // 37.5, and the tip moves 37.5 − 75 = −37.5, left, closing the gap the
                    // narrower time leaves.
                    float timeDiff = (tv_time_ori.getWidth() - tv_time.getWidth() + 0f) / ani_view.getWidth() * compositionScale;
                    ani_view.addValueCallback(
                            new KeyPath("预合成 5", "免费时长 1.png"),
                            LottieProperty.TRANSFORM_POSITION,
                            new LottieValueCallback<PointF>() {

                                @Override
                                public PointF getValue(LottieFrameInfo<PointF> frameInfo) {
                                    PointF value = new PointF();
                                    // diff carries the sign of the width difference.
                                    value.x = frameInfo.getStartValue().x + diff;
                                    value.y = frameInfo.getStartValue().y + (frameInfo.getEndValue().y - frameInfo.getStartValue().y) *
                                            frameInfo.getLinearKeyframeProgress();
                                    return value;
                                }

                            }
                    );
                    ani_view.addValueCallback(
                            new KeyPath("预合成 5", "×320分钟"),
                            LottieProperty.TRANSFORM_POSITION,
                            new LottieValueCallback<PointF>() {

                                @Override
                                public PointF getValue(LottieFrameInfo<PointF> frameInfo) {
                                    PointF value = new PointF();
                                    value.x = frameInfo.getStartValue().x + diff;
                                    value.y = frameInfo.getStartValue().y + (frameInfo.getEndValue().y - frameInfo.getStartValue().y) *
                                            frameInfo.getLinearKeyframeProgress();
                                    return value;
                                }

                            }
                    );
                    ani_view.addValueCallback(
                            new KeyPath("预合成 5", "（免费时长）"),
                            LottieProperty.TRANSFORM_POSITION,
                            new SimpleLottieValueCallback<PointF>() {

                                @Override
                                public PointF getValue(LottieFrameInfo<PointF> frameInfo) {
                                    PointF value = new PointF();
                                    value.x = frameInfo.getStartValue().x + diff - timeDiff;
                                    // Unlike the other three callbacks, y here follows the
                                    // animation's overall progress rather than the keyframe's
                                    // linear progress.
                                    value.y = frameInfo.getStartValue().y + (frameInfo.getEndValue().y - frameInfo.getStartValue().y) *
                                            frameInfo.getOverallProgress();
                                    return value;
                                }

                            }
                    );

                    // The icon follows the same precedence as the texts; if no kind is positive,
                    // image_0 keeps its original bitmap.
                    if (mReward.getFreeTime() > 0) {
                        // The decoded resource is copied to a mutable ARGB_8888 bitmap, then
                        // scaled with filtering to the asset's width and height so it fills the
                        // placeholder slot.
                        ani_view.updateBitmap("image_0", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.free_time)
                                .copy(Bitmap.Config.ARGB_8888, true), image0.getWidth(), image0.getHeight(), true));
                    } else if (mReward.getPayTime() > 0) {
                        ani_view.updateBitmap("image_0", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.coin)
                                .copy(Bitmap.Config.ARGB_8888, true), image0.getWidth(), image0.getHeight(), true));
                    } else if (mReward.getTimeCard() > 0) {
                        // The card icons are scaled straight from the decoded resource, without
                        // the ARGB_8888 copy.
                        ani_view.updateBitmap("image_0", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.card_icon)
                                , image0.getWidth(), image0.getHeight(), true));
                    } else if (mReward.getExperienceCardInfo() != null && mReward.getExperienceCardInfo().getDay() > 0) {
                        ani_view.updateBitmap("image_0", Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.card_experience_icon)
                                , image0.getWidth(), image0.getHeight(), true));
                    }

                    // Each animation starts only if it is not already playing, so a second load
                    // callback does not restart it.
                    if (!ani_view.isAnimating()) {
                        ani_view.playAnimation();
                    }
                    if (!star_ani_view.isAnimating()) {
                        star_ani_view.playAnimation();
                    }
                };
                ani_view.post(r);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_dialog_popup;
    }

    @Override
    protected int parentWay() {
        return 1;
    }
}
