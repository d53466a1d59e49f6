/*
 * Gathers the integer codes that the SDK attaches to its reports as constants in one interface, so
 * every field is implicitly public, static and final and any class can read them without an
 * instance. The block and trailing comments sort the codes into rough groups such as start-up,
 * game-server connection, decoding, authentication, speed testing, storage and X86. The numbers
 * are not in order, and related groups are interleaved. Because these are compile-time constants,
 * their values are copied into the classes that use them, so a changed number only takes effect in
 * code recompiled against this interface.
 */
package com.obrevo.solid.entity.constant;

/**
 * No two fields below share a value, as checked across the whole list, so a new code should take a
 * number not yet used here. Every code lies between 6017 and 6999 except AUTH_TIMEOUT, which is
 * 1113.
 */
public interface WLCGSDKReportCode {
    /**
     * 退出/初始化等
     */
    int DOT_RE_START_GAME = 6319;

    /**
     * 错误信息
     */
    int AUTH_TIMEOUT = 1113;


    /**
     * 流程问题
     */
    //加载中屏幕内容
    int START_GAME_SCREEN = 6038;

    /**
     * 存储使用，文件上传下载等
     */
    int UPLOAD_FILE_STATUS = 6247;
    /**
     * Upload status, progress and error take the consecutive numbers 6247, 6248 and 6249.
     */
    int UPLOAD_FILE_PROGRESS = 6248;

    @Deprecated
    int UPLOAD_FILE_ERROR = 6249;

    //设备状态
    int DOT_DEVICE_STATE = 6250;
    /**
     * 6251 is skipped between the device-state and pipe-state codes; no field here uses it.
     */
    int DOT_CG_PIPE_STATE = 6252;
    //游戏分辨率内容
    int DOT_CG_RESOLUTION = 6253;
    int DOT_CG_INFO = 6254;


    // WX游戏触摸事件打点
    int WECHAG_APP_TOUCH_POINTS = 6451;

    /**
     * DOT_INIT sits beside DOT_INIT_ALI (6301). DOT_RE_START_GAME, DOT_SEND_MSG_TO_GAME and
     * DOT_RECONNECT_SERVER fill 6319 to 6321, just ahead of the 6322 to 6324 entries below.
     */
    int DOT_INIT = 6300; // 初始化
    int DOT_START_GAME = 6180; // 开始游戏
    int DOT_RECONNECT_SERVER = 6321;//重连服务
    int DOT_OPEN_SENSOR = 6322;//是否开启传感器
    int DOT_KEEP_ALIVE_FOR_GAME = 6323;//KeepAliveForGame
    int DOT_CUSTOM_OPERATOR_FOR_TYPE = 6324;
    int DOT_PAUSE_RESUME = 6124;
    int DOT_TOUCH = 6167;
    int DOT_SENSOR = 6164;

    /**
     * SR 打点
     */

    int DOT_INIT_SR = 6428;
    int REQUEST_I_FRAME = 6429;

    /**
     * The related gateway results are 6141 for failure and 6142 for an empty node list, so the
     * three form the run 6140 to 6142.
     */
    int DOT_GET_GAME_NODE_CONTACT = 6140;   // 获取开服网关的节点信息
    int DOT_SDK_HAS_ERROR = 6999;
    int DOT_SDK_HELP = 6998;

    int LOW_MEMORY = 6163;

    int TRIM_MEMORY = 6162;

    /**
     * The number in this name is part of the name only; the value reported is 6064.
     */
    int BACKGROUND_TO_FOREGROUND_REPORT_1110 = 6064;
    int LONG_TIME_NO_INPUT_NOTIFY = 6066;
    /**
     * 游戏服
     */
    //游戏服连接断开
    int GAME_SERVER_DISCONNECTED = 6075;
    //连接游戏服失败
    int CONNECT_GAME_SERVER_FAILED = 6041;
    //连接游戏服成功
    int CONNECT_GAME_SERVER_SUCCESS = 6042;
    //连接游戏服超时
    int CONNECT_GAME_SERVER_TIMEOUT = 6043;
    //首次连接时的6041上报
    int FIRST_CONNECT_REPORT_6041 = 6071;
    //首次连接时的6043上报
    int FIRST_CONNECT_REPORT_6043 = 6044;
    //首次连接时的6075上报
    int FIRST_CONNECT_REPORT_6075 = 6072;
    //收到游戏服版本
    int RECEIVE_GS_SERVER_VERSION = 6067;
    //系统版本过低
    int SYSTEM_VERSION_IS_TOO_LOW = 6068;

    //设备参数
    int DEVICE_INFO = 6169;
    /**
     * Together with DEVICE_INFO above, these fill 6165 to 6169, next to LOW_MEMORY 6163 and
     * TRIM_MEMORY 6162 and the sensor code 6164.
     */
    int DOT_WHITE_LIST = 6166;
    int DOT_DATA_INTER_WORK = 6165;
    int DOT_UDP_PING_ERROR = 6168;


    int REFRESH_RATE_CHANGE = 6152;



    /**
     * The setter and query reports run from 6400 to 6421, then 6426 and 6427. No field uses 6422
     * to 6425, and the SR codes continue at 6428 and 6429.
     */
    int DOT_SET_BITRATE_BY_LEVEL = 6400;//设置码率level
    int DOT_SET_VIDEO_SCREEN = 6401;//设置顶部状态栏和底部导航栏
    int DOT_AUTO_BITRATE_ADJUST = 6402;//动态调整编码码率
    int DOT_SET_AV_LAG_THRESHOLD = 6403; //设置音视频滞后设置阈值
    int DOT_SET_DECODE_FAILED_TIME = 6404; //设置解码失败次数
    int DOT_SET_BITRATE = 6405; //设置码率定制
    int DOT_SET_VIDEO_AREA = 6406;//设置画面展示区域大小
    int DOT_SET_FPS = 6407;//设置fps
    int DOT_SET_CUSTOM_SENSOR_PARAMETER = 6408;// 设置自定义传感器数据
    int DOT_OPEN_NEW_INPUT_METHOD = 6409;// 设置是否开启新的键盘模式
    int DOT_SET_CURSOR_MODE = 6410;// 设置鼠标模式
    int DOT_SWITCH_CHANNEL_ENCRYPT = 6411;// 切换自定义信道加密方式
    int DOT_SWITCH_AUDIO_CHANNEL = 6412;// 切换音频通道
    int DOT_OPEN_AUTO_RECONNECT_SERVER = 6413;// 设置是否需要自动重连
    int DOT_OPEN_VERIFICATION_FOR_LAST_GAME_DATA = 6414;// 开启/关闭客户端上次游戏数据校验
    int DOT_SET_RECEIVE_DATE_TIME = 6415;// 设置获取数据超时时间
    int DOT_OPEN_TOUCH_FOR_SURFACE_VIEW = 6416;// 设置SurfaceView触摸
    int DOT_OPEN_DEBUG = 6417;// 是否打开调试
    int DOT_GET_MEDIA_CODEC_TYPE = 6418;// 获取当前媒体编解码类型
    int DOT_IS_CONTROL_CLIENT = 6419;
    int DOT_AUDIO_CHANNEL_TYPE = 6420;// 音频通道类型
    int DOT_CALL_SYSTEM_APP_BY_INTENT = 6427;// 通过Intent调用系统应用
    int DOT_OPEN_VIBRATE = 6421;// 震动请求
    int DOT_SET_GAME_RESOLUTION = 6426;// 设置游戏分辨率


    /**
     * 解码及渲染的编解码
     */
    int H265_CHANGE_TO_H264 = 6082;
    int REMOTE_SERVER_SCREEN_ROTATION = 6083;
    int RECEIVE_ARM_CLIPBOARD_DATA = 6084;
    int NEED_OPEN_IME = 6077;// 需要弹出输入键盘
    int CLOUDIME_LOCALAPPEND = 6073;// 云输入法本地追加
    int NEED_OPEN_BROWSER = 6079;
    int NEED_VIBRATE = 6086;
    int NEED_INPUT_AUDIO_PCM_DATA = 6085;
    int REPORT_NETWORK_COLLECT_INFO = 6087;
    /**
     * This is a separate code from H265_CHANGE_TO_H264 (6082) and from DECODE_CHANGE (6270), so
     * each fallback can be told apart in reports.
     */
    int DECODE_DEMOTION_TO_AVC = 6130;
    //所有服务器ping都失败
    int ALL_NODE_PING_FAILED = 6017;
    //所有服务器ping都失败 -- 带有sdk ping结果
    int ALL_NODE_PING_FAILED_WITH_SDK_PING = 6295;
    //没有可用节点
    int NO_AVAILABLE_NODE = 6018;
    //非法出队错误
    int ILLEGAL_DEQUEUE_ERROR = 6628;
    /**
     * 流畅度检测
     */
    //用于检测流畅度是否不达标
    int LOW_RENDERFPS_CHECK = 6200;
    //检测播放性能
    int CODE_CHECK_PLAY_PERFORMANCE = 6318;
    //告知上一次游戏没有调用exit来结束自身
    int LAST_GAME_NOT_CALL_EXIT = 6299;

    /**
     * 渲染
     */
    int CODE_X86_GAME_RESTART = 6089;
    int CODE_TRANS_IMAGE = 6078;
    /**
     * This 6264 follows straight after the four MediaCodec failure codes 6260 to 6263 declared
     * further down.
     */
    int BUFFER_INOUT_ERROR_TO_264_ALREADY_ERROR = 6264;


    /**
     * 音视频
     */
    int VIDEO_FRAME_HAS_LOST = 6093;
    int VIDEO_JANK = 6092;
    int VIDEO_DECODE_FAILED = 6095;
    int VIDEO_DECODE_RESOLUTION = 6117;
    //音频拿到第一帧数据
    int FIRST_AUDIO = 6094;
    //音频丢帧
    int AUDIO_LOST_COUNT = 6091;
    //音频卡顿
    int AUDIO_JANK = 6110;
    int FIRST_FRAME_DECODE_TIME = 6090;
    //采集卡顿的数据
    int COLLECT_JANKEX_INFO = 6088;
    //mediacodec init失败
    int MEDAICODEC_INIT_FAIL = 6260;
    //mediacodec start失败
    int MEDAICODEC_START_FAIL = 6261;
    //mediacodec stop失败
    int MEDAICODEC_STOP_FAIL = 6262;
    //mediacodec release失败
    int MEDAICODEC_RELEASE_FAIL = 6263;
    //解码切换上报
    int DECODE_CHANGE = 6270;

    //解码降级分辨率上报
    int DECODE_DEGRADE_RESOLUTION = 6350;


    /**
     * 鉴权
     */
    //鉴权成功
    int AUTH_SUCCESS = 6080;
    //启动游戏参数缺失
    int STRAT_GAME_PARAMS_MISSING = 6100;
    int SDKMSG_AUTH_VERIFY_MISSING = 6101;
    //鉴权失败
    int SDKMSG_VERIFY_FAILED = 6102;
    //请不要重复使用相同的sdkMsg进行游戏启动
    int START_GAME_WITH_SAME_SDKMSG = 6120;
    /**
     * These two take 6103 and 6104 inside the authentication run 6100 to 6108. The connect codes
     * are not in name order: connecting is 6105, failure 6106 and success 6107.
     */
    int START_GAME_ERROR_1 = 6103;
    int START_GAME_ERROR_2 = 6104;
    //开始连接游戏
    int SDK_INNER_CONNECT_ING = 6105;
    //sdk连接成功，
    int SDK_INNER_CONNECT_SUCCESS = 6107;
    //sdk连接失败，
    int SDK_INNER_CONNECT_FAILED = 6106;
    //租户验证失败
    int TENANT_VERIFY_FAILED = 6108;
    //游戏鉴权接口数据内容
    int SERVER_MESSAGE = 6113;
    int SERVER_GAME_START_TIME = 6111;
    int SERVER_GAME_RESOLTION = 6112;
    //获取租户配置失败
    int REPORT_GET_TENANT_CONFIG_FAIL = 6138;
    //获取租户配置成功
    int REPORT_GET_TENANT_CONFIG_SUCCESS = 6139;
    /**
     * 测速
     */
    //测速信息
    int TEST_SPEED_MARK = 6613;
    //带宽测试socket超时，将重试
    int TEST_BANDWIDTH_SOCKET_TIMEOUT_WILL_RETRY = 6126;
    //带宽测试返回码不是200
    int TEST_BANDWIDTH_RESPONSE_CODE_NOT_200 = 6128;
    //带宽测试出现异常
    int TEST_BANDWIDTH_HAS_EXCEPTION = 6129;
    //带宽测试成功但结果为0
    int TEST_BANDWIDTH_SUCCESS_BUT_IS_0 = 6131;


    int SCREEN_ORIENTATION = 6160;
    int CONFIGURATION_CHANGE = 6161;

    //解码器相关
    int DECODER_HUAWEI_SUPPORT_LOW_LATENCY = 6175;
    /**
     * Deprecated but still declared, so 6176 stays inside the decoder run 6170 to 6177.
     */
    @Deprecated
    int DECODER_HAS_EXCEPTION = 6176;//该错误一般表示解码器出现问题，导致异常
    int DECODER_CONSUME_TIME = 6177;//解码耗时
    int DECODER_CREATE_ERROR = 6170; //创建mediaCodec失败
    int DECODER_INPUT_BUFFER_ERROR = 6171;
    int DECODER_OUTPUT_BUFFER_ERROR = 6172;
    int DECODER_NAME = 6173;
    int DECODER_SUPPORT_LOW_LATENCY = 6174;

    //游戏手柄接入状态监测
    int GAMEPAD_STATUS = 6185;


    int GAME_SERVER_SUPPORT_MORE_IP_CONNECT = 6122;
    int START_GAME_WITH_MOCK_ALI = 6109;
    int CHANGE_CDN_ADDRESS = 6127;


    int BANDWIDTH_OR_CONSUME_TIME_IS_LESS_THAN_0 = 6136;//传输速度或传输时长小于0


    /**
     * Pairs with DOT_GET_GAME_NODE_CONTACT (6140) as its failure code.
     */
    int GET_GAME_NODE_CONTACT_FAIL = 6141;//开服网关获取失败
    int GET_GAME_NODE_CONTACT_SUCCESS_BUT_ALL_NODE_LIST_ISNULL = 6142; //开服网关成功获取，但是数据为空

    int DOT_SEND_MSG_TO_GAME = 6320;//向游戏发送消息
    int GET_NODE_FAILED_NO_NETWORK = 6114; //无网络导致获取节点失败
    int GET_NODE_FAILED = 6116; //获取节点失败

    int RECONNECT_FAILED = 6143; //重连失败

    int DOT_INIT_ALI = 6301; // 使用阿里初始化对象

    int BUSINESS_DATA_CONFIRM = 6125; // 上报业务层数据

    int REPORT_EXT_INFO = 6135; // 上报扩展信息


    /**
     * X86
     */
    int UPD_CONNECT = 6123;
    /**
     * The X86 group is spread over 6118 to 6134 and shares that range with unrelated codes such as
     * 6122 and 6127.
     */
    int SEND_DATA_IS_TOO_BIG = 6121;
    int EXITGAME = 6118; // 退出游戏
    int CALL_SEND_STR_TO_X_86_CLIPBOARD = 6133; // 向X86剪贴板发送字符串
    int RECEIVE_STR_FROM_X86_CLIPBOARD = 6134; // 收到X86剪贴板字符串

    /**
     * The SDK side and the game-server side of the SDP exchange get neighbouring codes, 6630 and
     * 6631.
     */
    int REPORT_SDK_SDP_INFO = 6630;
    int REPORT_GS_SDP_INFO = 6631;

    int REPORT_HDR_SUPPORT_INFO = 6632;
    int REPORT_TUN_SUPPORT_INFO = 6633;
    int REPORT_CONTAINER_ROTATION_STATE = 6624;
    int REPORT_GAME_CAMERA_CONFIG = 6622;
    int REPORT_GAME_CAMERA_STATE = 6623;
    int REPORT_CONNECT_INFO = 6626;
    int REPORT_CDN_VERSION_INFO = 6625;

    int REPORT_GAME_SCREEN_ADAPTATION = 6627;
    //开服网关派送
    @Deprecated
    int GET_TENANT_CONFIG_TIME_DNS = 6606;//灰度开服网关dns解析时延
    /**
     * Together with the two deprecated codes just above and those that follow, seven deprecated
     * timing codes span 6604 to 6611 and remain declared.
     */
    @Deprecated
    int PULL_NODE_TIME_BY_TENANT = 6605;//租户灰度开服网关DNS查询时延
    @Deprecated
    int OVERALL_SPEED_MEASUREMENT_TIME = 6604;//加速整体测速时延
    @Deprecated
    int PULL_NODE_TIME_BY_GAME = 6607;//下载配置接口请求时延
    @Deprecated
    int GET_GAME_NODE_CONFIG_TIME_DNS=6608;//下载配置DNS解析时延
    @Deprecated
    int TIME_OF_NODE_SPEED_MEASUREMENT_PING=6609;//节点测速Ping时延
    @Deprecated
    int BD_TIME_DNS=6611;//DNS解析时延
    /**
     * Unlike the deprecated timing codes around it, 6612 and the network change code 6618 are
     * current.
     */
    int NUMBER_OF_SPEED_MEASUREMENT_INTERFACES=6612;//单个节点测速接口参与统计个数
    int NETWORK_TYPE_CHANGE=6618;//网络状态变化
    //由sdk发给game进行上报
    @Deprecated
    int SEND_BANDWIDTH_UUID_TO_PAAS = 6132;
    //进入游戏后由sdk发给game进行上报
    int SEND_BANDWIDTH_UUID_TO_PAAS_AFTER_START_GAME = 6153;
}
