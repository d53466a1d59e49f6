/*
 * Declares the login screen's binding type. Every inflate and bind factory resolves to
 * R.layout.zennorio_fragment_login and returns the concrete subclass, which exposes the server
 * list and the login text as final fields. The view model is stored here and is set only through
 * the subclass's setter.
 */
package com.norvovex.zennorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.main.login.LoginViewModel;

/**
 * Holds the views of R.layout.zennorio_fragment_login that carry an id, plus the bindable
 * LoginViewModel whose login click the login text calls.
 */
public abstract class ZennorioFragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup rgServerList;

  @NonNull
  public final TextView tvLogin;

  @Bindable
  protected LoginViewModel mViewModel;

  protected ZennorioFragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup rgServerList, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rgServerList = rgServerList;
    this.tvLogin = tvLogin;
  }

  /**
   * The subclass stores the value in mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ZennorioFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The forms without a component use the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters.
    return ViewDataBinding.<ZennorioFragmentLoginBinding>inflateInternal(inflater, R.layout.zennorio_fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so it gets no layout parameters from a container.
    return ViewDataBinding.<ZennorioFragmentLoginBinding>inflateInternal(inflater, R.layout.zennorio_fragment_login, null, false, component);
  }

  /**
   * The view must be the root of a zennorio_fragment_login layout.
   */
  @NonNull
  public static ZennorioFragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because bind resolves the binding
    // class by this layout id.
    return (ZennorioFragmentLoginBinding)bind(component, view, R.layout.zennorio_fragment_login);
  }
}
