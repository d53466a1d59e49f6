// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): only the members this app's generated bindings call.
package androidx.databinding;

/**
 * Holder of instance binding adapters. The app's layouts use only static adapters, so it has no
 * members; bindings just pass it along.
 */
public interface DataBindingComponent {
}
