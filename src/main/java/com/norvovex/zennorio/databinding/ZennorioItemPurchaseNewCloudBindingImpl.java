/*
 * Implements data binding for a purchase list item layout that has no bound variables, so it only
 * wires views and tracks one dirty flag. The static table gives each view with an id a slot in the
 * bindings array. The public constructor fills that array through mapBindings, and the private one
 * casts each slot to its view type for the base class. Construction marks the binding dirty and
 * requests a rebind, and executeBindings just clears the flag because no view takes a bound value.
 */
package com.norvovex.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

public class ZennorioItemPurchaseNewCloudBindingImpl extends ZennorioItemPurchaseNewCloudBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed because mapBindings puts the root view there, so the ids take slots
        // 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 1);
        sViewsWithIds.put(R.id.bg_bottom_padding, 2);
        sViewsWithIds.put(R.id.left_tag, 3);
        sViewsWithIds.put(R.id.right_tag, 4);
        sViewsWithIds.put(R.id.bg_center_padding, 5);
        sViewsWithIds.put(R.id.bg_bottom_time_padding, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.icon, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(R.id.money, 10);
    }

    public ZennorioItemPurchaseNewCloudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the size of the bindings array and must be larger than the biggest slot in
        // sViewsWithIds (10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ZennorioItemPurchaseNewCloudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example
        // bindings[2] comes second and bindings[1] comes last. The 0 is the number of observed
        // local fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (com.norvovex.zennorio.module.dialog.customDialog.purchase.ScareHeightFrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            );
        this.bannerItem.setTag(null);
        // setRootTag attaches this binding to the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit because the layout declares no variables.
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
            // Returns true for any id and ignores the value, since the layout has no variables to
            // store.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set so the binding counts as pending until the constructor's
     * invalidateAll runs; each read and write shown here is guarded by this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
