/*
 * A callback that receives the index of the clicked list item.
 */
package com.norvovex.zennorio.define.Interface;

public interface IRecycleItemClickListener {
    void onItemClick(int itemIndex);
}
