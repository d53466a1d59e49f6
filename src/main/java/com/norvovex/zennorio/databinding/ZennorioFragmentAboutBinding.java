/*
 * Gives typed access to the 17 views with ids in R.layout.zennorio_fragment_about and keeps a
 * bindable AboutViewModel slot. As with the other bindings, callers get an instance through
 * inflate or bind. The short overloads pass DataBindingUtil's default component to the deprecated
 * ones, which hand the about layout id to ViewDataBinding. The model is stored only by a
 * subclass's setViewModel and is read back through getViewModel.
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

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.main.userCenter.about.AboutViewModel;

/**
 * Holds the views with ids in R.layout.zennorio_fragment_about, together with the bindable
 * AboutViewModel.
 */
public abstract class ZennorioFragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutDesc1;

  @NonNull
  public final TextView aboutDesc2;

  @NonNull
  public final TextView aboutDesc3;

  @NonNull
  public final TextView aboutDesc4;

  @NonNull
  public final ImageView aboutLine;

  @NonNull
  public final TextView aboutPersonal;

  @NonNull
  public final TextView aboutPrivacy;

  @NonNull
  public final TextView aboutPrivacyChild;

  @NonNull
  public final TextView aboutProtocol;

  @NonNull
  public final TextView aboutThird;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView ivAppIconBg;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  /**
   * Null until setViewModel stores a model; getViewModel returns it as is, including null.
   */
  @Bindable
  protected AboutViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order. Many share the TextView or ImageView type, so two
   * swapped arguments would compile and bind the wrong view.
   */
  protected ZennorioFragmentAboutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aboutDesc1, TextView aboutDesc2, TextView aboutDesc3,
      TextView aboutDesc4, ImageView aboutLine, TextView aboutPersonal, TextView aboutPrivacy,
      TextView aboutPrivacyChild, TextView aboutProtocol, TextView aboutThird, TextView appName,
      TextView appVersion, ImageView ivAppIconBg, ImageView line1, ImageView line2, ImageView line3,
      ImageView line4) {
    // _localFieldCount tells the base class how many observable fields this binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutDesc1 = aboutDesc1;
    this.aboutDesc2 = aboutDesc2;
    this.aboutDesc3 = aboutDesc3;
    this.aboutDesc4 = aboutDesc4;
    this.aboutLine = aboutLine;
    this.aboutPersonal = aboutPersonal;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutPrivacyChild = aboutPrivacyChild;
    this.aboutProtocol = aboutProtocol;
    this.aboutThird = aboutThird;
    this.appName = appName;
    this.appVersion = appVersion;
    this.ivAppIconBg = ivAppIconBg;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
  }

  /**
   * Abstract here; only a subclass decides how a new model is stored and whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ZennorioFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, inflating the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.zennorio_fragment_about under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ZennorioFragmentAboutBinding>inflateInternal(inflater, R.layout.zennorio_fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioFragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a parent view; it ends in the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached, with layout params not resolved
    // against a parent.
    return ViewDataBinding.<ZennorioFragmentAboutBinding>inflateInternal(inflater, R.layout.zennorio_fragment_about, null, false, component);
  }

  @NonNull
  public static ZennorioFragmentAboutBinding bind(@NonNull View view) {
    // view must come from R.layout.zennorio_fragment_about for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentAboutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the about layout id to the base bind and narrows its result to this type.
    return (ZennorioFragmentAboutBinding)bind(component, view, R.layout.zennorio_fragment_about);
  }
}
