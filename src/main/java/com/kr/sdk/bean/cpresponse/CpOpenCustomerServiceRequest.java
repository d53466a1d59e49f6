/*
 * Gathers what is needed to open customer service: an int from value, a screen orientation string,
 * role info and a list of extra key, value and label entries. Every object field starts non-null,
 * with a new RoleInfo and an empty ArrayList, and every object setter ignores null, so those
 * getters never return null.
 */
package com.kr.sdk.bean.cpresponse;

import com.kr.android.core.model.user.RoleInfo;

import java.util.ArrayList;
import java.util.List;

public class CpOpenCustomerServiceRequest {
    private int from;
    private String screenOrientation = "";
    private RoleInfo roleInfo = new RoleInfo();
    private List<ExtendsInfo> extendsInfo = new ArrayList<>();

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(String screenOrientation) {
        if (screenOrientation == null) {
            return;
        }
        this.screenOrientation = screenOrientation;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        if (roleInfo == null) {
            return;
        }
        this.roleInfo = roleInfo;
    }

    /**
     * Returns the stored list itself, so adding to it changes this request's entries.
     */
    public List<ExtendsInfo> getExtendsInfo() {
        return extendsInfo;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show up
     * here.
     */
    public void setExtendsInfo(List<ExtendsInfo> extendsInfo) {
        if (extendsInfo == null) {
            return;
        }
        this.extendsInfo = extendsInfo;
    }

    /**
     * One extra entry; key, value and label each default to empty and their setters skip null.
     */
    public static class ExtendsInfo {
        private String key = "";
        private String value = "";
        private String label = "";

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            if (key == null) {
                return;
            }
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            if (value == null) {
                return;
            }
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            if (label == null) {
                return;
            }
            this.label = label;
        }
    }
}
