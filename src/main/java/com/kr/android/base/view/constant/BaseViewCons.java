/*
 * Holds one string constant, the base view package name.
 */
package com.kr.android.base.view.constant;

public interface BaseViewCons {
    String RES_PACKAGE_NAME = "com.kr.android.base.view";
}
