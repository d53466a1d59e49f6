/*
 * Base type for the tool layout binding. Its constructor receives views the subclass has already
 * located and keeps them in public final fields. Every static inflate and bind method resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.zennorio_fragment_tool, which produces the
 * concrete subclass. Callers hold this type and set the two variables through the abstract
 * setters.
 */
package com.norvovex.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

/**
 * Holds the views of R.layout.zennorio_fragment_tool plus the bindable ToolViewModel and
 * ToolFragment. The subclass defines how the variables are applied.
 */
public abstract class ZennorioFragmentToolBinding extends ViewDataBinding {
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fmUserCenter;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupReceiptTitle;
    @NonNull
    public final android.widget.TextView toolCenterTitle;
    @NonNull
    public final android.widget.ImageView userBg;
    @NonNull
    public final android.widget.ImageView userUp;
    @NonNull
    public final android.widget.ImageView userUpDec;
    @Bindable
    protected com.norvovex.zennorio.module.main.tools.ToolViewModel mViewModel;
    @Bindable
    protected com.norvovex.zennorio.module.main.tools.ToolFragment mView;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The views
     * arrive already cast, so each field is assigned once here.
     */
    protected ZennorioFragmentToolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView fmUserCenter
        , androidx.constraintlayout.widget.Group groupReceiptTitle
        , android.widget.TextView toolCenterTitle
        , android.widget.ImageView userBg
        , android.widget.ImageView userUp
        , android.widget.ImageView userUpDec
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fmUserCenter = fmUserCenter;
        this.groupReceiptTitle = groupReceiptTitle;
        this.toolCenterTitle = toolCenterTitle;
        this.userBg = userBg;
        this.userUp = userUp;
        this.userUpDec = userUpDec;
    }
    /**
     * The subclass decides whether setting a variable triggers a rebind. The getters only return
     * the stored field, which is null until a setter runs.
     */
    public abstract void setViewModel(@Nullable com.norvovex.zennorio.module.main.tools.ToolViewModel ViewModel);
    @Nullable
    public com.norvovex.zennorio.module.main.tools.ToolViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setView(@Nullable com.norvovex.zennorio.module.main.tools.ToolFragment View);
    @Nullable
    public com.norvovex.zennorio.module.main.tools.ToolFragment getView() {
        return mView;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil. attachToRoot follows
     * LayoutInflater: when true, the inflated view is added to root.
     */
    @NonNull
    public static ZennorioFragmentToolBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because inflateInternal returns the binding class registered for this layout
     * id.
     */
    @NonNull
    @Deprecated
    public static ZennorioFragmentToolBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ZennorioFragmentToolBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.zennorio_fragment_tool, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent: root is null and the view is not attached.
     */
    @NonNull
    public static ZennorioFragmentToolBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ZennorioFragmentToolBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ZennorioFragmentToolBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.zennorio_fragment_tool, null, false, component);
    }
    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ZennorioFragmentToolBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ZennorioFragmentToolBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of zennorio_fragment_tool, otherwise the cast or the binding
        // fails.
        return (ZennorioFragmentToolBinding)bind(component, view, R.layout.zennorio_fragment_tool);
    }
}
