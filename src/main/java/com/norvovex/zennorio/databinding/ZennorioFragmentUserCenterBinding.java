/*
 * Gives typed access to the ten views of zennorio_fragment_user_center and holds two bindable
 * variables: a UserCenterViewModel and the UserCenterFragment that clicks are sent to. Every
 * static inflate and bind method ends in ViewDataBinding with
 * R.layout.zennorio_fragment_user_center, which creates the concrete binding and passes the views
 * to the constructor. Both setters are abstract, so the concrete class decides which of them lead
 * to a rebind; the getters only return the stored references.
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
import androidx.fragment.app.FragmentContainerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.main.userCenter.UserCenterFragment;
import com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel;

/**
 * Binding for zennorio_fragment_user_center. It holds a UserCenterViewModel and the
 * UserCenterFragment that receives the layout's clicks.
 */
public abstract class ZennorioFragmentUserCenterBinding extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView fmUserCenter;

  @NonNull
  public final Group groupReceiptTitle;

  @NonNull
  public final TextView receiptTitleFree;

  @NonNull
  public final ImageView receiptTitleFreeSelect;

  @NonNull
  public final TextView receiptTitlePay;

  @NonNull
  public final ImageView receiptTitlePaySelect;

  @NonNull
  public final ImageView userBg;

  @NonNull
  public final TextView userCenterTitle;

  @NonNull
  public final ImageView userUp;

  @NonNull
  public final ImageView userUpDec;

  /**
   * Stored by the subclass's setViewModel; null until set.
   */
  @Bindable
  protected UserCenterViewModel mViewModel;

  /**
   * The subclass reads this when a click arrives, so replacing it sends later clicks to the new
   * fragment without re-attaching listeners.
   */
  @Bindable
  protected UserCenterFragment mView;

  /**
   * The view arguments arrive already cast from the subclass's binding array. _localFieldCount is
   * the number of observable slots the subclass registers, which is zero for this layout.
   */
  protected ZennorioFragmentUserCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fmUserCenter, Group groupReceiptTitle,
      TextView receiptTitleFree, ImageView receiptTitleFreeSelect, TextView receiptTitlePay,
      ImageView receiptTitlePaySelect, ImageView userBg, TextView userCenterTitle, ImageView userUp,
      ImageView userUpDec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fmUserCenter = fmUserCenter;
    this.groupReceiptTitle = groupReceiptTitle;
    this.receiptTitleFree = receiptTitleFree;
    this.receiptTitleFreeSelect = receiptTitleFreeSelect;
    this.receiptTitlePay = receiptTitlePay;
    this.receiptTitlePaySelect = receiptTitlePaySelect;
    this.userBg = userBg;
    this.userCenterTitle = userCenterTitle;
    this.userUp = userUp;
    this.userUpDec = userUpDec;
  }

  public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

  @Nullable
  public UserCenterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * getView returns the bound UserCenterFragment, not an Android View.
   */
  public abstract void setView(@Nullable UserCenterFragment view);

  @Nullable
  public UserCenterFragment getView() {
    return mView;
  }

  /**
   * Uses the default DataBindingComponent. The layout is added to root only when attachToRoot is
   * true; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ZennorioFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZennorioFragmentUserCenterBinding>inflateInternal(inflater, R.layout.zennorio_fragment_user_center, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must place the returned root.
   */
  @NonNull
  public static ZennorioFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZennorioFragmentUserCenterBinding>inflateInternal(inflater, R.layout.zennorio_fragment_user_center, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout with the default component.
   */
  public static ZennorioFragmentUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZennorioFragmentUserCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a zennorio_fragment_user_center layout.
    return (ZennorioFragmentUserCenterBinding)bind(component, view, R.layout.zennorio_fragment_user_center);
  }
}
