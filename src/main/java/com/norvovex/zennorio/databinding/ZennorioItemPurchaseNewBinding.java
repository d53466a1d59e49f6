/*
 * Declares the typed binding for the shop's game item. Nine final view references cover the frame
 * root, the top background and tag, the name and price texts, and the views of the can't-buy mask.
 * The protected constructor receives them all once. Every inflate and bind overload resolves to
 * ViewDataBinding's inflateInternal or bind with the zennorio_item_purchase_new layout id, and the
 * forms without a component use DataBindingUtil's default. There is no variable or setter, so
 * callers set these views directly.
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
 * Holds the views with an id in R.layout.zennorio_item_purchase_new, the shop's game item with
 * its tag and can't-buy mask. The layout declares no variable.
 */
public abstract class ZennorioItemPurchaseNewBinding extends ViewDataBinding {
  /**
   * The layout's root, which getRoot also returns.
   */
  @NonNull
  public final ScareHeightFrameLayout bannerItem;

  /**
   * Together with cantBuyText, cantBuyWarn and topCantBuyBg, it makes up the can't-buy mask views.
   */
  @NonNull
  public final ImageView cantButCenterImg;

  @NonNull
  public final TextView cantBuyText;

  @NonNull
  public final ImageView cantBuyWarn;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView topBg;

  /**
   * Typed only as a plain View; the subclass casts slot 5 to View.
   */
  @NonNull
  public final View topCantBuyBg;

  @NonNull
  public final ImageView topTag;

  /**
   * The concrete class passes the views in this parameter order from its slot array.
   */
  protected ZennorioItemPurchaseNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScareHeightFrameLayout bannerItem, ImageView cantButCenterImg,
      TextView cantBuyText, ImageView cantBuyWarn, TextView money, TextView name, ImageView topBg,
      View topCantBuyBg, ImageView topTag) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is set exactly once here and is final, so the references never change after
    // construction.
    this.bannerItem = bannerItem;
    this.cantButCenterImg = cantButCenterImg;
    this.cantBuyText = cantBuyText;
    this.cantBuyWarn = cantBuyWarn;
    this.money = money;
    this.name = name;
    this.topBg = topBg;
    this.topCantBuyBg = topCantBuyBg;
    this.topTag = topTag;
  }

  @NonNull
  public static ZennorioItemPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioItemPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params to the inflated item.
    return ViewDataBinding.<ZennorioItemPurchaseNewBinding>inflateInternal(inflater, R.layout.zennorio_item_purchase_new, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioItemPurchaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioItemPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent.
    return ViewDataBinding.<ZennorioItemPurchaseNewBinding>inflateInternal(inflater, R.layout.zennorio_item_purchase_new, null, false, component);
  }

  @NonNull
  public static ZennorioItemPurchaseNewBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component to bind an existing item view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioItemPurchaseNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ZennorioItemPurchaseNewBinding)bind(component, view, R.layout.zennorio_item_purchase_new);
  }
}
