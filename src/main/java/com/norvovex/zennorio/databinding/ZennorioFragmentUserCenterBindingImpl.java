/*
 * Wires the zennorio_fragment_user_center layout to a UserCenterFragment: three views get click
 * listeners that call the fragment's onClickClose or onSelectTab. The constructor maps twelve view
 * slots, creates three callback OnClickListener objects that each carry a source id and point back
 * to this binding, and calls invalidateAll. The first executeBindings pass sees bit 0x4 and
 * attaches the listeners. A click then enters _internalCallbackOnClick, which reads mView at that
 * moment and picks the fragment method by source id.
 */
package com.norvovex.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

public class ZennorioFragmentUserCenterBindingImpl extends ZennorioFragmentUserCenterBinding implements com.norvovex.zennorio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4–11 come from resource ids. Slots 0–3 (the root, mboundView1 and the two tab
        // titles) have no entry and are found by tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_bg, 4);
        sViewsWithIds.put(R.id.user_up, 5);
        sViewsWithIds.put(R.id.user_up_dec, 6);
        sViewsWithIds.put(R.id.user_center_title, 7);
        sViewsWithIds.put(R.id.receipt_title_free_select, 8);
        sViewsWithIds.put(R.id.receipt_title_pay_select, 9);
        sViewsWithIds.put(R.id.group_receipt_title, 10);
        sViewsWithIds.put(R.id.fm_user_center, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback35;

    public ZennorioFragmentUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 counts the root, three views found by tag and eight views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ZennorioFragmentUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots are reserved, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.receiptTitleFree.setTag(null);
        this.receiptTitlePay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 3);
        mCallback34 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 1);
        mCallback35 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 2);
        // Comes after the listeners are created, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests only bit 0x4, so this assignment is what gets the
                // listeners attached.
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
        // 2 selects the fragment and 3 the view model; any other id returns false. An object of
        // the wrong type throws ClassCastException in the cast.
        if (2 == variableId) {
            setView((com.norvovex.zennorio.module.main.userCenter.UserCenterFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.norvovex.zennorio.module.main.userCenter.UserCenterFragment View) {
        this.mView = View;
        synchronized(this) {
            // Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x4. A new
            // fragment still takes effect because each click reads mView.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel ViewModel) {
        // Stores the reference without setting a flag, notifying or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and clear happen under the lock, so a flag set during the pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        com.norvovex.zennorio.module.main.userCenter.UserCenterFragment view = mView;

        // True only after invalidateAll. The listener objects do not depend on mView, so they are
        // attached once and left in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback34);
            this.receiptTitleFree.setOnClickListener(mCallback35);
            this.receiptTitlePay.setOnClickListener(mCallback36);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        com.norvovex.zennorio.module.main.userCenter.UserCenterFragment view = mView;



        // With mView null, a click does nothing, and an unknown sourceId matches no case. For
        // example, a tap on receiptTitlePay arrives with sourceId 3 and calls onSelectTab(1);
        // receiptTitleFree gives 2 and onSelectTab(0).
        switch(sourceId) {
            case 3: {
                // view.onSelectTab(1)
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.onSelectTab(1);
                }
                break;
            }
            case 1: {
                // view.onClickClose()
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.onClickClose();
                }
                break;
            }
            case 2: {
                // view.onSelectTab(0)
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.onSelectTab(0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
