/*
 * Lists the SDK's integer error codes as interface constants, so they are implicitly public static
 * final. Every code is negative except DOWNLOAD_FAILED, which is 107. Related failures share a
 * block: storage at -101x, bandwidth, sensor and node lookups in -12xx, parsing and decryption in
 * -14xx, super-resolution library checks in -150x, and data transfer and vibration in -3xxx.
 */
package com.obrevo.solid.entity.constant;

public interface WLCGSDKErrorCode {

    //下载失败
    int DOWNLOAD_FAILED = 107;

    //创建文件夹失败
    int CREATE_DIR_FAIL = -1011;
    //可用空间不足
    int AVAILABLE_SPACE_NOT_ENOUGH = -1012;
    //文件存在，但是不可访问
    int FILE_NOT_ACCESSIBLE = -1013;
    //超级脚本so不存在
    int SUPER_SCRIPT_SO_NOT_EXISTS = -1399;
    //json解析失败
    int JSON_PARSE_FAILED = -1400;
    //解压错误
    int UNZIP_FAILED = -1402;
    /**
     * Its value, -1401, sits between JSON_PARSE_FAILED (-1400) and UNZIP_FAILED (-1402), even
     * though it is listed after UNZIP_FAILED.
     */
    int DECRYPT_FAILED = -1401;
    //校验错误
    int CHECK_MD5 = -1403;

    //加载超分so失败
    int LOAD_SR_SO_FAILED = -1502;
    /**
     * Failures while fetching the bandwidth file: -1200 when the response is null, -1201 when
     * reading the file throws.
     */
    int REQUEST_BANDWIDTH_FILE_RESPONSE_IS_NULL = -1200;
    int READ_BANDWIDTH_FILE_HAS_EXCEPTION = -1201;

    //协议解析错误
    int PROTOBUF_SERIALIZE_FAILED = -1300;

    //访问OSS出错
    int ERROR_ACCESS_OSS = -1015;


    //重复注册已经注册的传感器
    int ERROR_DUPLICATE_SENSOR_REGISTED = -1220;

    //数据传输文件的长度错误
    int ERROR_TRANS_DATA_FILE_LENGTH = -3500;

    //数据传输的进度错误
    int ERROR_TRANS_DATA_PROGRESS = -3501;

    //没有正确设置传感器的监听以及传感器的类型
    int NOT_REGISTER_SENSOR_FAIL = -1215;
    int REGISTER_SENSOR_HAPPEN_ERROR = -1216;
    int REGISTER_SENSOR_NOT_IN_DEFAULT_LIST = -1217;

    //不支持某些传感器
    int NOT_SUPPORT_SENSOR = -1218;

    int GAME_PAD_VIBRATOR_ERROR = -3840;
    /**
     * 获取游戏节点信息失败
     */
    int GET_GAME_NODE_CONTACT_FAILED_IN_MAIN_URL = -1241;
    int GET_GAME_NODE_CONTACT_FAILED_IN_BACK_URL = -1242;

    int ALL_NODE_LIST_IS_NULL = -1243;


    /**
     * These -125x codes are the counterparts of -1241 and -1242 for the newer node-contact lookup.
     */
    int GET_GAME_NODE_CONTACT_FAILED_IN_NEW_MAIN_URL = -1251;
    int GET_GAME_NODE_CONTACT_FAILED_IN_NEW_BACK_URL = -1252;

    /**
     * 超分so校验相关的错误
     */
    int CHECK_MD5_SR_SO_INFO_FAILED = -1500;
    int CHECK_LOCAL_SR_SO_FAILED = -1501;
    int INSTALL_NATIVE_LIBRARY_DIR_FAILED = -1503;


    /**
     * sensor的错误
     */
    int SENSOR_MANAGER_IS_NULL = -1210;
    int NOT_SUPPORT_GYROSCOPE = -1211;
    int NOT_SUPPORT_ROTATION_VECTOR = -1212;
    int NOT_SUPPORT_ACCELETEROMETER_VECTOR = -1213;
    int NOT_SUPPORT_MAGNETIC_FIELD = -1214;
    /**
     * SDK解析json数据的时候的错误
     */
    int SERVER_STATE_JSON_PARSE_FAILED = -1410;
    int SERVER_STATE_AUDIO_JSON_PARSE_FAILED = -1411;
    int SERVER_STATE_CAMERA_JSON_PARSE_FAILED = -1412;

    /**
     * 打开传感器的json解析错误
     */
    int OPEN_SENSOR_JSON_PARSE_FAILED = -1413;

    /**
     * 游戏服SDP返回的传感器json解析错误
     */
    int GS_SDP_SENSOR_JSON_PARSE_FAILED = -1414;



    //处于多窗口模式
    int IS_IN_MULTI_WINDOW_MODE = -1803;


    /**
     * Tenant configuration errors: a failed environment comparison gives -3600, and a 404 response
     * gives -3610.
     */
    int KURO_ENV_NOT_COMPARE_CDN_TENANT_CONFIG   = -3600;
    int KURO_CDN_TENANT_CONFIG_404   = -3610;


}
