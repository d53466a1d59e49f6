/*
 * Implements the game-item binding. It maps the inflated tree into nine slots and hands them to
 * the base constructor in that constructor's parameter order, which is not the slot order. Slot 0
 * is the root bannerItem, and slots 1 to 8 are the views registered by id. invalidateAll and
 * executeBindings only set and clear mDirtyFlags under synchronized(this), and no observable field
 * is tracked.
 */
package com.norvovex.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

/**
 * Binding for the shop's game item layout; it has no variables, so a rebind only clears the dirty
 * flag.
 */
public class ZennorioItemPurchaseNewBindingImpl extends ZennorioItemPurchaseNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the id views take slots 1 to 8 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 1);
        sViewsWithIds.put(R.id.top_tag, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.money, 4);
        sViewsWithIds.put(R.id.top_cant_buy_bg, 5);
        sViewsWithIds.put(R.id.cant_but_center_img, 6);
        sViewsWithIds.put(R.id.cant_buy_text, 7);
        sViewsWithIds.put(R.id.cant_buy_warn, 8);
    }

    public ZennorioItemPurchaseNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ZennorioItemPurchaseNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base parameters, e.g. cantButCenterImg comes from slot 6
        // and money from slot 4. Any change to the id map must be mirrored in these casts.
        super(bindingComponent, root, 0
            , (com.norvovex.zennorio.module.dialog.customDialog.purchase.ScareHeightFrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        // bannerItem is the root view here, so its layout tag is cleared before setRootTag records
        // this binding on it.
        this.bannerItem.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings.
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
        // No layout variables: any id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all-ones, so the binding reports pending work until the first executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
