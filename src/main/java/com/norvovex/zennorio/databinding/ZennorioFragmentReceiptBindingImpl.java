/*
 * Fills the receipt binding's view fields from one walk of the inflated tree, keeps the root in a
 * private field, and tracks a pending rebind in a single dirty-flag word. The constructor ends
 * with invalidateAll, which marks the flags and asks the base class to schedule executeBindings.
 * That method clears the flags and writes no view, so hasPendingBindings is true only between an
 * invalidation and the next rebind.
 */
package com.norvovex.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

public class ZennorioFragmentReceiptBindingImpl extends ZennorioFragmentReceiptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 13 in the array that mapBindings returns; slot 0 is the
        // root, which is why 14 slots are requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_receipt_empty, 1);
        sViewsWithIds.put(R.id.tv_receipt_empty, 2);
        sViewsWithIds.put(R.id.rv_entrance, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.tv_loading, 5);
        sViewsWithIds.put(R.id.group_loading, 6);
        sViewsWithIds.put(R.id.iv_network_error, 7);
        sViewsWithIds.put(R.id.tv_network_error, 8);
        sViewsWithIds.put(R.id.group_network_error, 9);
        sViewsWithIds.put(R.id.iv_all_loaded_left, 10);
        sViewsWithIds.put(R.id.tv_all_loaded, 11);
        sViewsWithIds.put(R.id.iv_all_loaded_right, 12);
        sViewsWithIds.put(R.id.group_all_loaded, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZennorioFragmentReceiptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an Object[14]: the root plus the thirteen
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ZennorioFragmentReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched by number, not by order: group_all_loaded was put at 13, so
        // bindings[13] is passed first as groupAllLoaded, and iv_receipt_empty at 1 becomes
        // ivReceiptEmpty.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is not passed to the parent constructor; the root is kept only in this private
        // field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag string that mapBindings read from the root, so getTag() on it returns
        // null; setRootTag then ties the root to this binding through a keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; only zero versus nonzero is tested
                // in this class.
                mDirtyFlags = 0x2L;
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
        // Returns false for any other id, so the caller knows the variable does not exist on this
        // layout; a non-null value that is not a BillViewModel throws ClassCastException.
        boolean variableSet = true;
        // 3 is the generated id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.norvovex.zennorio.module.main.userCenter.bill.BillViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norvovex.zennorio.module.main.userCenter.bill.BillViewModel ViewModel) {
        // Stores the reference only: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so a field change never marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the lock is the entire rebind, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
