/*
 * View model base that, when init is called, stores the given context and creates its repository
 * reflectively from its first generic argument, then invokes the subclass's onInit.
 */
package com.norvovex.zennorio.architecture.viewModel;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.norvovex.zennorio.architecture.model.BaseRepository;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseViewModel<M extends BaseRepository> extends ViewModel
        implements DefaultLifecycleObserver {
    protected M mRepository;
    protected Context mContext;

    public final void init(Context context) {
        this.mContext = context;
        Class repository;

        Type superclass = this.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            repository = (Class) ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            repository = BaseRepository.class;
        }

        // newInstance needs an accessible no-argument constructor; if it throws, the stack trace
        // is printed, mRepository keeps its prior value (null at first) and onInit still runs.
        try {
            mRepository = (M) repository.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        onInit();
    }

    protected abstract void onInit();
}
