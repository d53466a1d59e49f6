/*
 * Callback that receives the user-center entry whose row was tapped.
 */
package com.norvovex.zennorio.module.main.userCenter.user;

import com.norvovex.zennorio.module.main.userCenter.UserCenterItemBean;

public interface IClickUserEntrance {
    void onItemClick(UserCenterItemBean entry);
}
