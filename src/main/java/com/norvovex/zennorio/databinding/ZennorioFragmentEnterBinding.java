/*
 * Declares the view fields and the entry points of the binding for the zennorio_fragment_enter
 * layout, and leaves the variable setters to a subclass. Each public final field holds one view
 * found in the inflated layout and is set only by the constructor. That constructor is protected,
 * so code gets an instance through the static inflate or bind factories, which ask ViewDataBinding
 * for the binding tied to this layout id. Two bindable variables, an EnterViewModel and an
 * EnterFragment, sit in protected fields that the abstract setters fill and the getters return as
 * they are.
 */
package com.norvovex.zennorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.main.enter.EnterFragment;
import com.norvovex.zennorio.module.main.enter.EnterViewModel;

public abstract class ZennorioFragmentEnterBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor; callers reach the views directly,
     * as in binding.btnCard.
     */
    @NonNull
    public final TextView btnCard;

    @NonNull
    public final TextView btnCharge;

    @NonNull
    public final ImageView btnDownload;

    @NonNull
    public final ImageView btnExit;

    @NonNull
    public final ImageView btnFreeTime;

    @NonNull
    public final ImageView btnNotice;

    /**
     * Lottie's animation view, the only view type here outside the platform and AndroidX, so the
     * Lottie library must be present to inflate this layout.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView btnOpenAni;

    @NonNull
    public final ImageView btnPayTime;

    @NonNull
    public final ImageView btnScan;

    @NonNull
    public final ImageView btnService;

    @NonNull
    public final ImageView btnTool;

    @NonNull
    public final ImageView btnUserCenter;

    @NonNull
    public final ImageView cardBg;

    @NonNull
    public final ImageView cardBg2;

    @NonNull
    public final TextView cardDesc;

    @NonNull
    public final TextView cardExperienceDesc;

    @NonNull
    public final ImageView cardExperienceDescIm;

    @NonNull
    public final TextView cardExperienceTimeOnDay;

    @NonNull
    public final TextView cardExperienceTimeOnPre;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView cardTime;

    @NonNull
    public final TextView cardTimeOnDay;

    @NonNull
    public final TextView cardTimeOnPre;

    @NonNull
    public final TextView cardTimeOnSuf;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final FrameLayout constraintLayoutFull;

    @NonNull
    public final TextView freeTime;

    /**
     * A ConstraintLayout Group: its visibility applies to every view it references, so each of
     * these groups shows or hides a whole cluster of card or tip views in one call.
     */
    @NonNull
    public final Group groupCardOn;

    @NonNull
    public final Group groupExperienceCardOn;

    @NonNull
    public final Group groupExperienceDesc;

    @NonNull
    public final Group groupTips;

    @NonNull
    public final ImageView headBg;

    @NonNull
    public final ImageView ivMainHead;

    @NonNull
    public final ImageView ivMainLine;

    @NonNull
    public final ImageView ivTipsArrow;

    @NonNull
    public final ImageView ivTipsBg;

    @NonNull
    public final ImageView ivTipsClose;

    @NonNull
    public final TextView minuteDown;

    @NonNull
    public final TextView minuteFree;

    @NonNull
    public final TextView minutePay;

    @NonNull
    public final TextView minuteUp;

    @NonNull
    public final ImageView noticeRed;

    @NonNull
    public final TextView payTime;

    @NonNull
    public final ImageView shopRed;

    @NonNull
    public final TextView startGame;

    @NonNull
    public final TextView tvTipsCoin;

    @NonNull
    public final TextView tvTipsCoinDesc;

    @NonNull
    public final TextView tvTipsPayTime;

    @NonNull
    public final ImageView userBg;

    @NonNull
    public final TextView userId;

    @Bindable
    protected EnterViewModel mViewModel;

    /**
     * Holds an EnterFragment object, not an android View, even though the field and its getter are
     * named after views.
     */
    @Bindable
    protected EnterFragment mView;

    /**
     * _localFieldCount sizes the superclass's table of observed fields; the views arrive already
     * located, one for each field, in the order that the subclass passes them.
     */
    protected ZennorioFragmentEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnCard, TextView btnCharge, ImageView btnDownload, ImageView btnExit,
        ImageView btnFreeTime, ImageView btnNotice, com.airbnb.lottie.LottieAnimationView btnOpenAni,
        ImageView btnPayTime, ImageView btnScan, ImageView btnService, ImageView btnTool,
        ImageView btnUserCenter, ImageView cardBg, ImageView cardBg2, TextView cardDesc,
        TextView cardExperienceDesc, ImageView cardExperienceDescIm, TextView cardExperienceTimeOnDay,
        TextView cardExperienceTimeOnPre, ImageView cardIcon, TextView cardTime, TextView cardTimeOnDay,
        TextView cardTimeOnPre, TextView cardTimeOnSuf, ConstraintLayout constraintLayout,
        FrameLayout constraintLayoutFull, TextView freeTime, Group groupCardOn,
        Group groupExperienceCardOn, Group groupExperienceDesc, Group groupTips, ImageView headBg,
        ImageView ivMainHead, ImageView ivMainLine, ImageView ivTipsArrow, ImageView ivTipsBg,
        ImageView ivTipsClose, TextView minuteDown, TextView minuteFree, TextView minutePay,
        TextView minuteUp, ImageView noticeRed, TextView payTime, ImageView shopRed,
        TextView startGame, TextView tvTipsCoin, TextView tvTipsCoinDesc, TextView tvTipsPayTime,
        ImageView userBg, TextView userId) {
        // The superclass records the component, the root view and the observed-field count; Java
        // requires this call before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCard = btnCard;
        this.btnCharge = btnCharge;
        this.btnDownload = btnDownload;
        this.btnExit = btnExit;
        this.btnFreeTime = btnFreeTime;
        this.btnNotice = btnNotice;
        this.btnOpenAni = btnOpenAni;
        this.btnPayTime = btnPayTime;
        this.btnScan = btnScan;
        this.btnService = btnService;
        this.btnTool = btnTool;
        this.btnUserCenter = btnUserCenter;
        this.cardBg = cardBg;
        this.cardBg2 = cardBg2;
        this.cardDesc = cardDesc;
        this.cardExperienceDesc = cardExperienceDesc;
        this.cardExperienceDescIm = cardExperienceDescIm;
        this.cardExperienceTimeOnDay = cardExperienceTimeOnDay;
        this.cardExperienceTimeOnPre = cardExperienceTimeOnPre;
        this.cardIcon = cardIcon;
        this.cardTime = cardTime;
        this.cardTimeOnDay = cardTimeOnDay;
        this.cardTimeOnPre = cardTimeOnPre;
        this.cardTimeOnSuf = cardTimeOnSuf;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutFull = constraintLayoutFull;
        this.freeTime = freeTime;
        this.groupCardOn = groupCardOn;
        this.groupExperienceCardOn = groupExperienceCardOn;
        this.groupExperienceDesc = groupExperienceDesc;
        this.groupTips = groupTips;
        this.headBg = headBg;
        this.ivMainHead = ivMainHead;
        this.ivMainLine = ivMainLine;
        this.ivTipsArrow = ivTipsArrow;
        this.ivTipsBg = ivTipsBg;
        this.ivTipsClose = ivTipsClose;
        this.minuteDown = minuteDown;
        this.minuteFree = minuteFree;
        this.minutePay = minutePay;
        this.minuteUp = minuteUp;
        this.noticeRed = noticeRed;
        this.payTime = payTime;
        this.shopRed = shopRed;
        this.startGame = startGame;
        this.tvTipsCoin = tvTipsCoin;
        this.tvTipsCoinDesc = tvTipsCoinDesc;
        this.tvTipsPayTime = tvTipsPayTime;
        this.userBg = userBg;
        this.userId = userId;
    }

    /**
     * Implemented by the subclass, which stores the argument into mViewModel; null is accepted.
     */
    public abstract void setViewModel(@Nullable EnterViewModel viewModel);

    @Nullable
    public EnterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The argument is stored for getView, which returns this EnterFragment rather than any view of
     * the layout.
     */
    public abstract void setView(@Nullable EnterFragment View);

    @Nullable
    public EnterFragment getView() {
        return mView;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil. When attachToRoot is true the
     * inflated layout is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ZennorioFragmentEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.zennorio_fragment_enter through ViewDataBinding, which picks the subclass
     * registered for that layout; the component is passed on untyped.
     */
    @NonNull
    @Deprecated
    public static ZennorioFragmentEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ZennorioFragmentEnterBinding>inflateInternal(inflater, R.layout.zennorio_fragment_enter, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the XML's layout parameters for the root
     * view are not applied until the view is added to a parent.
     */
    @NonNull
    public static ZennorioFragmentEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ZennorioFragmentEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ZennorioFragmentEnterBinding>inflateInternal(inflater, R.layout.zennorio_fragment_enter, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    public static ZennorioFragmentEnterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Like the other overloads that take a component, this one is deprecated; it hands the untyped
     * component to ViewDataBinding's bind along with the layout id.
     */
    @Deprecated
    public static ZennorioFragmentEnterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from zennorio_fragment_enter; another
        // layout id yields a different binding class.
        return (ZennorioFragmentEnterBinding)bind(component, view, R.layout.zennorio_fragment_enter);
    }
}
