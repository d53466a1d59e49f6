/*
 * Callback that receives the adapter position of a tapped tool entry.
 */
package com.norvovex.zennorio.module.main.tools.user;

public interface IClickToolEntrance {
    void onItemClick(int pos);
}
