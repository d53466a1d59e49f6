/*
 * Binds the tool layout to a ToolFragment and wires up the close click. The constructor maps 8
 * views, wraps callback id 1 in a click listener and sets dirty bit 0x4. The first executeBindings
 * installs that listener on the ImageView in slot 1, and clicks come back through
 * _internalCallbackOnClick, which reads mView at click time. No LiveData or observable is watched,
 * so after the first pass only invalidateAll makes executeBindings change a view.
 */
package com.norvovex.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvovex.zennorio.R;

/**
 * Binds zennorio_fragment_tool to a ToolFragment. Its only event is a click on slot 1, which goes
 * to the fragment's onClickClose.
 */
public class ZennorioFragmentToolBindingImpl extends ZennorioFragmentToolBinding implements com.norvovex.zennorio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are found by id. Slot 0 (the root) and slot 1 (the close ImageView) are
        // filled by mapBindings from the views the layout tags for binding.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_bg, 2);
        sViewsWithIds.put(R.id.user_up, 3);
        sViewsWithIds.put(R.id.user_up_dec, 4);
        sViewsWithIds.put(R.id.tool_center_title, 5);
        sViewsWithIds.put(R.id.group_receipt_title, 6);
        sViewsWithIds.put(R.id.fm_user_center, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public ZennorioFragmentToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 8 slots, one per index used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ZennorioFragmentToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the only view that gets a listener; it is kept private because the base class
        // exposes no field for it.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so this alone triggers installation
                // of the listener.
                mDirtyFlags = 0x4L;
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
        // Id 2 is view and id 3 is viewModel. Any other id is rejected and returns false.
        if (2 == variableId) {
            setView((com.norvovex.zennorio.module.main.tools.ToolFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.norvovex.zennorio.module.main.tools.ToolViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable com.norvovex.zennorio.module.main.tools.ToolFragment View) {
        // Bit 0x1 is never tested in executeBindings, so the requested rebind changes no view. The
        // click reads mView when it fires, so a new fragment takes effect on the next click.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.norvovex.zennorio.module.main.tools.ToolViewModel ViewModel) {
        // Only stores the model: no flag, no notifyPropertyChanged and no rebind. executeBindings
        // never reads it, so it is visible only through getViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so an invalidation arriving mid-pass
            // sets bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvovex.zennorio.module.main.tools.ToolFragment view = mView;

        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is installed on the first pass and again only after invalidateAll.
            this.mboundView1.setOnClickListener(mCallback38);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view.onClickClose()
        boolean viewOnClickClose = false;
        // view
        com.norvovex.zennorio.module.main.tools.ToolFragment view = mView;



        // A null fragment makes the click a no-op; otherwise the click goes to onClickClose.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {



            viewOnClickClose = true;
        }
        if (viewOnClickClose) {
            view.onClickClose();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 2 (0x4L): null
    flag mapping end*/
}
