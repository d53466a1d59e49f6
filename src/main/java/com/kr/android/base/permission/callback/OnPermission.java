/*
 * Callback pair reporting granted and denied permission lists with flags.
 */
package com.kr.android.base.permission.callback;

import java.util.List;

public interface OnPermission  {

    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
