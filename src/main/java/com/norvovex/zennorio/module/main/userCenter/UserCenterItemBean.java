/*
 * Holds one user center menu entry: icon and title resource ids plus a final id from Type, which
 * UserCenterFragment.onItemClick switches on. The values 6 to 8 fall outside that switch.
 */
package com.norvovex.zennorio.module.main.userCenter;

public class UserCenterItemBean {
    public int iconId;
    public int titleId;
    public final int id;

    public UserCenterItemBean(int iconId, int titleId, int id) {
        this.iconId = iconId;
        this.titleId = titleId;
        this.id = id;
    }

    public interface Type {
        int ACCOUNT = 0;
        int RECORDS_OF_CONSUMPTION = 1;
        int CD_KEY = 2;
        int SETTING = 3;
        int ABOUT = 4;
        int QUESTION = 5;

        int SETTING_VIBRATE_TIP = 6;
        int SETTING_ACCELERATE_SERVICE = 7;
        int SETTING_USE_DEFAULT_NODE = 8;

    }
}
