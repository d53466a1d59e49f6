// Stand-in for the data-binding adapters (androidx.databinding:databinding-adapters, not served by
// any registry): only the members this app's generated bindings call.
package androidx.databinding.adapters;

import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;

/**
 * Binding adapter for android:onCheckedChanged and the two-way android:checkedButton.
 */
public class RadioGroupBindingAdapter {
    /** Installs listener; attrChange (when set) is told after it so the bound value follows. */
    public static void setListeners(RadioGroup view, RadioGroup.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                listener.onCheckedChanged(group, checkedId);
            }
            attrChange.onChange();
        });
    }
}
