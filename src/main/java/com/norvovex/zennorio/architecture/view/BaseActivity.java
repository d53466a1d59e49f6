/*
 * Base activity that builds its view model and layout binding before handing control to the
 * subclass. onCreate is final and runs a fixed order: the restore hook, onBeforeInit, view model
 * creation and init, binding setup, then onInit. Subclasses therefore see a ready mViewModel and
 * mDataBinding only from onInit on. The view model class is read from the subclass's first generic
 * argument.
 */
package com.norvovex.zennorio.architecture.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {

    protected VM mViewModel;
    protected DB mDataBinding;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Log.e("knight Base", "Activity savedInstanceState not null");
            onSaveInstanceStateNotNull(savedInstanceState);
        }

        onBeforeInit();

        Class vmClazz;
        // Only the immediate superclass is inspected: SettingsActivity extends
        // BaseActivity<SettingsVM, SettingsBinding> yields SettingsVM, while a deeper subclass
        // sees a non-parameterized superclass and falls back to BaseViewModel.
        Type superclass = this.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            vmClazz = (Class) ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            vmClazz = BaseViewModel.class;
        }

        // After recreation the provider returns the retained instance, and init runs again on it
        // each time.
        mViewModel = (VM) new ViewModelProvider(this).get(vmClazz);
        mViewModel.init(this);

        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mDataBinding.setLifecycleOwner(this);
        mDataBinding.setVariable(3, mViewModel);

        onInit();
    }

    // 不保存实例状态
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    protected void onSaveInstanceStateNotNull(@NonNull Bundle bundle) {

    }

    protected void onBeforeInit() {

    }

    protected abstract int getLayoutId();

    protected abstract void onInit();
}
