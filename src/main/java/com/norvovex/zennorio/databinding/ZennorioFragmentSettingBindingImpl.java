/*
 * Connects a settings layout to a SettingFragment and a GameViewModel. The constructor pulls 57
 * views out of the layout, wraps ten callback ids in listener objects and marks the binding dirty.
 * executeBindings then installs those listeners on the first pass, copies the view model's userId
 * and nodeName strings into two text views, and observes both LiveData values so a later change
 * marks only its own bit. Clicks and checked-id changes come back through the three
 * _internalCallback methods, which switch on the callback id and forward to the fragment or view
 * model read at that moment. mDirtyFlags, guarded by this, is the state that setters, observers
 * and executeBindings share.
 */
package com.norvovex.zennorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvovex.zennorio.R;

/**
 * Implementing the three callback Listener interfaces lets each listener object made in the
 * constructor call back into this instance, carrying its fixed id.
 */
public class ZennorioFragmentSettingBindingImpl extends ZennorioFragmentSettingBinding implements com.norvovex.zennorio.generated.callback.OnClickListener.Listener, com.norvovex.zennorio.generated.callback.OnCheckedChangeListener.Listener, com.norvovex.zennorio.generated.callback.OnCheckedChangeListener1.Listener {

    /**
     * No included layouts are mapped for this layout, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 13 to 56. Slots 0 to 12 are
        // filled by mapBindings from the views the layout tags for binding: the root plus the
        // twelve views that get listeners or text. That is why only those thirteen views have
        // their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_bg, 13);
        sViewsWithIds.put(R.id.setting_bg2, 14);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.node_bg, 16);
        sViewsWithIds.put(R.id.cl_content, 17);
        sViewsWithIds.put(R.id.bg_item1, 18);
        sViewsWithIds.put(R.id.bg_item1_up, 19);
        sViewsWithIds.put(R.id.iv_card, 20);
        sViewsWithIds.put(R.id.setting_time_desc, 21);
        sViewsWithIds.put(R.id.setting_time, 22);
        sViewsWithIds.put(R.id.iv_free_time, 23);
        sViewsWithIds.put(R.id.tv_time_free_desc_up, 24);
        sViewsWithIds.put(R.id.tv_time_card, 25);
        sViewsWithIds.put(R.id.bg_item2, 26);
        sViewsWithIds.put(R.id.tv_card, 27);
        sViewsWithIds.put(R.id.tv_card_desc, 28);
        sViewsWithIds.put(R.id.btn_open_card, 29);
        sViewsWithIds.put(R.id.tv_time_pay, 30);
        sViewsWithIds.put(R.id.tv_time_pay_desc, 31);
        sViewsWithIds.put(R.id.btn_charge, 32);
        sViewsWithIds.put(R.id.tv_time_free, 33);
        sViewsWithIds.put(R.id.tv_time_free_desc, 34);
        sViewsWithIds.put(R.id.bg_item3, 35);
        sViewsWithIds.put(R.id.setting_quality, 36);
        sViewsWithIds.put(R.id.setting_quality_item1, 37);
        sViewsWithIds.put(R.id.setting_quality_item2, 38);
        sViewsWithIds.put(R.id.setting_quality_item3, 39);
        sViewsWithIds.put(R.id.setting_fps, 40);
        sViewsWithIds.put(R.id.setting_fps_30, 41);
        sViewsWithIds.put(R.id.setting_fps_60, 42);
        sViewsWithIds.put(R.id.setting_superResolution, 43);
        sViewsWithIds.put(R.id.beta_animation, 44);
        sViewsWithIds.put(R.id.superResolutionSwitch, 45);
        sViewsWithIds.put(R.id.group_superResolution, 46);
        sViewsWithIds.put(R.id.bg_item4, 47);
        sViewsWithIds.put(R.id.setting_network, 48);
        sViewsWithIds.put(R.id.iv_selected, 49);
        sViewsWithIds.put(R.id.rb_simple, 50);
        sViewsWithIds.put(R.id.rb_detail, 51);
        sViewsWithIds.put(R.id.detail_desc2, 52);
        sViewsWithIds.put(R.id.detail_desc1, 53);
        sViewsWithIds.put(R.id.detail_desc, 54);
        sViewsWithIds.put(R.id.tv_network_desc, 55);
        sViewsWithIds.put(R.id.group_network_detail, 56);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * The quality and fps groups use the app's CustomRadioGroup listener type, while the network
     * group (mCallback7) uses the platform RadioGroup type, which is why two checked-change
     * callback interfaces are implemented.
     */
    @Nullable
    private final com.norvovex.zennorio.utils.CustomRadioGroup.OnCheckedChangeListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final com.norvovex.zennorio.utils.CustomRadioGroup.OnCheckedChangeListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root and returns a 57-slot array indexed by the table above; the
     * private constructor then casts each slot to the view type the base class expects.
     */
    public ZennorioFragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ZennorioFragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 holds the userId LiveData and slot
        // 1 the nodeName LiveData, the same ids used by onFieldChange and
        // updateLiveDataRegistration. A view whose type differs from its cast throws
        // ClassCastException here, during construction.
        super(bindingComponent, root, 2
            , (com.airbnb.lottie.LottieAnimationView) bindings[44]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[32]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (androidx.constraintlayout.widget.Group) bindings[56]
            , (androidx.constraintlayout.widget.Group) bindings[46]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[49]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RadioButton) bindings[51]
            , (android.widget.RadioButton) bindings[50]
            , (android.widget.RadioGroup) bindings[9]
            , (com.norvovex.zennorio.utils.CustomRadioGroup) bindings[7]
            , (com.norvovex.zennorio.utils.CustomRadioGroup) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RadioButton) bindings[41]
            , (android.widget.RadioButton) bindings[42]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.CheckBox) bindings[45]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[3]
            );
        // These views carry binding tags so mapBindings can find them; clearing the tags once they
        // are mapped leaves getTag free for other code.
        this.bgItem5.setTag(null);
        this.bgItem6.setTag(null);
        this.btnFreeTime.setTag(null);
        this.btnNetwork.setTag(null);
        this.btnQualityTips.setTag(null);
        this.btnSuperResolutionTips.setTag(null);
        this.ivFull.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rgNetworkMode.setTag(null);
        this.rgSettingFps.setTag(null);
        this.rgSettingQuality.setTag(null);
        this.tvNodeName.setTag(null);
        this.userId.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 6);
        // Each wrapper keeps the id it is given, and the callback switches route on that id rather
        // than the field name. For example, mCallback2 carries 2 and reaches onClickBtnFreeTime.
        // Ids 4 and 5 go to _internalCallbackOnCheckedChanged, and id 7 goes to
        // _internalCallbackOnCheckedChanged1.
        mCallback2 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.norvovex.zennorio.generated.callback.OnCheckedChangeListener(this, 5);
        mCallback1 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.norvovex.zennorio.generated.callback.OnCheckedChangeListener(this, 4);
        mCallback10 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.norvovex.zennorio.generated.callback.OnCheckedChangeListener1(this, 7);
        mCallback3 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 3);
        // Runs last, after every callback field is assigned, so the first executeBindings installs
        // non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with just 0x10. Every mask in executeBindings includes
                // 0x10, so this one bit is enough to reinstall all listeners and reset both texts.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is judged from the flags alone, since this binding has no included child
        // bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2 and 1 are the variable ids for view and activityViewModel. Any other id changes
        // nothing and returns false, telling the caller the variable was not accepted.
        boolean variableSet = true;
        if (2 == variableId) {
            setView((com.norvovex.zennorio.module.game.setting.SettingFragment) variable);
        }
        else if (1 == variableId) {
            setActivityViewModel((com.norvovex.zennorio.module.game.GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable com.norvovex.zennorio.module.game.setting.SettingFragment View) {
        // Bit 0x4 appears in none of the masks in executeBindings, so the rebind requested here
        // changes no view. The callbacks read mView when they fire, so a new fragment takes effect
        // on the next click.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActivityViewModel(@Nullable com.norvovex.zennorio.module.game.GameViewModel ActivityViewModel) {
        // Bit 0x8 falls inside both 0x1a and 0x19. The next pass therefore re-reads nodeName and
        // userId from the new model, moves both LiveData observers to the new model's LiveData and
        // resets both texts.
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is userId and 1 is
        // nodeName. Returning true makes the base class schedule a rebind; any other slot returns
        // false and nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelUserIdGet((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityViewModelNodeNameGet((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelUserIdGet(androidx.lifecycle.LiveData<java.lang.String> ActivityViewModelUserIdGet, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData observer reports, sets the bit.
        // Example: userId gets a new string, so the flags become 0x1. In the next pass 0x1 & 0x1a
        // is 0 and 0x1 & 0x10 is 0, so only the userId text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewModelNodeNameGet(androidx.lifecycle.LiveData<java.lang.String> ActivityViewModelNodeNameGet, int fieldId) {
        // Same rule for nodeName: its bit 0x2 passes the 0x1a test but fails 0x19 and 0x10, so
        // only tvNodeName is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter or LiveData change that lands
        // during this pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvovex.zennorio.module.game.setting.SettingFragment view = mView;
        java.lang.String activityViewModelNodeNameGetValue = null;
        com.norvovex.zennorio.architecture.viewModel.ViewModelData<java.lang.String> activityViewModelUserId = null;
        androidx.lifecycle.LiveData<java.lang.String> activityViewModelUserIdGet = null;
        java.lang.String activityViewModelUserIdGetValue = null;
        com.norvovex.zennorio.module.game.GameViewModel activityViewModel = mActivityViewModel;
        com.norvovex.zennorio.architecture.viewModel.ViewModelData<java.lang.String> activityViewModelNodeName = null;
        androidx.lifecycle.LiveData<java.lang.String> activityViewModelNodeNameGet = null;

        // 0x1b is 0x1 | 0x2 | 0x8 | 0x10, so this block runs for any change that can affect either
        // string. Example: with flags 0x2, the 0x1a branch runs and the 0x19 branch is skipped.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                // Each link in the chain is null-checked. If the model, its nodeName holder or the
                // LiveData is null, the value stays null and the text view is set to null.
                if (activityViewModel != null) {
                    // read activityViewModel.nodeName
                    activityViewModelNodeName = activityViewModel.nodeName;
                }
                if (activityViewModelNodeName != null) {
                    // read activityViewModel.nodeName.get()
                    activityViewModelNodeNameGet = activityViewModelNodeName.get();
                }
                // Registers an observer on the LiveData under slot 1 even when it is null. A null
                // argument drops the previous observer, so the old model's LiveData stops
                // triggering rebinds after the model is replaced.
                updateLiveDataRegistration(1, activityViewModelNodeNameGet);


                if (activityViewModelNodeNameGet != null) {
                    // read activityViewModel.nodeName.get().getValue()
                    activityViewModelNodeNameGetValue = activityViewModelNodeNameGet.getValue();
                }
            }
            // Mirrors the nodeName branch for userId, using slot 0 and bit 0x1.
            if ((dirtyFlags & 0x19L) != 0) {

                if (activityViewModel != null) {
                    // read activityViewModel.userId
                    activityViewModelUserId = activityViewModel.userId;
                }
                if (activityViewModelUserId != null) {
                    // read activityViewModel.userId.get()
                    activityViewModelUserIdGet = activityViewModelUserId.get();
                }
                updateLiveDataRegistration(0, activityViewModelUserIdGet);


                if (activityViewModelUserIdGet != null) {
                    // read activityViewModel.userId.get().getValue()
                    activityViewModelUserIdGetValue = activityViewModelUserIdGet.getValue();
                }
            }
        }
        // Bit 0x10 is set only by invalidateAll, so the listeners are installed on the first pass
        // and after explicit invalidation, never on ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            // bgItem5 carries id 9 (onClickBtnService on the fragment), and bgItem6 carries id 10
            // (onClickBtnDownload on the view model).
            this.bgItem5.setOnClickListener(mCallback9);
            this.bgItem6.setOnClickListener(mCallback10);
            this.btnFreeTime.setOnClickListener(mCallback2);
            this.btnNetwork.setOnClickListener(mCallback8);
            this.btnQualityTips.setOnClickListener(mCallback3);
            this.btnSuperResolutionTips.setOnClickListener(mCallback6);
            this.ivFull.setOnClickListener(mCallback1);
            // With no inverse listener, the platform adapter installs mCallback7 directly as the
            // group's checked-change listener, and no value is written back into a bound variable.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.rgNetworkMode, mCallback7, (androidx.databinding.InverseBindingListener)null);
            // Both custom groups go through the app's CustomRadioGroupBindingAdapter, also with a
            // null inverse listener: fps uses id 5 and quality uses id 4.
            com.norvovex.zennorio.utils.CustomRadioGroupBindingAdapter.setListeners(this.rgSettingFps, mCallback5, (androidx.databinding.InverseBindingListener)null);
            com.norvovex.zennorio.utils.CustomRadioGroupBindingAdapter.setListeners(this.rgSettingQuality, mCallback4, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter skips the update when the new text equals the current one, so a repeated
            // identical value does not re-layout the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNodeName, activityViewModelNodeNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userId, activityViewModelUserIdGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        com.norvovex.zennorio.module.game.setting.SettingFragment view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view.closeSettingFragment()
        boolean viewCloseSettingFragment = false;
        // view.onClickBtnFreeTime()
        boolean viewOnClickBtnFreeTime = false;
        // activityViewModel != null
        boolean activityViewModelJavaLangObjectNull = false;
        // view.onClickBtnService()
        boolean viewOnClickBtnService = false;
        // activityViewModel
        com.norvovex.zennorio.module.game.GameViewModel activityViewModel = mActivityViewModel;
        // view.onClickBtnNetworkDisplaySetting()
        boolean viewOnClickBtnNetworkDisplaySetting = false;
        // view.onClickBtnQualityTips()
        boolean viewOnClickBtnQualityTips = false;
        // view.onClickBtnSuperResolutionTips()
        boolean viewOnClickBtnSuperResolutionTips = false;


        // mView and mActivityViewModel are copied to locals on entry, so a concurrent setter
        // cannot swap the target between the null check and the call. An id that matches no case
        // does nothing.
        switch(sourceId) {
            case 1: {
                // A null fragment turns the click into a no-op rather than an exception; every
                // fragment case follows this pattern.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    viewCloseSettingFragment = true;
                }
                if (viewCloseSettingFragment) {
                    view.closeSettingFragment();
                }
                break;
            }
            case 2: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    viewOnClickBtnFreeTime = true;
                }
                if (viewOnClickBtnFreeTime) {
                    view.onClickBtnFreeTime();
                }
                break;
            }
            case 9: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    viewOnClickBtnService = true;
                }
                if (viewOnClickBtnService) {
                    view.onClickBtnService();
                }
                break;
            }
            // Id 10 checks the view model, not the fragment, so this click works only after
            // setActivityViewModel has supplied a non-null model.
            case 10: {
                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {



                    activityViewModel.onClickBtnDownload();
                }
                break;
            }
            case 8: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    viewOnClickBtnNetworkDisplaySetting = true;
                }
                if (viewOnClickBtnNetworkDisplaySetting) {
                    view.onClickBtnNetworkDisplaySetting();
                }
                break;
            }
            case 3: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    viewOnClickBtnQualityTips = true;
                }
                if (viewOnClickBtnQualityTips) {
                    view.onClickBtnQualityTips();
                }
                break;
            }
            case 6: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    viewOnClickBtnSuperResolutionTips = true;
                }
                if (viewOnClickBtnSuperResolutionTips) {
                    view.onClickBtnSuperResolutionTips();
                }
                break;
            }
        }
    }
    /**
     * Receives ids 4 and 5 from the two CustomRadioGroup listeners. Only callbackArg_1, the
     * checked id, is forwarded; the group argument is unused.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , com.norvovex.zennorio.utils.CustomRadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view.onCheckedChangedQuality(checkedId)
        boolean viewOnCheckedChangedQualityCheckedId = false;
        // view.onCheckedChangedFps(checkedId)
        boolean viewOnCheckedChangedFpsCheckedId = false;
        // view
        com.norvovex.zennorio.module.game.setting.SettingFragment view = mView;



        switch(sourceId) {
            case 4: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    viewOnCheckedChangedQualityCheckedId = true;
                }
                if (viewOnCheckedChangedQualityCheckedId) {
                    // Quality selections from rgSettingQuality (id 4) reach the fragment with the
                    // checked id.
                    view.onCheckedChangedQuality(callbackArg_1);
                }
                break;
            }
            case 5: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    viewOnCheckedChangedFpsCheckedId = true;
                }
                if (viewOnCheckedChangedFpsCheckedId) {
                    // Fps selections from rgSettingFps (id 5) take the same route.
                    view.onCheckedChangedFps(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Only mCallback7 uses this interface, so sourceId is not checked. The network group's checked
     * id goes to the fragment when one is set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // view
        com.norvovex.zennorio.module.game.setting.SettingFragment view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view.onCheckedChangedNetworkMode(checkId)
        boolean viewOnCheckedChangedNetworkModeCheckId = false;



        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {



            viewOnCheckedChangedNetworkModeCheckId = true;
        }
        if (viewOnCheckedChangedNetworkModeCheckId) {
            view.onCheckedChangedNetworkMode(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityViewModel.userId.get()
        flag 1 (0x2L): activityViewModel.nodeName.get()
        flag 2 (0x4L): view
        flag 3 (0x8L): activityViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
