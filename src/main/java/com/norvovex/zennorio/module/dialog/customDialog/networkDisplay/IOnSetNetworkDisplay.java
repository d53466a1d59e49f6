/*
 * Callback that receives the combined network display flag mask.
 */
package com.norvovex.zennorio.module.dialog.customDialog.networkDisplay;

public interface IOnSetNetworkDisplay {
    void onChangeFlag(int allFlag);
}
