/*
 * Request paths; the share-platform config path starts with the SDKCOM prefix /sdkcom.
 */
package com.kr.android.core.constant;

/**
 * sdkcore通用请求的服务地址
 **/
public interface KrCoreRequestCons {
    public static final String SDKCOM ="/sdkcom";
    public static final String GET_SHARE_PLATFORM = "/sdkcom/v2/sys/conf/share.lg";
}
