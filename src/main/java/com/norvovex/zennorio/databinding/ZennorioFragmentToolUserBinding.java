/*
 * Gives typed access to the views of the zennorio_fragment_tool_user layout and keeps the
 * UserViewModel they show. Every static inflate and bind method ends in ViewDataBinding with
 * R.layout.zennorio_fragment_tool_user, which builds the concrete binding and passes its six views
 * into the constructor. setViewModel is left to that concrete class, which stores mViewModel and
 * schedules the rebind; getViewModel only reads the stored reference back.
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
 * Binding for the zennorio_fragment_tool_user layout. The view fields are fixed once it is built,
 * and its only variable is the UserViewModel.
 */
public abstract class ZennorioFragmentToolUserBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvEntrance;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final ImageView userHeadBg;

  @NonNull
  public final ImageView userLine;

  @NonNull
  public final TextView userUserId;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; it stays null until a model
   * is set.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * Each view argument arrives already cast from the subclass's binding array.
   */
  protected ZennorioFragmentToolUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvEntrance, TextView textView2, ImageView userHead,
      ImageView userHeadBg, ImageView userLine, TextView userUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEntrance = rvEntrance;
    this.textView2 = textView2;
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
   * Uses the default DataBindingComponent. With attachToRoot true the inflated layout is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ZennorioFragmentToolUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentToolUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZennorioFragmentToolUserBinding>inflateInternal(inflater, R.layout.zennorio_fragment_tool_user, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view has no parent until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ZennorioFragmentToolUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentToolUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZennorioFragmentToolUserBinding>inflateInternal(inflater, R.layout.zennorio_fragment_tool_user, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ZennorioFragmentToolUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennorioFragmentToolUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a zennorio_fragment_tool_user layout.
    return (ZennorioFragmentToolUserBinding)bind(component, view, R.layout.zennorio_fragment_tool_user);
  }
}
