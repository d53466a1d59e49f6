/*
 * Gives the purchase dialog typed fields for the 38 views with ids in
 * R.layout.zennorio_dialog_purchase, so callers reach them without looking each one up. The layout
 * declares no bindable variable, so all dialog state lives in the views themselves. An inflate
 * overload inflates the layout, and bind wraps a view already inflated from it. The short
 * overloads pass DataBindingUtil's default component to the deprecated ones, which call into
 * ViewDataBinding with the purchase layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.module.dialog.customDialog.purchase.ShopBannerIndicator;
import com.norvovex.zennorio.module.dialog.customDialog.purchase.ShopOutRectView;
import com.youth.banner.Banner;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds every view with an id in R.layout.zennorio_dialog_purchase. This layout declares no
 * bindable variable, so there is no view model accessor.
 */
public abstract class ZennorioDialogPurchaseBinding extends ViewDataBinding {
  /**
   * Many fields here are typed only as View, so a caller that needs a subclass method must cast
   * them itself.
   */
  @NonNull
  public final View bannerRight;

  @NonNull
  public final View bannerRight1;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView btnClose;

  /**
   * A ConstraintLayout Group is not a container. Setting its visibility or elevation applies to
   * every view it references.
   */
  @NonNull
  public final Group cloudYx;

  /**
   * Another Group; toggling it affects only the views this one references.
   */
  @NonNull
  public final Group gameYx;

  @NonNull
  public final ShopBannerIndicator indocator;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final View lottieBottomPadding;

  @NonNull
  public final View lottieClickArea;

  @NonNull
  public final ShopOutRectView main;

  @NonNull
  public final View mainContentPadding;

  @NonNull
  public final View mainRecyclePadding;

  @NonNull
  public final View noBlurBg;

  /**
   * The Banner from the com.youth.banner library shows pages only after an adapter is set.
   */
  @NonNull
  public final Banner payBanner;

  @NonNull
  public final View payBannerBg;

  /**
   * A RecyclerView draws no items until it has both a LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View recyclerHide;

  @NonNull
  public final View recyclerRightPadding;

  @NonNull
  public final ImageView shopCloudImYx;

  @NonNull
  public final TextView shopCloudLeftTime;

  @NonNull
  public final ImageView shopCloudLeftTimeIm;

  @NonNull
  public final TextView shopCloudTxtYx;

  @NonNull
  public final ImageView shopGameImYx;

  @NonNull
  public final TextView shopGameTxtYx;

  @NonNull
  public final TextView shopProtocol1;

  @NonNull
  public final TextView shopProtocol2;

  @NonNull
  public final View shopTxtBg;

  @NonNull
  public final TextView shopTxtPlay1;

  @NonNull
  public final TextView shopTxtPlay2;

  @NonNull
  public final TextView shopTxtPlay3;

  @NonNull
  public final ImageView shopTxtPlayImg;

  @NonNull
  public final ImageView staticBg;

  @NonNull
  public final View tab1;

  @NonNull
  public final View tab1Unselect;

  @NonNull
  public final View tab2;

  @NonNull
  public final View tab2Unselect;

  @NonNull
  public final View tabTopPadding;

  /**
   * Parameters follow the alphabetical order of the fields. The subclass reads them from
   * non-sequential slots, so each argument's position must match its field exactly.
   */
  protected ZennorioDialogPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bannerRight, View bannerRight1, BlurView blurView,
      ImageView btnClose, Group cloudYx, Group gameYx, ShopBannerIndicator indocator,
      LottieAnimationView lottie, View lottieBottomPadding, View lottieClickArea,
      ShopOutRectView main, View mainContentPadding, View mainRecyclePadding, View noBlurBg,
      Banner payBanner, View payBannerBg, RecyclerView recycler, View recyclerHide,
      View recyclerRightPadding, ImageView shopCloudImYx, TextView shopCloudLeftTime,
      ImageView shopCloudLeftTimeIm, TextView shopCloudTxtYx, ImageView shopGameImYx,
      TextView shopGameTxtYx, TextView shopProtocol1, TextView shopProtocol2, View shopTxtBg,
      TextView shopTxtPlay1, TextView shopTxtPlay2, TextView shopTxtPlay3,
      ImageView shopTxtPlayImg, ImageView staticBg, View tab1, View tab1Unselect, View tab2,
      View tab2Unselect, View tabTopPadding) {
    // The subclass passes 0, so no observable field is tracked for this dialog.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerRight = bannerRight;
    this.bannerRight1 = bannerRight1;
    this.blurView = blurView;
    this.btnClose = btnClose;
    this.cloudYx = cloudYx;
    this.gameYx = gameYx;
    this.indocator = indocator;
    this.lottie = lottie;
    this.lottieBottomPadding = lottieBottomPadding;
    this.lottieClickArea = lottieClickArea;
    this.main = main;
    this.mainContentPadding = mainContentPadding;
    this.mainRecyclePadding = mainRecyclePadding;
    this.noBlurBg = noBlurBg;
    this.payBanner = payBanner;
    this.payBannerBg = payBannerBg;
    this.recycler = recycler;
    this.recyclerHide = recyclerHide;
    this.recyclerRightPadding = recyclerRightPadding;
    this.shopCloudImYx = shopCloudImYx;
    this.shopCloudLeftTime = shopCloudLeftTime;
    this.shopCloudLeftTimeIm = shopCloudLeftTimeIm;
    this.shopCloudTxtYx = shopCloudTxtYx;
    this.shopGameImYx = shopGameImYx;
    this.shopGameTxtYx = shopGameTxtYx;
    this.shopProtocol1 = shopProtocol1;
    this.shopProtocol2 = shopProtocol2;
    this.shopTxtBg = shopTxtBg;
    this.shopTxtPlay1 = shopTxtPlay1;
    this.shopTxtPlay2 = shopTxtPlay2;
    this.shopTxtPlay3 = shopTxtPlay3;
    this.shopTxtPlayImg = shopTxtPlayImg;
    this.staticBg = staticBg;
    this.tab1 = tab1;
    this.tab1Unselect = tab1Unselect;
    this.tab2 = tab2;
    this.tab2Unselect = tab2Unselect;
    this.tabTopPadding = tabTopPadding;
  }

  @NonNull
  public static ZennorioDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component; the result is the same
    // layout's binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.zennorio_dialog_purchase under root, attaching it only if attachToRoot is
    // true.
    return ViewDataBinding.<ZennorioDialogPurchaseBinding>inflateInternal(inflater, R.layout.zennorio_dialog_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static ZennorioDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a parent view; it ends in the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, with layout params not resolved against any
    // parent.
    return ViewDataBinding.<ZennorioDialogPurchaseBinding>inflateInternal(inflater, R.layout.zennorio_dialog_purchase, null, false, component);
  }

  @NonNull
  public static ZennorioDialogPurchaseBinding bind(@NonNull View view) {
    // view must have been inflated from R.layout.zennorio_dialog_purchase for the cast below to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZennorioDialogPurchaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the purchase layout id to the base bind, then narrows its result to this type.
    return (ZennorioDialogPurchaseBinding)bind(component, view, R.layout.zennorio_dialog_purchase);
  }
}
