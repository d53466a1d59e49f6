/*
 * Single-method callback that receives the index of a selected tab.
 */
package com.norvovex.zennorio.module.main.userCenter.bill;

public interface ISelectTabListener {
    void onSelectTab(int tabIndex);
}
