/*
 * Callbacks for a keyboard animation: its start, optionally with a height, each height change, and
 * its end.
 */
package com.obrevo.utils.listener;

/**
 * 键盘动画监听类接口
 */

public interface ImeKeyboardListener {
    void onKeyBoardAnimEnd(long duration, int endHeight);

    void onKeyBoardAnimStartWithHeight(int keyboardHeight);

    void onKeyBoardAnimStart();


    void onKeyBoardAnimHeightChange(int keyboardHeight);

}
