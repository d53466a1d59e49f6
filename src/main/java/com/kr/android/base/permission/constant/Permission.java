/*
 * Holds fixed arrays of Manifest permission names, so callers can pass a whole group to
 * XXPermissions.permission or isHasPermission. Neither class can be instantiated.
 */
package com.kr.android.base.permission.constant;

import android.Manifest;

/**
 * Runtime permissions the SDK checks together.
 */
public final class Permission {

    private Permission() {
    }

    /**
     * Permissions that are granted or refused as one group.
     */
    public static final class Group {
        public static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

        /**
         * Passed to a request, the three are still checked and reported one by one.
         */
        public static final String[] CONTACTS = {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS};

        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
