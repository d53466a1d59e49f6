/*
 * Wraps a MutableLiveData so writers can set values from any thread, while readers observe only
 * through the read-only LiveData view.
 */
package com.norvovex.zennorio.architecture.viewModel;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class ViewModelData<T> {
    private final MutableLiveData<T> mData;

    public ViewModelData() {
        this.mData = new MutableLiveData<>();
    }

    public ViewModelData(T value) {
        this.mData = new MutableLiveData<>(value);
    }

    public void set(T data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mData.setValue(data);
        } else {
            mData.postValue(data);
        }
    }

    public boolean setDifferent(T data) {
        // Compares by reference, not equals, and only against the value already applied, not one
        // still pending from postValue.
        if (data == mData.getValue()) {
            return false;
        }
        set(data);
        return true;
    }

    public LiveData<T> get() {
        return mData;
    }
}
