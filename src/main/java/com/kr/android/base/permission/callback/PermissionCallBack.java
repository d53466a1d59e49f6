/*
 * Single callback delivering a permission list plus a rationale flag.
 */
package com.kr.android.base.permission.callback;

import java.util.List;

public interface PermissionCallBack {

    void AuthorizationSuccess(List<String> permissionList, boolean showRationale);
}
