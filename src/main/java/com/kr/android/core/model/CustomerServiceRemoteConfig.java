/*
 * Two public flags read and written directly; both start false.
 */
package com.kr.android.core.model;

// 客服系统的远程配置开关
public class CustomerServiceRemoteConfig {

    public boolean qiYuSwitch;
    public boolean zhiChiSwitch;

}
