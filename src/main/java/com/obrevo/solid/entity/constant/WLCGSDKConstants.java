/*
 * Holds the SDK's shared constants: three static predicates sort an integer report code into an
 * error, info or warning set, and nested interfaces and classes hold JSON and cache keys, path
 * templates, type codes, and count and time limits. The predicates keep no state and are checked
 * one at a time, so a code found in none of the sets gets false from all three. Interface fields
 * are implicitly public static final. The Count and Time classes use non-final static fields, so
 * any caller can change a value at runtime and every later reader sees the new value.
 */
package com.obrevo.solid.entity.constant;

import java.text.SimpleDateFormat;

public class WLCGSDKConstants {
    public static final int INOUT_BUFFER_ERROR_INTERVAL = 20;

    /**
     * Returns true only when the code exactly equals one of the listed values; there are no ranges
     * here. For example, 6017 gives true, while 6019, zero or any negative code gives false.
     */
    public static boolean isErrorReportCode(int reportCode) {
        if (reportCode == 6017 || reportCode == 6018 || reportCode == 6128 || reportCode == 6129
                || reportCode == 6131 || reportCode == 6141 || reportCode == 6142 || reportCode == 6041
                || reportCode == 6043 || reportCode == 6044 || reportCode == 6071 || reportCode == 6072
                || reportCode == 6064 || reportCode == 6136 || reportCode == 6138 || reportCode == 6109
                || reportCode == 6143 || reportCode == 6999 || reportCode == 6068 || reportCode == 6075
                || reportCode == 6095 || reportCode == 6100 || reportCode == 6101 || reportCode == 6102
                || reportCode == 6103 || reportCode == 6104 || reportCode == 6106 || reportCode == 6116
                || reportCode == 6120 || reportCode == 6628 || reportCode == 6299 || reportCode == 1011
                || reportCode == 1012 || reportCode == 1013 || reportCode == 1017 || reportCode == 1018
                || reportCode == 1030 || reportCode == 1040 || reportCode == 1050 || reportCode == 1080
                || reportCode == 1090 || reportCode == 1100 || reportCode == 1110 || reportCode == 1111
                || reportCode == 1112 || reportCode == 1113 || reportCode == 7000 || reportCode == 7012
                || reportCode == 7103 || reportCode == 7104 || reportCode == 6264
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mixes exact values with three inclusive ranges. The last two ranges meet at 6430, so
     * together they accept every code from 6400 through 6450. For example, 6425 and 6450 give true
     * through the ranges, 6451 gives true as a listed value, and 6452 gives false.
     */
    public static boolean isInfoReportCode(int reportCode) {
        if (reportCode == 6132 || reportCode == 6133 || reportCode == 6134 || reportCode == 6127
                || reportCode == 6140 || reportCode == 6164 || reportCode == 6165 || reportCode == 6173
                || reportCode == 6166 || reportCode == 6180 || reportCode == 6167 || reportCode == 6174
                || reportCode == 6175 || reportCode == 6177 || reportCode == 6152 || reportCode == 6084
                || reportCode == 6085 || reportCode == 6086 || reportCode == 6300 || reportCode == 6301
                || reportCode == 6067 || reportCode == 6073 || reportCode == 6077 || reportCode == 6079
                || reportCode == 6139 || reportCode == 6153 || reportCode == 6604 || reportCode == 6605
                || reportCode == 6606 || reportCode == 6607 || reportCode == 6608 || reportCode == 6609
                || reportCode == 6611 || reportCode == 6612 || reportCode == 6613 || reportCode == 6618
                || reportCode == 6318 || reportCode == 6623 || reportCode == 6622 || reportCode == 6624
                || reportCode == 6625 || reportCode == 6626 || reportCode == 6627 || reportCode == 6083
                || reportCode == 6125 || reportCode == 6160 || reportCode == 6161 || reportCode == 6162
                || reportCode == 6163 || reportCode == 6319 || reportCode == 6088 || reportCode == 6089
                || reportCode == 6090 || reportCode == 6042 || reportCode == 6078 || reportCode == 6080
                || reportCode == 6082 || reportCode == 6094 || reportCode == 6105 || reportCode == 6107
                || reportCode == 6111 || reportCode == 6112 || reportCode == 6117 || reportCode == 6118
                || reportCode == 6123 || reportCode == 6124 || reportCode == 6630 || reportCode == 6631
                || reportCode == 6632 || reportCode == 6633 || reportCode == 6451 || reportCode == 6087
                || (reportCode >= 6319 && reportCode <= 6324)
                || (reportCode >= 6400 && reportCode <= 6430)
                || (reportCode >= 6430 && reportCode <= 6450)
        ) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Uses exact matches only, with no ranges. For example, 6200 gives true and 6201 gives false.
     */
    public static boolean isWarnReportCode(int reportCode) {
        if (reportCode == 6126 || reportCode == 6170 || reportCode == 6171 || reportCode == 6172
                || reportCode == 6176 || reportCode == 6168 || reportCode == 6066 || reportCode == 6121
                || reportCode == 6130 || reportCode == 6350 || reportCode == 6260 || reportCode == 6261
                || reportCode == 6262 || reportCode == 6263 || reportCode == 6200) {
            return true;

        } else {
            return false;
        }
    }


    /**
     * Literal field names used when reading or writing JSON objects that carry size, orientation
     * and video-switch data.
     */
    public interface JsonObjectKey {
        String WIDTH = "width";
        String HEIGHT = "height";
        String SCREEN_ORIENTATION = "screen_orientation";
        String SWITCH_VIDEO_TYPE = "switch_video_type";
    }

    /**
     * The two orientation values are plain lowercase strings compared as text. Touch optimization
     * defaults to false.
     */
    public interface DefaultConstant {
        String ORIENTATION_PORTRAIT = "portrait";
        String ORIENTATION_LANDSCAPE = "landscape";

        boolean TOUCH_OPTIMIZATION = false;
    }

    /**
     * Keys for cached values. QUALITY_ENHANC_EMENT_BLCAK is a format pattern with two %s slots, so
     * it must go through String.format with two arguments before use. For example,
     * String.format(key, "a", "b") yields "qualityEnhancement_black_a_b".
     */
    public interface CacheKey {

        String WLCG_ALI_EXT="wlcg_ext";
        String PING_RESULT="PINGRESULT";//这个ping的结果
        String LAST_GAME_DATA_MD5 = "lastgamedatamd5";
        String VERIFICATION_FOR_LAST_GAME_DATA_MD5 = "verificationForlastgamedatamd5";
        String CPU_MODEL = "cpu_model";

        String LAST_ANALYZED_CPU_MODEL_TIME = "last_analyzed_cpu_model_time";

        String NODE_FOR_TAG = "nodeList_tag";
        String NODE_LIST_PARAMS = "nodeList_parames";

        /**
         * Despite the POSTION suffix, the stored key text is just "VideoBitrate".
         */
        String VIDEO_BITRATE_POSTION = "VideoBitrate";
        String WLCG_OPEN_SENSOR = "wlcg_open_sensor";

        String WLCG_OAID = "obrevo_oaid";
        String GS2CLIENT_TIMEOUT_KEY = "gs2client_timeout";

        //nodelist url存储
        String NODE_LIST_URL = "wlcg_node_list";

        String WLCG_OPEN_AUTO_RECONNECT_SERVER = "wlcg_openAutoReconnectServer";
        //游戏Param参数的key
        String SDK_GAME_PARAM = "sdk_game_param";


        String AVLAG_THRESHOLD = "wlcg_AVLagThreshold";

        String DECODE_FAILED_TIME = "wlcg_DecodeFailedTime";
        String RECEIVE_DATE_TIME = "wlcg_ReceiveDateTime";
        String GAME_NODE_CONTACT = "wlcg_node_game_contact";
        String GAME_NODE_CONTACT_NEW = "wlcg_node_game_contact_new";

        String OPEN_VIBRATION = "wlcg_OpenVibration";
        String OPEN_DEBUG = "wlcg_open_debug";
        String OPEN_TOUCH = "wlcg_open_touch";

        //画质增强黑名单key
        String QUALITY_ENHANC_EMENT_BLCAK = "qualityEnhancement_black_%s_%s";
    }

    /**
     * Relative path templates filled in with String.format. SUPER_SO_DOWNLOAD takes two arguments,
     * SUPER_SO_UN_ZIP and SUPER_SO_INFO take one each, and both SUPER_SCRIPT templates take three.
     * Passing fewer arguments than there are %s slots throws MissingFormatArgumentException.
     */
    public interface CacheDir {
        String SUPER_SO_DOWNLOAD = "superScript/%s/srso/download/%s";
        String SUPER_SO_UN_ZIP = "superScript/%s/srso/unzip";
        String SUPER_SO_INFO = "superScript/%s/superSoInfo.txt";

        //超级脚本文件下载
        String SUPER_SCRIPT_DOWNLOAD = "superScript/%s/%s/%s/download";

        String SUPER_SCRIPT_UNZIP = "superScript/%s/%s/%s/unzip";


    }

    /**
     * A single SimpleDateFormat instance shared by every user of this interface. Its pattern
     * prints the four-digit year, month and day, then the 24-hour time down to seconds.
     */
    public interface Format {

        //全格式
        SimpleDateFormat timeFormat_full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Plain counters and limits held in mutable statics. Reassigning one changes it for all code
     * that reads it afterwards.
     */
    public static final class Count {
        public static int DECODE_FPS_0_COUNT_MAX = 3;
        public static int AUTO_RECONNECT_COUNT = 10;
        public static int AUTO_RECONNECT_COUNT_MIN = 1;
        public static int PING_COUNT = 4;
        public static int DECODE_ERROR_COUNT = 5;
        public static int KEEP_ALIVE_MAX_COUNT = 30;
    }

    /**
     * Time values in milliseconds, as the comments on the fields state.
     */
    public static final class Time {
        /**
         * 云手机认证连接 AuthFinish
         */
        public static int AUTH_TIME = 5000;

        /**
         * 连接游戏服
         */
        public static int CONNECT_TIMEOUT = 5000;


        /**
         * PingUtils 连接超时
         */
        public static int PING_TIMEOUT = 500;


        public static int WAIT_ALL_NODE_LIST = 1000;

        //重连的时间间隔
        //1 1000 1S
        public static int AUTO_RECONNECT_TIMEOUT_MIN = 1 * 1000;
        //2 5000 5S
        public static int AUTO_RECONNECT_TIMEOUT = 5000;//5S

        //autoRconnect定时任务
        public static int AUTO_RECONNECT_RUNNABLE_DELAY = 5 * 1000;//5S


        public static int QUERY_AUDIO_VIDEO_STATE_INTERVAL = 1000;//ms


        /**
         * Computed as 3 * 60 * 1000 = 180000 ms, which is three minutes.
         */
        public static int MEASURE_BANDWITDH_INTERVAL = 3 * 60 * 1000;//3min
        /**
         * Computed as 1024 * 1 = 1024 bytes per read.
         */
        public static int MEASURE_BANDWITDH_MAX_BYTE_DATA = 1024 * 1;//每次读取1024个字节的数据
        public static int MEASURE_BANDWITDH_READ_TIMEOUT = 4000;//4s

        public static int DOWNLOAD_SUPER_SCRIPT_RETRY_DELAY_TIME = 3000;//3s

    }

    /**
     * 云游配置
     */
    public static final class Config {
        /**
         * 测速时是否使用缓存
         */
        public static boolean SPEED_USE_CACHE;
    }

    /**
     * Keys and type codes for work requests. The three TYPE_* values are distinct, so a receiver
     * can tell common, unique and cancel requests apart. The UNIQUE_WORKER_TYPE_* strings are the
     * allowed values stored under UNIQUE_WORKER_TYPE.
     */
    public interface WorkerConfig {
        String ACTION = "receiver_action";
        String TYPE = "receiver_type";
        int TYPE_COMMON_WORKER = 272;
        int TYPE_UNIQUE_WORKER = 288;
        int TYPE_CANCEL_WORKER = 304;
        String KEY_REPORT_URL = "report_url";
        String KEY_SIGN_PARAM = "report_sign";
        String KEY_REPORT_MESSAGE = "report_message";
        String KEY_EXTRA_INFO = "extra_info";
        String UNIQUE_WORKER_NAME = "unique_worker_name";
        String UNIQUE_WORKER_TYPE = "unique_worker_type";
        String UNIQUE_WORKER_TYPE_KEEP = "keep";
        String UNIQUE_WORKER_TYPE_APPEND = "append";
        String UNIQUE_WORKER_TYPE_REPLACE = "replace";
        String WORKER_TAG = "worker_tag";
        String WORKER_DELAY_TIME = "worker_delay_time";
    }

    /**
     * Numeric tags for file payloads sent over the pipe, one per media kind, numbered 1 to 4.
     */
    public interface PipeFileDataType {
        int IMAGE = 1;
        int VIDEO = 2;
        int AUDIO = 3;
        int DOC = 4;

    }

    /**
     * Numeric tags for JSON payloads sent over the pipe, numbered 1 to 8. SendEmail and SendEmail2
     * are separate codes, 5 and 6.
     */
    public interface PipeJsonDataType {
        int OpenAudio = 1;
        int OpenVibrate = 2;
        int DialPhone = 3;
        int SendSMS = 4;
        int SendEmail = 5;
        int SendEmail2 = 6;
        int OpenSensor = 7;
        int VersionData = 8;
    }

    //视频编码码率模式
    public interface CGVideoEncoderConfig {
        int CBR = 1;
        int CVBR = 2;
    }


    //使用软硬解码
    public interface DecoderType {
        int HARDWARE = 1;
        int SOFTWARE = 2;
    }

    /**
     * String tags that say which step of vibration handling failed.
     */
    public interface VibrateErrorType {
        String DO_VIBRATOR_HAS_EXCEPTION = "doVibratorHasException";
        String GET_VIBRATOR_FAIL = "getVibratorFail";
        String NOT_HAS_VIBRATOR = "notHasVibrator";
        String PARSE_VIBRATE_JSON_FAIL = "parseVibrateJsonFail";
    }

    //请求I帧的原因
    public interface RequestIFrameType {
        /**
         * One code for each reason an I-frame is requested, numbered 1 to 13 without gaps. A new
         * reason needs the next free number so that it does not collide with an existing one.
         */
        int VIDEO_DECODE_ERROR_5 = 1;
        int DECODE_FPS_STILL_0 = 2;
        int JAVA_DROP_FRAME = 3;
        int RE_CREATE_MEDIA_CODEC = 4;
        int RE_SET_MEDIA_CODEC = 5;
        int RESOLUTION_CHANGE = 6;
        int SCREEN_ORIENTATION_CHANGE = 7;
        int BUFF_ERROR_OUT_OF_LIMIT = 8;
        int WITH_AREA = 9;
        int CODEC_TYPE_CHANGE = 10;
        int GAME_CONTAINER_CHANGE = 11;
        int CHANGE_DECODE = 12;
        int SO_ALWAYS_DROP_FRAME = 13;
    }


    /**
     * Field names used when building report JSON, including error details, the calling method and
     * class, and the raw cloud-device status.
     */
    public interface reprotJsonParams {
        String TYPE = "type";
        String FROM = "from";
        String TO = "to";
        String SOURCE = "source";
        String MIME_TYPE = "mimeType";
        String EXCEPTION = "exception";
        String ERROR_MSG = "errorMsg";
        String ERROR_CODE = "errorCode";
        String EXTRA_JSON = "extraJson";
        String METHOD = "methodName";
        String CLASS = "class";
        String MSG = "msg";
        String CODE = "code";
        String IN_MULTI_WINDOW_MODE = "inMultiWindowMode";

        //云机原始信息
        String DEVICE_STATUS_DATA ="deviceStatusData";
    }


    /**
     * Keys for a command and up to three arguments in a command payload.
     */
    public interface CMDParams {
        String CMD = "cmd";
        String ARG = "arg";
        String ARG1 = "arg1";
        String ARG2 = "arg2";
    }

    //IME的数据，输入框获取到焦点时发送过来的
    public interface IME {
        /**
         * This constant has the same name as its interface, so it is referred to as IME.IME, which
         * resolves to "imes".
         */
        String IME = "imes";
        //输入框获取到的内容
        String IME_CONTENT = "content";


    }

    /**
     * Extends IME, so ULTRA_IME.IME and ULTRA_IME.IME_CONTENT are also available. The CHANGE_*
     * keys hold the start, before and count values of a text change, together with the text before
     * and after it.
     */
    public interface ULTRA_IME extends IME {


        String CLOUD_IME_UPDATE_SELECTION="cloud_ime_update_selection";
        //ultra
        String ULTRA_MODE = "ultraMode";
        String INPUT_TYPE = "inputType";
        //selection
        //container
        String SELECTION_START = "selectionStart";
        //container
        String SELECTION_END = "selectionEnd";
        //数据内容
        String ULTRA_DATA = "ultraData";

        //editText
        String CHANGE_START = "start";
        //editText
        String CHANGE_BEFORE = "before";
        //editText当前内容
        String CHANGE_TEXT = "text";
        //editText 上次的内容
        String CHANGE_TEXT_BEFORE = "text_before";
        //editText
        String CHANGE_COUNT = "count";

        //高度缩放比例，不是高度值
        String HEIGHT_SCALE = "heightScale";

        //imeActionId
        String IME_ACTION_ID = "imeActionId";
    }
    /**
     * The values are 0x01, 0x10 and 0x100, that is 1, 16 and 256, and each one sets a different
     * bit. OR-ing them therefore gives a distinct value, for example REPLACE | ADD = 0x11 = 17.
     */
    public interface IME_MODE {
        int REPLACE = 0x01;
        int ADD = 0x10;
        int ULTRA = 0x100;
    }

    /**
     * Input protocol versions; versions 1 and 2 are deprecated, and version 3 is the enhanced
     * input-method data.
     */
    public interface INPUT_VER {
        @Deprecated
        int pb_v1=1;//旧按键pb1
        @Deprecated
        int pb_v2=2;//IME按键，仅支持替换操作
        int input_data_v3=3;//IME按键，输入法使用增强版
    }

    //触摸坐标的计算方式
    public interface GetTouchLocationType {
        //默认JAVA 计算
        int DEFAULT_GET = 1;
        //多窗口模式
        int IN_MULTI_WINDOW_MODE = 2;
        //不经过优化处理
        int NO_OPTIMIZATION = 3;
    }


    //recreateDecode的类型
    public interface DecoderDowngradeType{
        //create decoder error
        int CREATE_DECODER_ERROR = -1;
        //降级AVC
        int DECODE_DEMOTION_TO_AVC= -6;
        //降级AVC并重设游戏分辨率
        int DECODE_DEMOTION_TO_AVC_RESET_GAME_RESOLUTION = -7;
        //start decoder error
        int START_DECODER_ERROR = -2;
        //input output buffer error
        int INPUT_OUTPUT_BUFFER_ERROR = -3;

        //decode first frame TimeOut
        int DECODE_FIRST_FRAME_TIMEOUT = -4;
        //解码降级到当前解码类型的其他分辨率
        int DECODE_DEGRADE_RESOLUTION = -5;

    }

    /**
     * Labels attached to tracked events, grouped by codec lifecycle, canvas state, page state,
     * experimental features, quality enhancement and vibration.
     */
    public interface DotHelpType {
        //codec状态
        String CREATE_CODEC = "createCodec";
        String START_CODEC = "startCodec";
        String CONFIG_CODEC_RETRY = "configCodecRetry";
        String CREATE_CODEC_RETRY = "createCodecRetry";
        String START_CODEC_RETRY = "startCodecRetry";
        String RECREATE_CODEC = "recreateCodec";
        String STOP_CODEC = "stopCodec";
        String RELEASE_CODEC = "releaseCodec";
        String RELEASE_INIT_START_CODEC = "releaseAndInitStartCodec";
        String DECODE_DOWN_RESOLUTION_FAIL = "decodeDownResolutionFail";
        String GS_GAME_INFO = "gs_game_info";
        String CODEC_BUFFER_ERROR = "codecBufferError";

        //画布状态
        String OPENGL_RENDER = "openglRender";
        String GAME_CONTAINER_STATUS = "gameContainerStatus";

        //UI 状态
        String GAME_PAGE_STATUS = "gamePageStatus";

        //实验
        String AUDIO_TRACK = "audioTrack";
        String ULTRA_IME = "ultraIme";

        //画质增强
        String QUALITY_ENHANCE_BLACK_LIST="qualityEnhanceBlackList";

        //震动
        String GAME_PAD_VIBRATOR="gamePadVibrator";

    }

    /**
     * Selects the processes in which the plugin initializes: only the main process (0), a
     * designated process (1), or multiple processes (2).
     */
    public interface PluginInitProcessType {
        //只在主进程初始化
        int ONLY_INIT_MAIN_PROCESS = 0;
        int ONLY_INIT_DESIGNATE_PROCESS = 1;
        int INIT_MULTI_PROCESS = 2;
    }

    /**
     * Selects the backing store for SDK data: 1 for shared preferences, 2 for the alternative
     * key-value store.
     */
    public interface SdkStorageType {
        int SHARED_PREFERENCE = 1;
        int MMKV = 2;
    }

    /**
     * Names of the cloud-device status items: notch, GPS and input method.
     */
    public interface CloudDeviceStatusAction {
        String NOTCH = "notch";
        String GPS = "gps";
        String IME = "ime";
    }

    /**
     * Tells whether a status update came from the game server or from a status query.
     */
    public interface CloudDeviceStatusSource {
        String FROM_GS = "fromGS";
        String QUERY_STATUS = "queryStatus";
    }

    /**
     * Lifecycle state sent for syncing: 0 for resume, 1 for pause.
     */
    public interface StateSync {
        int ON_RESUME = 0;
        int ON_PAUSE = 1;
    }

    /**
     * Reasons for switching video: a decoder reset or a resolution change on the remote side.
     */
    public interface SwitchVideoType {
        int RESET_DECODER = 1;
        int REMOTE_RESOLUTION_CHANGE = 2;
    }

    /**
     * Preset bitrates, ordered from highest to lowest: BLUE_RAY 6500, HD_ULTRA 4000, HD 2500 and
     * SD 1500.
     */
    public interface DefineBitrate {
        //高清2500  标清1500
        int HD = 2500;
        int SD = 1500;
        //蓝光6500，超清4000
        int BLUE_RAY = 6500;
        int HD_ULTRA = 4000;
    }


    //音频播放的模式
    public interface AudioPlayMode {
        //接受音频流自己播放
        int RECEIVE_AUDIO_STREAM = 0;
        //使用OpenSL ES直接播放
        int OPENSL_ES = 1;
    }

    /**
     * Names the source of CDN node information: the newer ping-based deployment node, the older
     * deployment node, or plain ping.
     */
    public interface CDNInfoType {
        String NEW = "gameDeployNodePing";
        String OLD = "gameDeployNode";
        String PING = "ping";
    }

    /**
     * UNKNOW is the four-character string "null", not a null reference. Checks against it must use
     * equals on the string.
     */
    public interface CPUType {
        String _8GEN1 = "qcom-8gen1";
        String _8GEN2 = "qcom-8gen2";
        String _8GEN3 = "qcom-8gen3";
        String _8GEN4 = "qcom-8gen4";
        String _888 = "qcom-888";
        String UNKNOW = "null";

    }

    //加解密时methodKey与aesKey的使用方式
    public interface EncryptMode {
        /**
         * Each value, from 1 up to 32, is a distinct power of two, so every mode occupies its own
         * bit.
         */
        int ONLY_METHODKEY = 1;
        int ONLY_AESKEY = 2;
        int METHODKEY_AESKEY = 4;
        int METHODKEY_AESKEY_MD5 = 8;
        int AESKEY_METHODKEY = 16;
        int AESKEY_METHODKEY_MD5 = 32;

    }

    /**
     * LOCAL_ENCRYPT_DECRYPT and DECRYPT_DATA_FROM_PAAS share the value 0, so comparing a mode
     * against either one gives the same result. Only SEND_PARAMS_TO_PAAS, at 10, differs.
     */
    public interface Base64Mode {
        //使用本地加密或解密
        int LOCAL_ENCRYPT_DECRYPT = 0;
        //解密Paas返回的数据
        int DECRYPT_DATA_FROM_PAAS = 0;
        int SEND_PARAMS_TO_PAAS = 10;

    }

    /**
     * Running environment: 1 when the SDK runs as a plugin, 2 in normal mode.
     */
    public interface SDKEnv{
        int IN_PLUGIN_MODE = 1;
        int NORMAL_MODE = 2;
    }

    /**
     * Setting for super-resolution: -1 closes it together with setting the game resolution, 0
     * disables it, 1 enables it, and 2 enables it with quality enhancement.
     */
    public interface EnableSr{
        int CLOSE_WITH_SET_GAME_RESOLUTION = -1;
        int DISABLE = 0;
        int ENABLE = 1;
        int ENABLE_QUALITY_ENHANCEMENT=2;
    }

    //是否支持画质增强
    public interface QualityEnhancement{
        /**
         * Flag for whether quality enhancement is supported: 0 for no, 1 for yes.
         */
        int NOT_SUPPORT = 0;
        int SUPPORT = 1;
    }

    /**
     * Values from 1 to 32 that are distinct powers of two, each occupying its own bit. Two of them
     * OR-ed together, for example ERROR_FATAL | TRANSIENT = 40, stay distinguishable.
     */
    public interface CodecErrorType {
        int EXCEPTION_IS_NULL = 1;
        int NOT_CODEC_ERROR = 2;
        int ERROR_ILLEGAL_STATE = 4;
        int ERROR_FATAL = 8;
        int RECOVERABLE = 16;
        int TRANSIENT = 32;

    }
}
