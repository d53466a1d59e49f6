/*
 * Holds the views of the network layout as final typed fields. Instances are made either by
 * inflating that layout or by wrapping a root already inflated from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal, and both bind overloads end in ViewDataBinding.bind,
 * each given R.layout.zennorio_fragment_network, so the data binding library builds the class
 * registered for that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the ones that take it.
 */
package com.norvovex.zennorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel;

/**
 * Typed view holder for R.layout.zennorio_fragment_network. Each public field is a view from that
 * layout, fixed at construction. The only variable is mViewModel, and the concrete subclass
 * decides what setting it does.
 */
public abstract class ZennorioFragmentNetworkBinding extends ViewDataBinding {
  /**
   * ivBg is the layout's root: the concrete class passes mapped slot 0 here, so it is the same
   * ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout ivBg;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvBandwidth;

  @NonNull
  public final TextView tvFps;

  @NonNull
  public final TextView tvLatency;

  @NonNull
  public final TextView tvMiss;

  @Bindable
  protected UserCenterViewModel mViewModel;

  protected ZennorioFragmentNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ivBg, ImageView ivWifi, TextView tvBandwidth, TextView tvFps,
      TextView tvLatency, TextView tvMiss) {
    // _localFieldCount sizes the base class's table of observed fields; the concrete class passes
    // 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivWifi = ivWifi;
    this.tvBandwidth = tvBandwidth;
    this.tvFps = tvFps;
    this.tvLatency = tvLatency;
    this.tvMiss = tvMiss;
  }

  public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

  @Nullable
  public UserCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ZennorioFragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent() returns null unless a default component was set, and the component
    // parameter accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for this layout id.
    return ViewDataBinding.<ZennorioFragmentNetworkBinding>inflateInternal(inflater, R.layout.zennorio_fragment_network, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioFragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned tree is detached, and the top view's layout_
    // attributes have no parent to be resolved against.
    return ViewDataBinding.<ZennorioFragmentNetworkBinding>inflateInternal(inflater, R.layout.zennorio_fragment_network, null, false, component);
  }

  /**
   * The view must be the root of a zennorio_fragment_network inflation; a root from another
   * layout is rejected.
   */
  public static ZennorioFragmentNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennorioFragmentNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library builds the class registered for this layout id.
    return (ZennorioFragmentNetworkBinding)bind(component, view, R.layout.zennorio_fragment_network);
  }
}
