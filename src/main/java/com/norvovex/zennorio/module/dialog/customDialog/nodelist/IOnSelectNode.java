/*
 * Callback that receives the index of the chosen node.
 */
package com.norvovex.zennorio.module.dialog.customDialog.nodelist;

public interface IOnSelectNode {
    void onSelectNode(int i);
}
