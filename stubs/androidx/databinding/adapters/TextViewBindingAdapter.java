// Stand-in for the data-binding adapters (androidx.databinding:databinding-adapters, not served by
// any registry): only the members this app's generated bindings call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Binding adapter for android:text.
 */
public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        if (TextUtils.equals(text == null ? "" : text, view.getText())) {
            return;
        }
        view.setText(text);
    }
}
