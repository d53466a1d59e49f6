/*
 * Fills ZennorioDialogPurchaseBinding from a view tree. mapBindings gathers 39 views into an
 * array, and the private constructor casts each slot to its field type. Slot 0 is kept in a
 * private FrameLayout field rather than a public one. With no variables and no expressions, the
 * binding cycle reduces to one dirty-flag word: invalidateAll sets it, hasPendingBindings reports
 * it, and executeBindings clears it.
 */
package com.norvovex.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

public class ZennorioDialogPurchaseBindingImpl extends ZennorioDialogPurchaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only views declared directly in this layout are mapped.
        sIncludes = null;
        // Ids are numbered 1 to 38 in layout order. The private constructor reads the same
        // numbers, so changing one here means changing its matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurView, 1);
        sViewsWithIds.put(R.id.no_blur_bg, 2);
        sViewsWithIds.put(R.id.main, 3);
        sViewsWithIds.put(R.id.lottie, 4);
        sViewsWithIds.put(R.id.static_bg, 5);
        sViewsWithIds.put(R.id.tab_top_padding, 6);
        sViewsWithIds.put(R.id.tab_1, 7);
        sViewsWithIds.put(R.id.tab_1_unselect, 8);
        sViewsWithIds.put(R.id.tab_2_unselect, 9);
        sViewsWithIds.put(R.id.tab_2, 10);
        sViewsWithIds.put(R.id.banner_right, 11);
        sViewsWithIds.put(R.id.banner_right_1, 12);
        sViewsWithIds.put(R.id.pay_banner_bg, 13);
        sViewsWithIds.put(R.id.pay_banner, 14);
        sViewsWithIds.put(R.id.indocator, 15);
        sViewsWithIds.put(R.id.main_content_padding, 16);
        sViewsWithIds.put(R.id.shop_txt_bg, 17);
        sViewsWithIds.put(R.id.shop_game_txt_yx, 18);
        sViewsWithIds.put(R.id.shop_game_im_yx, 19);
        sViewsWithIds.put(R.id.game_yx, 20);
        sViewsWithIds.put(R.id.shop_cloud_txt_yx, 21);
        sViewsWithIds.put(R.id.shop_cloud_im_yx, 22);
        sViewsWithIds.put(R.id.shop_cloud_left_time, 23);
        sViewsWithIds.put(R.id.shop_cloud_left_time_im, 24);
        sViewsWithIds.put(R.id.cloud_yx, 25);
        sViewsWithIds.put(R.id.shop_txt_play_1, 26);
        sViewsWithIds.put(R.id.shop_txt_play_2, 27);
        sViewsWithIds.put(R.id.shop_txt_play_3, 28);
        sViewsWithIds.put(R.id.shop_txt_play_img, 29);
        sViewsWithIds.put(R.id.main_recycle_padding, 30);
        sViewsWithIds.put(R.id.recycler, 31);
        sViewsWithIds.put(R.id.recycler_right_padding, 32);
        sViewsWithIds.put(R.id.recycler_hide, 33);
        sViewsWithIds.put(R.id.shop_protocol_1, 34);
        sViewsWithIds.put(R.id.shop_protocol_2, 35);
        sViewsWithIds.put(R.id.lottie_bottom_padding, 36);
        sViewsWithIds.put(R.id.lottie_click_area, 37);
        sViewsWithIds.put(R.id.btn_close, 38);
    }
    /**
     * Holds slot 0 as a FrameLayout; no public field exposes it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ZennorioDialogPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 = slot 0 plus the 38 ids above. A new id needs both a new slot number and a larger
        // count, or its index will not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ZennorioDialogPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical list, so slots jump around. For example, tab2
        // reads slot 10 and tab2Unselect reads slot 9, the reverse of their order in
        // sViewsWithIds. Most of these are plain View, so a wrong index compiles and casts without
        // error.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (eightbitlab.com.blurview.BlurView) bindings[1]
            , (android.widget.ImageView) bindings[38]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (com.norvovex.zennorio.module.dialog.customDialog.purchase.ShopBannerIndicator) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[37]
            , (com.norvovex.zennorio.module.dialog.customDialog.purchase.ShopOutRectView) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[2]
            , (com.youth.banner.Banner) bindings[14]
            , (android.view.View) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[32]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            );
        // The cast fails at construction if slot 0 holds anything other than a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag is cleared once the view has been collected into its field.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        // Ensures executeBindings runs once before the binding is first reported as up to date.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough for hasPendingBindings to report true until
                // executeBindings clears it. The lock matches the one used for that reset.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, because no view property depends on a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
