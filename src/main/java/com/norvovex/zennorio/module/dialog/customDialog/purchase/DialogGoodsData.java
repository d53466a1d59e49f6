/*
 * Holds a nested list of goods together with a month-card expiry day. Both values are kept as
 * passed: the outer and inner lists are shared with the caller, not copied.
 */
package com.norvovex.zennorio.module.dialog.customDialog.purchase;

import com.norvovex.zennorio.define.bean.GoodsBean;

import java.util.ArrayList;

public class DialogGoodsData {
    private final ArrayList<ArrayList<GoodsBean>> menu;

    private final int monthCardExpireDay;

    public DialogGoodsData(ArrayList<ArrayList<GoodsBean>> goods, int expire_day) {
        this.menu = goods;
        this.monthCardExpireDay = expire_day;
    }

    public int getMonthCardExpireDay() {
        return monthCardExpireDay;
    }

    public ArrayList<ArrayList<GoodsBean>> getMenu() {
        return menu;
    }
}
