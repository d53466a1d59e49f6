/*
 * Single-method callback that receives a new keyboard height as an int.
 */
package com.obrevo.utils.listener;

public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int keyboardHeight);
}
