package com.norvovex.zennorio.utils;

import androidx.databinding.InverseBindingListener;

/**
 * Binding adapter for a CustomRadioGroup's checked-change callback, the counterpart of the
 * data-binding RadioGroupBindingAdapter.
 */
public class CustomRadioGroupBindingAdapter {
    /** Installs listener; attrChange (when set) is told after it so a bound value follows. */
    public static void setListeners(CustomRadioGroup view, CustomRadioGroup.OnCheckedChangeListener listener,
                                    InverseBindingListener attrChange) {
        // Without an inverse binding there is nothing to notify, so the listener is installed as
        // given, unwrapped.
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onCheckedChanged(group, checkedId);
            }
            // The user's listener runs first and the bound value is read back after it; this
            // happens even when listener is null.
            attrChange.onChange();
        });
    }
}
