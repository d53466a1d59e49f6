/*
 * Declares the typed view references and the two bindable variables for the game screen layout,
 * along with the static factories that create the binding. The inflate methods inflate the layout,
 * and bind wraps a view that is already inflated. Both route through ViewDataBinding with the
 * layout id, using the default component unless one is passed in. The concrete subclass supplies
 * the variable setters, while the getters here only return the stored mView and mViewModel.
 */
package com.norvovex.zennorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.game.GameActivity;
import com.norvovex.zennorio.module.game.GameViewModel;

/**
 * Data-binding base for layout zennorio_activity_game. Each public field is a view with an id in
 * that layout, and the constructor's parameter order must match the argument order in
 * ZennorioActivityGameBindingImpl.
 */
public abstract class ZennorioActivityGameBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null: the constructor fills each one once from the view
   * array the subclass maps.
   */
  @NonNull
  public final ConstraintLayout clNetworkDetail;

  @NonNull
  public final ConstraintLayout clNetworkSimple;

  @NonNull
  public final EditText cloudInput;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final LottieAnimationView enterAnimation;

  @NonNull
  public final FragmentContainerView fmSetting;

  @NonNull
  public final Group groupStarting;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageBg2;

  @NonNull
  public final ImageView imageBg3;

  @NonNull
  public final ImageView imageRestartBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNetworkMode;

  @NonNull
  public final ImageView ivNetworkModeSimple;

  @NonNull
  public final ImageView loadingBg;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View loadingWrapper;

  /**
   * The subclass fills this from slot 0, the layout's root view.
   */
  @NonNull
  public final ConstraintLayout playGameLayout;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvLatency;

  @NonNull
  public final TextView tvLatencySimple;

  @NonNull
  public final TextView tvMiss;

  @NonNull
  public final TextView tvNetworkBandwidthNumber;

  @NonNull
  public final TextView tvNetworkFpsNumber;

  /**
   * Written only through setView; the getter returns whatever was last set, which may be null.
   */
  @Bindable
  protected GameActivity mView;

  @Bindable
  protected GameViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track, and the
   * subclass passes 0. Parameters map to fields purely by position, so any change to their order
   * must be mirrored in the subclass's super call.
   */
  protected ZennorioActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNetworkDetail, ConstraintLayout clNetworkSimple, EditText cloudInput,
      FrameLayout containerView, LottieAnimationView enterAnimation,
      FragmentContainerView fmSetting, Group groupStarting, ImageView imageBg, ImageView imageBg2,
      ImageView imageBg3, ImageView imageRestartBg, ImageView ivLogo, ImageView ivNetworkMode,
      ImageView ivNetworkModeSimple, ImageView loadingBg, View loadingWrapper,
      ConstraintLayout playGameLayout, TextView tvEnter, TextView tvLatency,
      TextView tvLatencySimple, TextView tvMiss, TextView tvNetworkBandwidthNumber,
      TextView tvNetworkFpsNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNetworkDetail = clNetworkDetail;
    this.clNetworkSimple = clNetworkSimple;
    this.cloudInput = cloudInput;
    this.containerView = containerView;
    this.enterAnimation = enterAnimation;
    this.fmSetting = fmSetting;
    this.groupStarting = groupStarting;
    this.imageBg = imageBg;
    this.imageBg2 = imageBg2;
    this.imageBg3 = imageBg3;
    this.imageRestartBg = imageRestartBg;
    this.ivLogo = ivLogo;
    this.ivNetworkMode = ivNetworkMode;
    this.ivNetworkModeSimple = ivNetworkModeSimple;
    this.loadingBg = loadingBg;
    this.loadingWrapper = loadingWrapper;
    this.playGameLayout = playGameLayout;
    this.tvEnter = tvEnter;
    this.tvLatency = tvLatency;
    this.tvLatencySimple = tvLatencySimple;
    this.tvMiss = tvMiss;
    this.tvNetworkBandwidthNumber = tvNetworkBandwidthNumber;
    this.tvNetworkFpsNumber = tvNetworkFpsNumber;
  }

  public abstract void setView(@Nullable GameActivity View);

  @Nullable
  public GameViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable GameViewModel ViewModel);

  @Nullable
  public GameActivity getView() {
    return mView;
  }

  @NonNull
  public static ZennorioActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when it is true and root is non-null, the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZennorioActivityGameBinding>inflateInternal(inflater, R.layout.zennorio_activity_game, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout parameters are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZennorioActivityGameBinding>inflateInternal(inflater, R.layout.zennorio_activity_game, null, false, component);
  }

  /**
   * view must be the root of an inflated zennorio_activity_game layout.
   */
  public static ZennorioActivityGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennorioActivityGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of zennorio_activity_game, which makes the lookup
    // by layout id return this binding type.
    return (ZennorioActivityGameBinding)bind(component, view, R.layout.zennorio_activity_game);
  }
}
