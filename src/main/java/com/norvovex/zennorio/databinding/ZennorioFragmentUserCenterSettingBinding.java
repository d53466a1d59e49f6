/*
 * Declares the typed binding for the user-center setting layout. It exposes the rows RecyclerView
 * and a view-model field. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this one layout id, and the forms without a component fill in
 * DataBindingUtil's default component. The concrete subclass supplies setViewModel and finds the
 * views.
 */
package com.norvovex.zennorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.main.userCenter.setting.UserSettingViewModel;

/**
 * Binding for zennorio_fragment_user_center_setting: the setting rows list and the
 * UserSettingViewModel variable, which no view reads.
 */
public abstract class ZennorioFragmentUserCenterSettingBinding extends ViewDataBinding {

  /**
   * Final, and assigned once in the constructor from the view the subclass found by id.
   */
  @NonNull
  public final RecyclerView rvEntrance;

  /**
   * Written only through setViewModel; getViewModel returns it as stored, which is null until a
   * model is set.
   */
  @Bindable
  protected UserSettingViewModel mViewModel;

  protected ZennorioFragmentUserCenterSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvEntrance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEntrance = rvEntrance;
  }

  /**
   * Abstract here; the Impl stores the model and nothing else.
   */
  public abstract void setViewModel(@Nullable UserSettingViewModel viewModel);

  @Nullable
  public UserSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ZennorioFragmentUserCenterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentUserCenterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZennorioFragmentUserCenterSettingBinding>inflateInternal(inflater, R.layout.zennorio_fragment_user_center_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioFragmentUserCenterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentUserCenterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent inflates the layout detached, with no parent layout params applied.
    return ViewDataBinding.<ZennorioFragmentUserCenterSettingBinding>inflateInternal(inflater, R.layout.zennorio_fragment_user_center_setting, null, false, component);
  }

  public static ZennorioFragmentUserCenterSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennorioFragmentUserCenterSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that already exists instead of inflating a new one.
    return (ZennorioFragmentUserCenterSettingBinding)bind(component, view, R.layout.zennorio_fragment_user_center_setting);
  }
}
