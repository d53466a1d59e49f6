/*
 * Gives typed access to the seven views of the zennorio_fragment_user layout, leftArea and
 * txPadding among them, and keeps the bound UserViewModel. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.zennorio_fragment_user, which creates the concrete binding and
 * hands its views to the constructor. The concrete class implements setViewModel to store
 * mViewModel and schedule the rebind; getViewModel returns that stored reference.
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
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.main.userCenter.user.UserViewModel;

/**
 * Binding for the zennorio_fragment_user layout. The view fields are fixed once it is built, and
 * its only variable is the UserViewModel.
 */
public abstract class ZennorioFragmentUserBinding extends ViewDataBinding {

  @NonNull
  public final View leftArea;

  @NonNull
  public final RecyclerView rvEntrance;

  @NonNull
  public final View txPadding;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final ImageView userHeadBg;

  @NonNull
  public final ImageView userLine;

  @NonNull
  public final TextView userUserId;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until a model
   * is set.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The view arguments come already cast from the subclass's binding array. _localFieldCount is
   * the number of observable slots the subclass registers.
   */
  protected ZennorioFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View leftArea, RecyclerView rvEntrance, View txPadding, ImageView userHead,
      ImageView userHeadBg, ImageView userLine, TextView userUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftArea = leftArea;
    this.rvEntrance = rvEntrance;
    this.txPadding = txPadding;
    this.userHead = userHead;
    this.userHeadBg = userHeadBg;
    this.userLine = userLine;
    this.userUserId = userUserId;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. root receives the layout only when attachToRoot is
   * true; otherwise root just supplies layout parameters.
   */
  @NonNull
  public static ZennorioFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZennorioFragmentUserBinding>inflateInternal(inflater, R.layout.zennorio_fragment_user, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached.
   */
  @NonNull
  public static ZennorioFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZennorioFragmentUserBinding>inflateInternal(inflater, R.layout.zennorio_fragment_user, null, false, component);
  }

  /**
   * Wraps a view already inflated from zennorio_fragment_user, using the default component.
   */
  public static ZennorioFragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennorioFragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a zennorio_fragment_user layout.
    return (ZennorioFragmentUserBinding)bind(component, view, R.layout.zennorio_fragment_user);
  }
}
