// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): only the members this
// app calls.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/**
 * Called with the float's inflated root view before the float is shown, to bind its views.
 */
public interface OnInvokeView {
    void invoke(View view);
}
