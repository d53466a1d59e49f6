/*
 * Concrete binding for the game screen layout, which has no binding expressions to evaluate. A
 * static table gives each view with an id a slot in the array that mapBindings fills from the
 * inflated tree. The constructor casts those slots to view types, passes them to the base class
 * and schedules a first rebind. The variable setters only store values, and executeBindings only
 * clears the dirty flags, so changing the view or view model never updates any view from this
 * class.
 */
package com.norvovex.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

public class ZennorioActivityGameBindingImpl extends ZennorioActivityGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null because the layout includes no other layouts.
        sIncludes = null;
        // Views with ids get slots 1 to 22, and slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerView, 1);
        sViewsWithIds.put(R.id.loading_wrapper, 2);
        sViewsWithIds.put(R.id.cloud_input, 3);
        sViewsWithIds.put(R.id.image_bg, 4);
        sViewsWithIds.put(R.id.image_bg2, 5);
        sViewsWithIds.put(R.id.image_bg3, 6);
        sViewsWithIds.put(R.id.iv_logo, 7);
        sViewsWithIds.put(R.id.image_restart_bg, 8);
        sViewsWithIds.put(R.id.loading_bg, 9);
        sViewsWithIds.put(R.id.enter_animation, 10);
        sViewsWithIds.put(R.id.tv_enter, 11);
        sViewsWithIds.put(R.id.group_starting, 12);
        sViewsWithIds.put(R.id.cl_network_detail, 13);
        sViewsWithIds.put(R.id.iv_network_mode, 14);
        sViewsWithIds.put(R.id.tv_latency, 15);
        sViewsWithIds.put(R.id.tv_miss, 16);
        sViewsWithIds.put(R.id.tv_network_bandwidth_number, 17);
        sViewsWithIds.put(R.id.tv_network_fps_number, 18);
        sViewsWithIds.put(R.id.cl_network_simple, 19);
        sViewsWithIds.put(R.id.iv_network_mode_simple, 20);
        sViewsWithIds.put(R.id.tv_latency_simple, 21);
        sViewsWithIds.put(R.id.fm_setting, 22);
    }

    public ZennorioActivityGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover the 22 id slots plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ZennorioActivityGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, then the array entries in the base constructor's
        // parameter order. For example, the first argument is bindings[13], which the table gives
        // to R.id.cl_network_detail, matching clNetworkDetail.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tag the root carried from inflation, before setRootTag stores this binding on
        // the root.
        this.playGameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit, so hasPendingBindings reports true until
                // executeBindings runs.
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
        // Ids 2 and 3 route to setView and setViewModel with a cast, which throws if the object is
        // of another type. Any other id returns false to tell the caller this layout has no such
        // variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setView((com.norvovex.zennorio.module.game.GameActivity) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.norvovex.zennorio.module.game.GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.norvovex.zennorio.module.game.GameActivity View) {
        // Only stores the value; nothing is marked dirty, because no expression in this binding
        // reads it.
        this.mView = View;
    }

    public void setViewModel(@Nullable com.norvovex.zennorio.module.game.GameViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed local fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; nothing is written to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
