/*
 * Gives typed access to every view with an id in R.layout.zennorio_activity_main and keeps a
 * bindable MainViewModel slot, whose setter a subclass must supply. Callers get an instance in one
 * of two ways: an inflate overload inflates the layout, and bind wraps a view already inflated
 * from it. The short overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.norvovex.zennorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.main.MainViewModel;

import eightbitlab.com.blurview.BlurTarget;

/**
 * Holds the views of R.layout.zennorio_activity_main that carry an id, plus the bindable
 * MainViewModel. Instances come from the static inflate and bind methods, not from direct
 * construction.
 */
public abstract class ZennorioActivityMainBinding extends ViewDataBinding {
  /**
   * In the concrete binding this field is filled from slot 0 of the mapped view array, not from an
   * entry in its id map.
   */
  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final FragmentContainerView fmLogin;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageBg2;

  @NonNull
  public final ImageView imageBg3;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPushCid;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stays null until a subclass's setViewModel stores a model, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of their fields, not in slot order, so a subclass must pass
   * each one at its matching position.
   */
  protected ZennorioActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurTarget blurTarget, FragmentContainerView fmLogin, ImageView imageBg, ImageView imageBg2,
      ImageView imageBg3, ImageView ivLogo, TextView tvPushCid, TextView tvVersion) {
    // The subclass passes 0 as _localFieldCount, so the base class watches no observable fields
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurTarget = blurTarget;
    this.fmLogin = fmLogin;
    this.imageBg = imageBg;
    this.imageBg2 = imageBg2;
    this.imageBg3 = imageBg3;
    this.ivLogo = ivLogo;
    this.tvPushCid = tvPushCid;
    this.tvVersion = tvVersion;
  }

  /**
   * Abstract here; the concrete class decides what happens besides storing the model.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ZennorioActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, so both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.zennorio_activity_main under root, attaching it only when
    // attachToRoot is true, and returns the binding for that layout.
    return ViewDataBinding.<ZennorioActivityMainBinding>inflateInternal(inflater, R.layout.zennorio_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same forwarding as above, for callers that have no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view starts detached, and its layout params are
    // not resolved against any parent.
    return ViewDataBinding.<ZennorioActivityMainBinding>inflateInternal(inflater, R.layout.zennorio_activity_main, null, false, component);
  }

  /**
   * The view must be the root of a zennorio_activity_main layout. The layout id passed along is
   * what ties the view to this binding type.
   */
  @NonNull
  public static ZennorioActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result. It holds only when view was inflated from this layout, as
    // the javadoc above requires.
    return (ZennorioActivityMainBinding)bind(component, view, R.layout.zennorio_activity_main);
  }
}
