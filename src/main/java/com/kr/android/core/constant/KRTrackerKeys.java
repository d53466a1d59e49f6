/*
 * Key names did, puid and net_type for parameters sent with reports.
 */
package com.kr.android.core.constant;

/**
 * 上送一些参数
 **/
public interface KRTrackerKeys {
    String DID = "did";
    String PUID = "puid";
    String NET_TYPE = "net_type";
}
