/*
 * Declares the typed binding for the shop's cloud-time item. It holds eleven final view
 * references: the frame root, the top background and icon, the name, price and time texts, the
 * left and right tag texts, and three padding Views. The protected constructor receives them once.
 * Its inflate and bind overloads all end in ViewDataBinding's inflateInternal or bind with the
 * zennorio_item_purchase_new_cloud layout id, and the forms without a component use
 * DataBindingUtil's default. No variable exists, so callers set every view directly.
 */
package com.norvovex.zennorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.customDialog.purchase.ScareHeightFrameLayout;

/**
 * Holds the views with an id in R.layout.zennorio_item_purchase_new_cloud, the shop's cloud-time
 * item. The layout declares no variable.
 */
public abstract class ZennorioItemPurchaseNewCloudBinding extends ViewDataBinding {
  /**
   * The layout's root, which getRoot also returns.
   */
  @NonNull
  public final ScareHeightFrameLayout bannerItem;

  /**
   * Typed only as View, like bgBottomTimePadding and bgCenterPadding; only View methods such as
   * visibility apply without a cast.
   */
  @NonNull
  public final View bgBottomPadding;

  @NonNull
  public final View bgBottomTimePadding;

  @NonNull
  public final View bgCenterPadding;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView leftTag;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rightTag;

  /**
   * Text view for the item's time, separate from the money price text.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView topBg;

  /**
   * The concrete class passes the views in this parameter order from its slot array.
   */
  protected ZennorioItemPurchaseNewCloudBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScareHeightFrameLayout bannerItem, View bgBottomPadding,
      View bgBottomTimePadding, View bgCenterPadding, ImageView icon, TextView leftTag,
      TextView money, TextView name, TextView rightTag, TextView time, ImageView topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is assigned once; the fields are final, so they stay fixed for the binding's
    // life.
    this.bannerItem = bannerItem;
    this.bgBottomPadding = bgBottomPadding;
    this.bgBottomTimePadding = bgBottomTimePadding;
    this.bgCenterPadding = bgCenterPadding;
    this.icon = icon;
    this.leftTag = leftTag;
    this.money = money;
    this.name = name;
    this.rightTag = rightTag;
    this.time = time;
    this.topBg = topBg;
  }

  @NonNull
  public static ZennorioItemPurchaseNewCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioItemPurchaseNewCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ZennorioItemPurchaseNewCloudBinding>inflateInternal(inflater, R.layout.zennorio_item_purchase_new_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioItemPurchaseNewCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioItemPurchaseNewCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent.
    return ViewDataBinding.<ZennorioItemPurchaseNewCloudBinding>inflateInternal(inflater, R.layout.zennorio_item_purchase_new_cloud, null, false, component);
  }

  @NonNull
  public static ZennorioItemPurchaseNewCloudBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component to bind an existing cloud item view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioItemPurchaseNewCloudBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view of this layout id and casts it to this type.
    return (ZennorioItemPurchaseNewCloudBinding)bind(component, view, R.layout.zennorio_item_purchase_new_cloud);
  }
}
