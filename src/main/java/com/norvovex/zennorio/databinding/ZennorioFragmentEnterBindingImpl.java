/*
 * Connects the enter screen's views to its fragment and view model through Android data binding.
 * The constructor maps the inflated view tree into fixed slots, passes the views to the
 * superclass, clears their tags, creates the click callbacks and then marks everything dirty.
 * Setters and LiveData changes each set a bit in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and redoes only the work the bits select. Each click
 * enters _internalCallbackOnClick with its source id and reads the fragment or view model that is
 * current at that moment.
 */
package com.norvovex.zennorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvovex.zennorio.R;

/**
 * Binds the enter layout to an EnterViewModel ("viewModel") and an EnterFragment ("view"). The
 * user id and the free and paid minutes follow the view model's LiveData; fourteen clicks arrive
 * as numbered callbacks and go to the fragment or the view model.
 */
public class ZennorioFragmentEnterBindingImpl extends ZennorioFragmentEnterBinding implements com.norvovex.zennorio.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included layouts are mapped into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the Object[] that mapBindings fills; the private constructor
     * casts from those same indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 are the views with a text or a click, found by their binding tags. Slots
        // 18 to 50 are the views found only by id. 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Each slot here must match the cast in the private constructor. For example,
        // constraint_layout_full sits at 18, and the constructor passes bindings[18] as a
        // FrameLayout, so moving an entry means changing its cast as well.
        sViewsWithIds.put(R.id.constraint_layout_full, 18);
        sViewsWithIds.put(R.id.constraint_layout, 19);
        sViewsWithIds.put(R.id.user_bg, 20);
        sViewsWithIds.put(R.id.iv_main_head, 21);
        sViewsWithIds.put(R.id.notice_red, 22);
        sViewsWithIds.put(R.id.head_bg, 23);
        sViewsWithIds.put(R.id.free_time, 24);
        sViewsWithIds.put(R.id.minute_up, 25);
        sViewsWithIds.put(R.id.iv_main_line, 26);
        sViewsWithIds.put(R.id.pay_time, 27);
        sViewsWithIds.put(R.id.minute_down, 28);
        sViewsWithIds.put(R.id.card_bg, 29);
        sViewsWithIds.put(R.id.card_bg2, 30);
        sViewsWithIds.put(R.id.card_icon, 31);
        sViewsWithIds.put(R.id.card_desc, 32);
        sViewsWithIds.put(R.id.card_time, 33);
        sViewsWithIds.put(R.id.card_time_on_pre, 34);
        sViewsWithIds.put(R.id.card_time_on_day, 35);
        sViewsWithIds.put(R.id.card_time_on_suf, 36);
        sViewsWithIds.put(R.id.card_experience_time_on_pre, 37);
        sViewsWithIds.put(R.id.card_experience_time_on_day, 38);
        sViewsWithIds.put(R.id.card_experience_desc, 39);
        // Slot 40 is cast to LottieAnimationView in the constructor, so this view in the layout
        // must be that type.
        sViewsWithIds.put(R.id.btn_open_ani, 40);
        sViewsWithIds.put(R.id.shop_red, 41);
        sViewsWithIds.put(R.id.iv_tips_bg, 42);
        sViewsWithIds.put(R.id.iv_tips_arrow, 43);
        sViewsWithIds.put(R.id.tv_tips_pay_time, 44);
        sViewsWithIds.put(R.id.tv_tips_coin, 45);
        sViewsWithIds.put(R.id.tv_tips_coin_desc, 46);
        // Slots 47 to 50 are cast to ConstraintLayout Group.
        sViewsWithIds.put(R.id.group_card_on, 47);
        sViewsWithIds.put(R.id.group_experience_card_on, 48);
        sViewsWithIds.put(R.id.group_experience_desc, 49);
        sViewsWithIds.put(R.id.group_tips, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    /**
     * Each mCallbackN is built with source id N minus 38. For example, mCallback40 has id 2 and
     * reaches viewModel.onClickBtnService. The source id, not the field name, picks the case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Source id 13; executeBindings puts it on startGame, and a click calls
     * viewModel.onClickEnterGame().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    /**
     * mapBindings walks the root and fills a 51-element array, placing views found by tag or by
     * the id table at their slot numbers.
     */
    public ZennorioFragmentEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 covers slots 0 through 50.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * The private constructor takes the filled slot array so each view is cast once and handed to
     * the superclass as a final field.
     */
    private ZennorioFragmentEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: 0 is leftMinutePay, 1 is userId and 2 is leftMinuteFree. The
        // casts follow the superclass parameter order, which is alphabetical by field name.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[40]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[47]
            , (androidx.constraintlayout.widget.Group) bindings[48]
            , (androidx.constraintlayout.widget.Group) bindings[49]
            , (androidx.constraintlayout.widget.Group) bindings[50]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags so they do not stay on the views.
        this.btnCard.setTag(null);
        this.btnCharge.setTag(null);
        this.btnDownload.setTag(null);
        this.btnExit.setTag(null);
        this.btnFreeTime.setTag(null);
        this.btnNotice.setTag(null);
        this.btnPayTime.setTag(null);
        this.btnScan.setTag(null);
        this.btnService.setTag(null);
        this.btnTool.setTag(null);
        this.btnUserCenter.setTag(null);
        this.cardExperienceDescIm.setTag(null);
        this.ivTipsClose.setTag(null);
        // The root ConstraintLayout at slot 0 is held only here and not exposed by the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minuteFree.setTag(null);
        this.minutePay.setTag(null);
        this.startGame.setTag(null);
        this.userId.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback44 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 6);
        // The order of creation does not matter; only the source id passed to each callback
        // decides which case a click reaches.
        mCallback40 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 10);
        mCallback45 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 7);
        mCallback41 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 3);
        mCallback49 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 11);
        mCallback52 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 14);
        mCallback46 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 8);
        mCallback42 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 4);
        mCallback50 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 12);
        mCallback39 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 1);
        mCallback47 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 9);
        mCallback43 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 5);
        mCallback51 = new com.norvovex.zennorio.generated.callback.OnClickListener(this, 13);
        // Runs last, once all callback fields are assigned, because the first pass triggered by it
        // attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters and LiveData callbacks write and
        // executeBindings reads and clears.
        synchronized(this) {
                // 0x20 is in every mask below, so one full pass reads all texts and attaches the
                // listeners.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the view bit 0x8 alone, even though that bit makes
            // executeBindings do nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and turns false only when the id belongs to neither variable this layout
        // uses.
        boolean variableSet = true;
        // 2 is the id of view and 3 is the id of viewModel. Any other id (the activity view model,
        // 1) returns false.
        if (2 == variableId) {
            // The cast throws ClassCastException if id 2 is paired with an object that is not an
            // EnterFragment.
            setView((com.norvovex.zennorio.module.main.enter.EnterFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.norvovex.zennorio.module.main.enter.EnterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.norvovex.zennorio.module.main.enter.EnterFragment View) {
        // The field is assigned before the flag is set, so a click handled after this point
        // already sees the new fragment.
        this.mView = View;
        synchronized(this) {
            // No text depends on the view; the callbacks read mView at click time.
            mDirtyFlags |= 0x8L;
        }
        // Reports the change of property id 2 to any callbacks registered on this binding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.norvovex.zennorio.module.main.enter.EnterViewModel ViewModel) {
        // Assigned before the flag is set so that the next pass reads the new view model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model re-reads all three texts and moves the LiveData registrations.
            mDirtyFlags |= 0x10L;
        }
        // Reports the change of property id 3, the viewModel variable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 for
        // leftMinutePay, 1 for userId and 2 for leftMinuteFree.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftMinutePayGet((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserIdGet((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftMinuteFreeGet((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelLeftMinutePayGet(androidx.lifecycle.LiveData<java.lang.String> ViewModelLeftMinutePayGet, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the text dirty. Returning true lets
        // the superclass request the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0x31, so just the paid-minutes text is read again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserIdGet(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserIdGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only in mask 0x32, so just the user id text is read again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftMinuteFreeGet(androidx.lifecycle.LiveData<java.lang.String> ViewModelLeftMinuteFreeGet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies only in mask 0x34, so just the free-minutes text is read again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and then cleared while the lock is held. A change that arrives
        // during the pass sets new bits, which schedule the next pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null. A missing view model, a missing ViewModelData or an unset
        // LiveData therefore ends as a null text.
        com.norvovex.zennorio.architecture.viewModel.ViewModelData<java.lang.String> viewModelLeftMinutePay = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLeftMinutePayGet = null;
        java.lang.String viewModelLeftMinutePayGetValue = null;
        com.norvovex.zennorio.architecture.viewModel.ViewModelData<java.lang.String> viewModelUserId = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserIdGet = null;
        java.lang.String viewModelUserIdGetValue = null;
        com.norvovex.zennorio.architecture.viewModel.ViewModelData<java.lang.String> viewModelLeftMinuteFree = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLeftMinuteFreeGet = null;
        java.lang.String viewModelLeftMinuteFreeGetValue = null;
        // The view model is read once, so the whole pass works with a single instance even if
        // setViewModel runs at the same time.
        com.norvovex.zennorio.module.main.enter.EnterViewModel viewModel = mViewModel;

        // 0x37 is every flag but the view's (0x8), so a new fragment alone reads nothing.
        if ((dirtyFlags & 0x37L) != 0) {


            // The mask 0x31 is made of this LiveData's bit 0x1, the new-view-model bit 0x10 and
            // the full-rebind bit 0x20. For example, if only userId fires, dirtyFlags is 0x2, and
            // 0x2 & 0x31 is 0, so this block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftMinutePay
                        viewModelLeftMinutePay = viewModel.leftMinutePay;
                    }
                    if (viewModelLeftMinutePay != null) {
                        // read viewModel.leftMinutePay.get()
                        viewModelLeftMinutePayGet = viewModelLeftMinutePay.get();
                    }
                    // Called even when the LiveData is null, so a LiveData left from an earlier
                    // view model stops being observed in slot 0.
                    updateLiveDataRegistration(0, viewModelLeftMinutePayGet);


                    // getValue returns null until a value is set, and the text then shows empty.
                    if (viewModelLeftMinutePayGet != null) {
                        // read viewModel.leftMinutePay.get().getValue()
                        viewModelLeftMinutePayGetValue = viewModelLeftMinutePayGet.getValue();
                    }
            }
            // The mask 0x32 is userId's bit 0x2 together with 0x10 and 0x20.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userId
                        viewModelUserId = viewModel.userId;
                    }
                    if (viewModelUserId != null) {
                        // read viewModel.userId.get()
                        viewModelUserIdGet = viewModelUserId.get();
                    }
                    // Slot 1 must match case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelUserIdGet);


                    if (viewModelUserIdGet != null) {
                        // read viewModel.userId.get().getValue()
                        viewModelUserIdGetValue = viewModelUserIdGet.getValue();
                    }
            }
            // The mask 0x34 is leftMinuteFree's bit 0x4 together with 0x10 and 0x20.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftMinuteFree
                        viewModelLeftMinuteFree = viewModel.leftMinuteFree;
                    }
                    if (viewModelLeftMinuteFree != null) {
                        // read viewModel.leftMinuteFree.get()
                        viewModelLeftMinuteFreeGet = viewModelLeftMinuteFree.get();
                    }
                    // Slot 2 must match case 2 in onFieldChange.
                    updateLiveDataRegistration(2, viewModelLeftMinuteFreeGet);


                    if (viewModelLeftMinuteFreeGet != null) {
                        // read viewModel.leftMinuteFree.get().getValue()
                        viewModelLeftMinuteFreeGetValue = viewModelLeftMinuteFreeGet.getValue();
                    }
            }
        }
        // Listeners are attached only on a full invalidate; the callbacks are final fields.
        if ((dirtyFlags & 0x20L) != 0) {

            // btnCard receives the callback with source id 12, so a click calls
            // viewModel.onClickBtnCard().
            this.btnCard.setOnClickListener(mCallback50);
            this.btnCharge.setOnClickListener(mCallback48);
            this.btnDownload.setOnClickListener(mCallback44);
            this.btnExit.setOnClickListener(mCallback45);
            this.btnFreeTime.setOnClickListener(mCallback46);
            // btnNotice receives source id 1, which calls viewModel.onClickBtnNotice with the
            // clicked view.
            this.btnNotice.setOnClickListener(mCallback39);
            this.btnPayTime.setOnClickListener(mCallback47);
            this.btnScan.setOnClickListener(mCallback41);
            this.btnService.setOnClickListener(mCallback40);
            this.btnTool.setOnClickListener(mCallback42);
            this.btnUserCenter.setOnClickListener(mCallback43);
            // The experience-card image receives source id 11, which calls
            // view.onClickExperienceCardQa() on the fragment.
            this.cardExperienceDescIm.setOnClickListener(mCallback49);
            // The tips close icon receives source id 14, which calls view.onClickCloseTips().
            this.ivTipsClose.setOnClickListener(mCallback52);
            this.startGame.setOnClickListener(mCallback51);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
        // current one, so a rebind with unchanged values does not reset the text.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minuteFree, viewModelLeftMinuteFreeGetValue);
        }
        // The value comes from the 0x31 block above. Both blocks use the same mask, so the text is
        // never set from a value that was not read.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minutePay, viewModelLeftMinutePayGetValue);
        }
        // The same pairing holds for the user id, through mask 0x32.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userId, viewModelUserIdGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        com.norvovex.zennorio.module.main.enter.EnterFragment view = mView;
        // viewModel
        com.norvovex.zennorio.module.main.enter.EnterViewModel viewModel = mViewModel;
        // view != null
        boolean viewJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives before its target is set is ignored.
        switch(sourceId) {
            // Cases 1, 2, 3 and 6 pass the clicked view on to the view model. There is no default
            // case, so an unknown source id does nothing.
            case 1: {
                // viewModel.onClickBtnNotice(callbackArg_0)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBtnNotice(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel.onClickBtnService(callbackArg_0)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBtnService(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel.onClickBtnScan(callbackArg_0)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBtnScan(callbackArg_0);
                }
                break;
            }
            // Cases 4, 5, 8, 9, 11 and 14 go to the fragment rather than the view model.
            case 4: {
                // view.onClickBtnTool(callbackArg_0)
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.onClickBtnTool(callbackArg_0);
                }
                break;
            }
            case 5: {
                // view.onClickBtnUserCenter(callbackArg_0)
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.onClickBtnUserCenter(callbackArg_0);
                }
                break;
            }
            case 6: {
                // viewModel.onClickBtnDownload(callbackArg_0)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBtnDownload(callbackArg_0);
                }
                break;
            }
            // From case 7 on, the targets take no argument and the clicked view is dropped.
            case 7: {
                // viewModel.onClickBtnExit()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBtnExit();
                }
                break;
            }
            case 8: {
                // view.onClickBtnFreeTime()
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.onClickBtnFreeTime();
                }
                break;
            }
            case 9: {
                // view.onClickBtnPayTime()
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.onClickBtnPayTime();
                }
                break;
            }
            case 10: {
                // viewModel.onClickBtnCharge()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBtnCharge();
                }
                break;
            }
            case 11: {
                // view.onClickExperienceCardQa()
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.onClickExperienceCardQa();
                }
                break;
            }
            case 12: {
                // viewModel.onClickBtnCard()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBtnCard();
                }
                break;
            }
            case 13: {
                // viewModel.onClickEnterGame()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickEnterGame();
                }
                break;
            }
            case 14: {
                // view.onClickCloseTips()
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.onClickCloseTips();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftMinutePay.get()
        flag 1 (0x2L): viewModel.userId.get()
        flag 2 (0x4L): viewModel.leftMinuteFree.get()
        flag 3 (0x8L): view
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
