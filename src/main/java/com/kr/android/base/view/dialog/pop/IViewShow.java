/*
 * Contract for pop-up views: show, dismiss, animated variants, refresh and state.
 */
package com.kr.android.base.view.dialog.pop;

public interface IViewShow<T> {

    void popShow();

    void popDismiss();

    void refreshData();

    T showWithAnim();

    T dismissWithAnim();

    boolean isShowing();

}
