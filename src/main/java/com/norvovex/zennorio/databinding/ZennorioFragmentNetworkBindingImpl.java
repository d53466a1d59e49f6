/*
 * Fills the network binding's view fields from a single walk of the inflated tree, and keeps one
 * dirty-flag word that records whether a rebind is pending. Construction ends with invalidateAll,
 * which sets the flags and asks the base class to schedule executeBindings. That method clears the
 * flags under the same lock, after which hasPendingBindings returns false. No view is written
 * during a rebind.
 */
package com.norvovex.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

public class ZennorioFragmentNetworkBindingImpl extends ZennorioFragmentNetworkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings returns. Slot 0 holds the root, so
        // ids start at 1, and the highest slot plus one must equal the 6 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_wifi, 1);
        sViewsWithIds.put(R.id.tv_latency, 2);
        sViewsWithIds.put(R.id.tv_miss, 3);
        sViewsWithIds.put(R.id.tv_bandwidth, 4);
        sViewsWithIds.put(R.id.tv_fps, 5);
    }

    public ZennorioFragmentNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ZennorioFragmentNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot number, not by position: tv_latency was put at 2, so
        // bindings[2] becomes tvLatency, and tv_bandwidth at 4 becomes tvBandwidth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that mapBindings read from the root, so getTag() on it returns null;
        // setRootTag then links the root to this binding through a keyed tag.
        this.ivBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; this class only ever tests zero
                // against nonzero.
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
        // Returns false for any other id, so the caller learns the layout has no such variable; a
        // non-null value of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 3 is the generated id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel ViewModel) {
        // Only stores the reference: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here. It runs under the same lock as
            // invalidateAll and hasPendingBindings, so each of them sees the other's write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
