/*
 * Lists the names of commands and events as pairs of strings, each fixed at construction in two
 * public final fields. The enum has no lookup, so callers send or compare these strings directly.
 * A constant may carry only one string, both, or the same text twice. Its Java name need not match
 * either string: DeviceStatus sends "DeviceData" but receives "DeviceStatus", and ReSize uses
 * "ResizeTexture" for both.
 */
package com.obrevo.solid.entity._enum;

// 命令与事件枚举：callCmd 为 App 发往 GS 的命令名，resultCmd 为 GS 回传的事件名
public enum CMDEnum {

    AV_THRESHOLD("av_threshold", ""),
    // 开启Mic
    AUDIO_INPUT_OPEN("audio_input_open", ""),
    // 关闭Mic
    AUDIO_INPUT_CLOSE("audio_input_close", ""),
    // 粘贴板信息
    CLIPBOARD("ClipBoard", ""),
    // 设置帧率
    SET_FPS("SetFps", ""),
    // 设置光标模式
    SET_CURSOR_MODE("SetCursorMode", ""),
    // 状态同步
    STATE_SYNC("StateSync", ""),
    // 设置码率档位
    SET_VIDEO_BITRATE_GEAR("SetVideoBitrateGear", ""),
    // 重设码率
    RESET_VIDEO_BITRATE("resetVideoBitrate", ""),
    // 自适应码率开关
    AUTO_BITRATE_ADJUST("autoBitrateAdjust", ""),
    // 已废弃
    @Deprecated
    AUTH("Auth", ""),
    // 已废弃
    @Deprecated
    AUTH_EX("AuthEx", ""),
    // 鉴权
    AUTH_V2("authV2", ""),
    // 初始化
    INIT_CLIENT("initClient", ""),
    // 停止游戏
    STOP_GAME("stopGame", ""),
    // 释放
    RELEASE("release", ""),
    // 设置采样率
    AUDIO_SIMPLE_RATE("audioSimpleRate", ""),
    // 通道加密
    CHANNEL_ENCRYPT("ChannelEncrypt", ""),
    // 音频Buffer长度
    AUDIO_BUFFER_LEN("audio_buffer_len", ""),
    // 重启游戏
    RESTART_GAME("RestartGame", "RestartGame"),
    // 音视频状态查询
    CONSULT_AUDIO_VIDEO_STATE("ConsultState", "ServerState"),
    // 是否使用pb协议传递
    TRANS_USE_PROTOBUF("intercept_app", "intercept_app"),
    // 卡顿统计
    JANK_AND_BIG_JANK("", "JankAndBigJank"),
    // 卡顿统计（扩展版）
    JANK_AND_BIG_JANK_EX("", "JankAndBigJankEx"),
    // UDP传输速率实时信息
    UDP_RATE_STATISTICS("", "UDPRateStatistics"),
    // 设置视频编码模式
    SET_VIDEO_ENCODER_MODE("SetVideoEncoderMode", ""),

    /**
     * x86 游戏重启
     */
    @Deprecated
    X86_GAME_RESTART("", "GameRestart"),

    /**
     * x86 游戏重启（新版）
     */
    X86_GAME_RESTART_V2("", "GameRestartV2"),

    /**
     * 游戏退出
     */
    @Deprecated
    GAME_EXIT("", "GameExit"),

    /**
     * 游戏退出（新版）
     */
    GAME_EXIT_V2("", "GameExitV2"),

    /**
     * 下线
     */
    @Deprecated
    OFFLINE("", "Offline"),

    /**
     * 下线（新版）
     */
    OFFLINE_V2("", "OfflineV2"),

    // 微终端
    MICRO_TERMINAL("Microterminal", ""),
    // 设置游戏分辨率
    SetGameResolution("SetGameResolution", ""),
    // 摄像头参数设置与状态
    CAMERA_CMD("SetCameraParameters", "CAMERA_STATUS"),
    // 设备状态
    DeviceStatus("DeviceData", "DeviceStatus"),

    /**
     * Only the command string is set here; the event name is empty.
     */
    SetDPI("SetDPI", ""),

    /**
     * 本地消息
     */
    LocalIm("LocalIm", ""),

    /**
     * GS 服务版本
     */
    GSServerVersion("", "GSServerVersion"),

    /**
     * 调整纹理尺寸
     */
    ReSize("ResizeTexture", "ResizeTexture"),
    /**
     * This entry and the four after it carry only an event name, with an empty command string, so
     * they describe messages arriving from GS.
     */
    SuperResolutionInfo("", "SuperResolutionInfo"),
    RenderInfo("","RenderInfo"),
    DecodecInfo("","DecodecInfo"),
    ResolutionChanged("","ResolutionChanged"),
    SuperResolutionStatus("","SuperResolutionStatus"),
    /**
     * OpenGL 初始化失败
     */
    initOpenGlError("","initOpenGlError"),
    /**
     * 超分辨率开关
     */
    SuperResolutionSwitch("SuperResolutionSwitch",""),

    /** 初始化解码器类型 */
    InitCodecType("InitCodecType", ""),

    /** 丢帧统计 */
    DropFrameStatistics("", "DropFrameStatistics"),

    /** 本地开始游戏 */
    LocalStartGame("localStartGame", ""),
    /** GS 切换信息 */
    SwapGsInfo("", "swap_gs_info"),
    /**
     * 请求关键帧
     */
    RequestIFrame("ReauestIFrame", ""),

    /**
     * 管道连接状态
     */
    PIPE_STATE("", "PipeState"),

    /**
     * 由客户端发送分辨率
     */
    SEND_RESOLUTION_BY_CLIENT("", "SendResolutionByClient"),

    /**
     * 游戏信息
     */
    GameInfo("", "game_info"),

    /** 音频播放模式 */
    AUDIO_PLAY_MODE("audio_play_mode","");


    /**
     * The strings mix lowercase, camelCase, PascalCase and snake_case, so each must be copied
     * character for character wherever it is used.
     */
    public final String callCmd;
    /**
     * Several constants repeat their command text here, such as RESTART_GAME, and "intercept_app"
     * for TRANS_USE_PROTOBUF.
     */
    public final String resultCmd;

    /**
     * Both strings are assigned exactly once, and because the fields are final the constants
     * cannot change afterwards.
     */
    CMDEnum(String callCmd, String resultCmd) {
        this.callCmd = callCmd;
        this.resultCmd = resultCmd;
    }
}
