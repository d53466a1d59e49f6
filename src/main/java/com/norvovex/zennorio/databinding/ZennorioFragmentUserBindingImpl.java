/*
 * Fills ZennorioFragmentUserBinding and shows the user id from a UserViewModel in userUserId. The
 * constructor maps eight view slots and calls invalidateAll to schedule the first pass. A new
 * model (bit 0x2) or a change in the observed LiveData (bit 0x1) marks the binding dirty.
 * executeBindings then clears the bits, reads viewModel.userId.get().getValue(), keeps observer
 * slot 0 on the current LiveData and sets the text. Its data flow matches the tool user binding;
 * only the view set differs.
 */
package com.norvovex.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

public class ZennorioFragmentUserBindingImpl extends ZennorioFragmentUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Resource ids map to slots 2–7. Slot 0 (root) and slot 1 (userUserId) have no entry and
        // are found by layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_area, 2);
        sViewsWithIds.put(R.id.user_line, 3);
        sViewsWithIds.put(R.id.tx_padding, 4);
        sViewsWithIds.put(R.id.user_head_bg, 5);
        sViewsWithIds.put(R.id.user_head, 6);
        sViewsWithIds.put(R.id.rv_entrance, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZennorioFragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the root, userUserId and the six views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ZennorioFragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, index 0, is reserved for the user id LiveData. Each cast reads the
        // slot given in sViewsWithIds; for example, slot 4 is tx_padding.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the tags from the views located by tag; setRootTag then links the root view to
        // this binding.
        this.userUserId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set here, which still satisfies the 0x7 mask, so the next pass
                // rebinds everything. Assigning it also replaces the all-ones initial value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids are declined by returning false. The cast throws ClassCastException if the
        // object is not a UserViewModel.
        if (3 == variableId) {
            setViewModel((com.norvovex.zennorio.module.main.userCenter.user.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norvovex.zennorio.module.main.userCenter.user.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 records a new model, so the full userId chain is re-read on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserIdGet((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserIdGet(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserIdGet, int fieldId) {
        // Sets 0x1 for a changed LiveData value. The true result lets ViewDataBinding request the
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change made during this pass set
            // a new bit and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelUserIdGet = null;
        com.norvovex.zennorio.module.main.userCenter.user.UserViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserIdGet = null;

        // The three bits share one outcome because userUserId's text is the only binding. For
        // example, a LiveData update gives 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.userId
                com.norvovex.zennorio.architecture.viewModel.ViewModelData<java.lang.String> viewModelUserId = null;
                // A null model, null userId or null LiveData leaves the text null instead of
                // throwing.
                if (viewModel != null) {
                    viewModelUserId = viewModel.userId;
                }
                // read viewModel.userId.get()
                if (viewModelUserId != null) {
                    viewModelUserIdGet = viewModelUserId.get();
                }
                // Keeps slot 0 on whatever LiveData get() returned now: a different object
                // replaces the old one, and null empties the slot.
                updateLiveDataRegistration(0, viewModelUserIdGet);

                if (viewModelUserIdGet != null) {
                    // read viewModel.userId.get().getValue()
                    javaLangStringViewModelUserIdGet = viewModelUserIdGet.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any bit in 0x7 reaches here. setText skips the update when the shown text is already
            // equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userUserId, javaLangStringViewModelUserIdGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userId.get()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
