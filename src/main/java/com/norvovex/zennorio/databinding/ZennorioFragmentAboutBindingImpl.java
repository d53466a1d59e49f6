/*
 * Binds the about screen's layout to an AboutViewModel and turns taps on nine text rows into calls
 * on that view model. The constructor collects the layout's views into an 18-slot array, hands
 * them to the superclass, and creates nine click relays numbered 1 to 9 that all call back into
 * _internalCallbackOnClick. Dirty bits, shared under the object lock, decide what executeBindings
 * does: bit 0x2, set by invalidateAll, attaches the relays to the rows, while bit 0x1, set by
 * setViewModel, only schedules a rebind. The view model is read at tap time, so a later
 * setViewModel changes where taps go without reattaching any listener.
 */
package com.norvovex.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvovex.zennorio.R;

public class ZennorioFragmentAboutBindingImpl extends ZennorioFragmentAboutBinding implements com.norvovex.zennorio.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views that carry no binding expression to their slot in the bindings array,
        // here slots 10 to 17; mapBindings fills the remaining slots from the layout's binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_app_icon_bg, 10);
        sViewsWithIds.put(R.id.app_name, 11);
        sViewsWithIds.put(R.id.app_version, 12);
        sViewsWithIds.put(R.id.about_line, 13);
        sViewsWithIds.put(R.id.line1, 14);
        sViewsWithIds.put(R.id.line2, 15);
        sViewsWithIds.put(R.id.line3, 16);
        sViewsWithIds.put(R.id.line4, 17);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because none of the views passed to the
     * superclass is the root.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each relay carries its own number, which is the name's number minus 10 (mCallback17 carries
     * 7), so one dispatch method can tell which row was tapped.
     */
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback18;

    public ZennorioFragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slot 0 is the root, slots 1 to 9 are the clickable rows and slots
        // 10 to 17 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ZennorioFragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; slot 13
        // (about_line), for example, is passed fifth. The 0 is the number of observable fields
        // this binding watches, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            );
        // Clears the binding tags that mapBindings used to locate these views, leaving each view's
        // tag free.
        this.aboutDesc1.setTag(null);
        this.aboutDesc2.setTag(null);
        this.aboutDesc3.setTag(null);
        this.aboutDesc4.setTag(null);
        this.aboutPersonal.setTag(null);
        this.aboutPrivacy.setTag(null);
        this.aboutPrivacyChild.setTag(null);
        this.aboutProtocol.setTag(null);
        this.aboutThird.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 7);
        mCallback15 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 9);
        mCallback16 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 6);
        mCallback14 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 8);
        // The field initialiser set every dirty bit; invalidateAll replaces them with 0x2 and
        // requests the first executeBindings, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending 0x1 is dropped, with no effect, since
                // executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including a lone 0x1 from setViewModel, even though
            // executeBindings changes no view for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the same id that setViewModel notifies with; any other id leaves the binding
        // untouched and returns false.
        if (3 == variableId) {
            setViewModel((com.norvovex.zennorio.module.main.userCenter.about.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norvovex.zennorio.module.main.userCenter.about.AboutViewModel ViewModel) {
        // Written outside the lock; the click dispatch reads this field directly, so taps reach
        // the new view model even before a rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them in one locked step, so bits set while this pass runs
            // stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvovex.zennorio.module.main.userCenter.about.AboutViewModel viewModel = mViewModel;
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Rows and relays: desc1 to desc4 get relays 6 to 9, protocol 1, privacy 2, privacy
            // child 3, third 4 and personal 5.
            this.aboutDesc1.setOnClickListener(mCallback16);
            this.aboutDesc2.setOnClickListener(mCallback17);
            this.aboutDesc3.setOnClickListener(mCallback18);
            this.aboutDesc4.setOnClickListener(mCallback19);
            this.aboutPersonal.setOnClickListener(mCallback15);
            this.aboutPrivacy.setOnClickListener(mCallback12);
            this.aboutPrivacyChild.setOnClickListener(mCallback13);
            this.aboutProtocol.setOnClickListener(mCallback11);
            this.aboutThird.setOnClickListener(mCallback14);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call in each case use the same object;
        // with no view model set, every tap does nothing.
        com.norvovex.zennorio.module.main.userCenter.about.AboutViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the relay number: 1 calls skipToAgreementPublicUrl, 2
        // skipToPersonalPrivacyUrl, 3 skipToChildPrivacyUrl, 4 skipToSdkListUrl, 5
        // skipToPersonalListUrl, and 6 to 9, the four description rows, each call skipToIcpUrl.
        // Any other number matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.skipToAgreementPublicUrl();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.skipToPersonalPrivacyUrl();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.skipToChildPrivacyUrl();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.skipToSdkListUrl();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.skipToPersonalListUrl();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.skipToIcpUrl();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.skipToIcpUrl();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.skipToIcpUrl();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.skipToIcpUrl();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
