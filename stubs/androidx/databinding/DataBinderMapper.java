// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): only the members this app's generated bindings call.
package androidx.databinding;

import android.view.View;

/**
 * Creates the binding for an inflated layout root.
 */
public abstract class DataBinderMapper {
    /**
     * Returns the binding for the root of layoutId, or null when this mapper does not know the
     * layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
