// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api.event.entry;

import java.util.List;

/** A permission request raised by a chat page. */
public class RequestPermissionEventEntry {
    private final List<String> permissionList;
    private final int scenesType;

    public RequestPermissionEventEntry(List<String> permissionList, int scenesType) {
        this.permissionList = permissionList;
        this.scenesType = scenesType;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public int getScenesType() {
        return scenesType;
    }
}
