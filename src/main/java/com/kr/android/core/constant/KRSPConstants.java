/*
 * SharedPreferences file names, and the keys stored in them for device ids, system info tracking
 * and user agreement state.
 */
package com.kr.android.core.constant;

public class KRSPConstants {
    /**
     * SharedPreferences 名
     */
    public static final String SP_NAME = "kr_sp";
    public static final String KEY_SYSTEM_INFO_TRACK_ENABLED = "com.kr.common.device";
    public static final String SP_DEVICESYN_NAME = "devicesyn";
    public static final String KEY_DEVICE_OAID = "kr_device_oaid";
    public static final String KEY_DEVICE_ID = "kr_device_id";
    /**
     * 用户协议版本号
     */
    public static final String KEY_PROTOCOL_VERSION = "protocol_version";
    /**
     * 用户协议结果
     */
    public static final String KEY_PROTOCOL_RESULT = "protocol_result";
    /**
     * Second spelling of the protocol result and agree keys; these strings differ from
     * KEY_PROTOCOL_RESULT and KEY_IS_AGREE_PROTOCOL, so a value stored under one is not found
     * under the other.
     */
    public static final String KEY_PROTOCOL_RESULT_KR = "protocolResult";
    public static final String KEY_IS_AGREE_PROTOCOL_KR = "Is_Agree_Protocol";
    /**
     * 用户是否已同意用户协议
     */
    public static final String KEY_IS_AGREE_PROTOCOL = "is_agree_protocol";
}
