/*
 * Holds the views of the receipt layout as final typed fields, and creates instances either by
 * inflating that layout or by wrapping a root already inflated from it. All inflate overloads
 * reach ViewDataBinding.inflateInternal, and both bind overloads reach ViewDataBinding.bind, each
 * with R.layout.zennorio_fragment_receipt, so the library chooses the concrete class for that
 * layout. The overloads that take no component forward DataBindingUtil.getDefaultComponent(). The
 * variable is read through getViewModel, while setting it is left abstract.
 */
package com.norvovex.zennorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.main.userCenter.bill.BillViewModel;

/**
 * Typed view holder for R.layout.zennorio_fragment_receipt, with thirteen views by id and a
 * BillViewModel variable. The root ConstraintLayout is not exposed here; the subclass keeps it
 * privately.
 */
public abstract class ZennorioFragmentReceiptBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group passes its visibility on to the views it references, so changing the
   * visibility of one of these groups shows or hides all its members together.
   */
  @NonNull
  public final Group groupAllLoaded;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupNetworkError;

  @NonNull
  public final ImageView ivAllLoadedLeft;

  @NonNull
  public final ImageView ivAllLoadedRight;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final ImageView ivReceiptEmpty;

  /**
   * A RecyclerView shows no items until an adapter is set on it.
   */
  @NonNull
  public final RecyclerView rvEntrance;

  @NonNull
  public final TextView tvAllLoaded;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvReceiptEmpty;

  /**
   * Null until setViewModel stores a value; getViewModel returns the stored reference as is.
   */
  @Bindable
  protected BillViewModel mViewModel;

  protected ZennorioFragmentReceiptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupAllLoaded, Group groupLoading, Group groupNetworkError,
      ImageView ivAllLoadedLeft, ImageView ivAllLoadedRight, ImageView ivLoading,
      ImageView ivNetworkError, ImageView ivReceiptEmpty, RecyclerView rvEntrance,
      TextView tvAllLoaded, TextView tvLoading, TextView tvNetworkError, TextView tvReceiptEmpty) {
    // Each view argument is kept in the field of the same name. The caller chooses which mapped
    // slot feeds which argument, so two same-typed arguments, such as the ImageViews, can be
    // swapped without a compile error.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupAllLoaded = groupAllLoaded;
    this.groupLoading = groupLoading;
    this.groupNetworkError = groupNetworkError;
    this.ivAllLoadedLeft = ivAllLoadedLeft;
    this.ivAllLoadedRight = ivAllLoadedRight;
    this.ivLoading = ivLoading;
    this.ivNetworkError = ivNetworkError;
    this.ivReceiptEmpty = ivReceiptEmpty;
    this.rvEntrance = rvEntrance;
    this.tvAllLoaded = tvAllLoaded;
    this.tvLoading = tvLoading;
    this.tvNetworkError = tvNetworkError;
    this.tvReceiptEmpty = tvReceiptEmpty;
  }

  public abstract void setViewModel(@Nullable BillViewModel viewModel);

  @Nullable
  public BillViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ZennorioFragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true; the returned binding
    // wraps the tree's top view either way.
    return ViewDataBinding.<ZennorioFragmentReceiptBinding>inflateInternal(inflater, R.layout.zennorio_fragment_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioFragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflation with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the top view's layout_ attributes are not resolved against any
    // container.
    return ViewDataBinding.<ZennorioFragmentReceiptBinding>inflateInternal(inflater, R.layout.zennorio_fragment_receipt, null, false, component);
  }

  /**
   * The view must be the root of a zennorio_fragment_receipt inflation; a root from another
   * layout is rejected.
   */
  public static ZennorioFragmentReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennorioFragmentReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library builds the class registered for this layout id.
    return (ZennorioFragmentReceiptBinding)bind(component, view, R.layout.zennorio_fragment_receipt);
  }
}
