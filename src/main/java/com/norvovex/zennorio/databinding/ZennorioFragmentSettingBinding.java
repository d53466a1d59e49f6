/*
 * Holds the views of the settings layout as final typed fields, plus two variables, and creates
 * instances by inflating that layout or by wrapping a root already inflated from it. All inflate
 * overloads end in ViewDataBinding.inflateInternal, and both bind overloads end in
 * ViewDataBinding.bind, each given R.layout.zennorio_fragment_setting, so the library builds the
 * class registered for that layout. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), which may be null. Both variables are read back through
 * getters, while their setters are abstract, so what setting one does is up to the concrete class.
 */
package com.norvovex.zennorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.game.GameViewModel;
import com.norvovex.zennorio.module.game.setting.SettingFragment;
import com.norvovex.zennorio.utils.CustomRadioGroup;

/**
 * Typed view holder for R.layout.zennorio_fragment_setting. It has two variables,
 * activityViewModel as a GameViewModel and view as a SettingFragment. Field types mirror the
 * layout's tags, so changing a tag there changes the field type and every caller here.
 */
public abstract class ZennorioFragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView betaAnimation;

  @NonNull
  public final ImageView bgItem1;

  @NonNull
  public final ImageView bgItem1Up;

  @NonNull
  public final ImageView bgItem2;

  @NonNull
  public final ImageView bgItem3;

  @NonNull
  public final ImageView bgItem4;

  @NonNull
  public final ImageView bgItem5;

  @NonNull
  public final ImageView bgItem6;

  @NonNull
  public final Button btnCharge;

  /**
   * btnFreeTime, btnNetwork, btnQualityTips and btnSuperResolutionTips are ImageViews; only
   * btnCharge and btnOpenCard are Buttons, so Button-specific calls compile only on those two.
   */
  @NonNull
  public final ImageView btnFreeTime;

  @NonNull
  public final ImageView btnNetwork;

  @NonNull
  public final Button btnOpenCard;

  @NonNull
  public final ImageView btnQualityTips;

  @NonNull
  public final ImageView btnSuperResolutionTips;

  /**
   * A ScrollView accepts at most one direct child, so any content added inside it must go under
   * that child.
   */
  @NonNull
  public final ScrollView clContent;

  @NonNull
  public final TextView detailDesc;

  @NonNull
  public final TextView detailDesc1;

  @NonNull
  public final TextView detailDesc2;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it on
   * one of these groups shows or hides all its members at once.
   */
  @NonNull
  public final Group groupNetworkDetail;

  @NonNull
  public final Group groupSuperResolution;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivFreeTime;

  @NonNull
  public final ImageView ivFull;

  /**
   * Typed as CheckBox, so its state is read with isChecked() and changed with setChecked(); a
   * change fires any attached OnCheckedChangeListener.
   */
  @NonNull
  public final CheckBox ivSelected;

  @NonNull
  public final ImageView nodeBg;

  @NonNull
  public final RadioButton rbDetail;

  @NonNull
  public final RadioButton rbSimple;

  /**
   * Unlike the two fields below, this is the platform RadioGroup, which keeps only its direct
   * RadioButton children mutually exclusive.
   */
  @NonNull
  public final RadioGroup rgNetworkMode;

  /**
   * Declared as the app's CustomRadioGroup rather than RadioGroup, so its behaviour comes from
   * that class, as it does for rgSettingQuality.
   */
  @NonNull
  public final CustomRadioGroup rgSettingFps;

  @NonNull
  public final CustomRadioGroup rgSettingQuality;

  @NonNull
  public final ImageView settingBg;

  @NonNull
  public final ImageView settingBg2;

  @NonNull
  public final TextView settingFps;

  @NonNull
  public final RadioButton settingFps30;

  @NonNull
  public final RadioButton settingFps60;

  @NonNull
  public final TextView settingNetwork;

  @NonNull
  public final TextView settingQuality;

  @NonNull
  public final RadioButton settingQualityItem1;

  @NonNull
  public final RadioButton settingQualityItem2;

  @NonNull
  public final RadioButton settingQualityItem3;

  @NonNull
  public final TextView settingSuperResolution;

  @NonNull
  public final TextView settingTime;

  @NonNull
  public final TextView settingTimeDesc;

  /**
   * A CheckBox like ivSelected; its on or off state is read through isChecked().
   */
  @NonNull
  public final CheckBox superResolutionSwitch;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCardDesc;

  @NonNull
  public final TextView tvNetworkDesc;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvTimeCard;

  @NonNull
  public final TextView tvTimeFree;

  @NonNull
  public final TextView tvTimeFreeDesc;

  @NonNull
  public final TextView tvTimeFreeDescUp;

  @NonNull
  public final TextView tvTimePay;

  @NonNull
  public final TextView tvTimePayDesc;

  @NonNull
  public final TextView userId;

  @Bindable
  protected GameViewModel mActivityViewModel;

  /**
   * Holds the SettingFragment passed to setView, and is null until then.
   */
  @Bindable
  protected SettingFragment mView;

  protected ZennorioFragmentSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView betaAnimation, ImageView bgItem1,
      ImageView bgItem1Up, ImageView bgItem2, ImageView bgItem3, ImageView bgItem4,
      ImageView bgItem5, ImageView bgItem6, Button btnCharge, ImageView btnFreeTime,
      ImageView btnNetwork, Button btnOpenCard, ImageView btnQualityTips,
      ImageView btnSuperResolutionTips, ScrollView clContent, TextView detailDesc,
      TextView detailDesc1, TextView detailDesc2, Group groupNetworkDetail,
      Group groupSuperResolution, ImageView ivBack, ImageView ivCard, ImageView ivFreeTime,
      ImageView ivFull, CheckBox ivSelected, ImageView nodeBg, RadioButton rbDetail,
      RadioButton rbSimple, RadioGroup rgNetworkMode, CustomRadioGroup rgSettingFps,
      CustomRadioGroup rgSettingQuality, ImageView settingBg, ImageView settingBg2,
      TextView settingFps, RadioButton settingFps30, RadioButton settingFps60,
      TextView settingNetwork, TextView settingQuality, RadioButton settingQualityItem1,
      RadioButton settingQualityItem2, RadioButton settingQualityItem3,
      TextView settingSuperResolution, TextView settingTime, TextView settingTimeDesc,
      CheckBox superResolutionSwitch, TextView tvCard, TextView tvCardDesc,
      TextView tvNetworkDesc, TextView tvNodeName, TextView tvTimeCard, TextView tvTimeFree,
      TextView tvTimeFreeDesc, TextView tvTimeFreeDescUp, TextView tvTimePay,
      TextView tvTimePayDesc, TextView userId) {
    // _localFieldCount goes straight to the base class, which sizes its observed-field table from
    // it. Each view argument is kept in the field of the same name, and because many arguments
    // share a type, swapping two of them still compiles but puts the wrong view in a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.betaAnimation = betaAnimation;
    this.bgItem1 = bgItem1;
    this.bgItem1Up = bgItem1Up;
    this.bgItem2 = bgItem2;
    this.bgItem3 = bgItem3;
    this.bgItem4 = bgItem4;
    this.bgItem5 = bgItem5;
    this.bgItem6 = bgItem6;
    this.btnCharge = btnCharge;
    this.btnFreeTime = btnFreeTime;
    this.btnNetwork = btnNetwork;
    this.btnOpenCard = btnOpenCard;
    this.btnQualityTips = btnQualityTips;
    this.btnSuperResolutionTips = btnSuperResolutionTips;
    this.clContent = clContent;
    this.detailDesc = detailDesc;
    this.detailDesc1 = detailDesc1;
    this.detailDesc2 = detailDesc2;
    this.groupNetworkDetail = groupNetworkDetail;
    this.groupSuperResolution = groupSuperResolution;
    this.ivBack = ivBack;
    this.ivCard = ivCard;
    this.ivFreeTime = ivFreeTime;
    this.ivFull = ivFull;
    this.ivSelected = ivSelected;
    this.nodeBg = nodeBg;
    this.rbDetail = rbDetail;
    this.rbSimple = rbSimple;
    this.rgNetworkMode = rgNetworkMode;
    this.rgSettingFps = rgSettingFps;
    this.rgSettingQuality = rgSettingQuality;
    this.settingBg = settingBg;
    this.settingBg2 = settingBg2;
    this.settingFps = settingFps;
    this.settingFps30 = settingFps30;
    this.settingFps60 = settingFps60;
    this.settingNetwork = settingNetwork;
    this.settingQuality = settingQuality;
    this.settingQualityItem1 = settingQualityItem1;
    this.settingQualityItem2 = settingQualityItem2;
    this.settingQualityItem3 = settingQualityItem3;
    this.settingSuperResolution = settingSuperResolution;
    this.settingTime = settingTime;
    this.settingTimeDesc = settingTimeDesc;
    this.superResolutionSwitch = superResolutionSwitch;
    this.tvCard = tvCard;
    this.tvCardDesc = tvCardDesc;
    this.tvNetworkDesc = tvNetworkDesc;
    this.tvNodeName = tvNodeName;
    this.tvTimeCard = tvTimeCard;
    this.tvTimeFree = tvTimeFree;
    this.tvTimeFreeDesc = tvTimeFreeDesc;
    this.tvTimeFreeDescUp = tvTimeFreeDescUp;
    this.tvTimePay = tvTimePay;
    this.tvTimePayDesc = tvTimePayDesc;
    this.userId = userId;
  }

  /**
   * Abstract here: the concrete class decides whether storing the value also schedules a rebind.
   */
  public abstract void setActivityViewModel(@Nullable GameViewModel activityViewModel);

  @Nullable
  public GameViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  /**
   * Abstract here, like setActivityViewModel; null clears the variable.
   */
  public abstract void setView(@Nullable SettingFragment view);

  @Nullable
  public SettingFragment getView() {
    return mView;
  }

  @NonNull
  public static ZennorioFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so the deprecated overload gets null when no default
    // component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding
    // created for this layout id.
    return ViewDataBinding.<ZennorioFragmentSettingBinding>inflateInternal(inflater, R.layout.zennorio_fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflation with no parent, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the top view's layout_ attributes have no container to be resolved
    // against.
    return ViewDataBinding.<ZennorioFragmentSettingBinding>inflateInternal(inflater, R.layout.zennorio_fragment_setting, null, false, component);
  }

  /**
   * The view must be the root of a zennorio_fragment_setting inflation; a root from another
   * layout is rejected.
   */
  public static ZennorioFragmentSettingBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennorioFragmentSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library builds the class registered for this layout id.
    return (ZennorioFragmentSettingBinding)bind(component, view, R.layout.zennorio_fragment_setting);
  }
}
