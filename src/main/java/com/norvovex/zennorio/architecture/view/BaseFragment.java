/*
 * Base fragment that wires a fragment-scoped view model, an activity-scoped view model and a data
 * binding, then calls the subclass's onInit. The two view models come from the subclass's first
 * and second generic arguments and are kept in fields, so each is looked up once per fragment
 * instance. The binding is also kept, so when the view is recreated the previous root is returned
 * and onInit is not repeated, while onBeforeInit still runs every time.
 */
package com.norvovex.zennorio.architecture.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<VM extends BaseViewModel, AVM extends BaseViewModel,
        DB extends ViewDataBinding> extends Fragment {

    protected VM mViewModel;
    protected AVM mActivityViewModel;
    protected DB mDataBinding;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Log.e("knight Base", "BaseFragment savedInstanceState not null");
            onSaveInstanceStateNotNull(savedInstanceState);
        }
    }

    @CallSuper
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Type argument 0 of the immediate superclass names the fragment's own model, which is
        // registered as a lifecycle observer and given the context through init.
        if (mViewModel == null) {
            Class vmClazz;
            Type superclass = this.getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                vmClazz = (Class) ((ParameterizedType) superclass).getActualTypeArguments()[0];
            } else {
                vmClazz = BaseViewModel.class;
            }

            mViewModel = (VM) new ViewModelProvider(this).get(vmClazz);
            getLifecycle().addObserver(mViewModel);
            mViewModel.init(getContext());
        }

        if (mActivityViewModel == null) {
            Class vmClazz;
            Type superclass = this.getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                vmClazz = (Class) ((ParameterizedType) superclass).getActualTypeArguments()[1];
            } else {
                vmClazz = BaseViewModel.class;
            }

            // This model is scoped to the host activity, so fragments of that activity asking for
            // the same type get the same instance; init is not called on it here.
            mActivityViewModel = (AVM) new ViewModelProvider(getActivity()).get(vmClazz);
            getLifecycle().addObserver(mActivityViewModel);
        }

        onBeforeInit();

        // A kept binding means the view was built before, so its root is reused.
        if (mDataBinding != null) {
            return mDataBinding.getRoot();
        }

        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mDataBinding.setLifecycleOwner(this);
        // Binding variable ids 3, 2 and 1 receive this fragment's model, the fragment itself and
        // the activity model.
        mDataBinding.setVariable(3, mViewModel);
        mDataBinding.setVariable(2, this);
        mDataBinding.setVariable(1, mActivityViewModel);

        onInit();

        return mDataBinding.getRoot();
    }

    protected void onSaveInstanceStateNotNull(@NonNull Bundle bundle) {

    }

    protected void onBeforeInit() {

    }

    protected abstract int getLayoutId();

    protected abstract void onInit();

}
