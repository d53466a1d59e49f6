package com.eldanex.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.obrevo.solid.abs.IWeChatFactor;
import com.eldanex.bridge.entity.AudioChannelTypeEnum;
import com.eldanex.bridge.entity.GenericMethodEnum;
import com.eldanex.bridge.entity.MeasureSpeedConfigEnum;
import com.eldanex.bridge.entity.StartGameEntity;
import com.eldanex.bridge.listener.CheckPlayPerformanceListener;
import com.eldanex.bridge.listener.DownloadWithPlayListener;
import com.eldanex.bridge.listener.IWeChatFunCallback;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.bridge.listener.WLCGListener;

/** 云游戏SDK主要api */
public interface WLCGGame {

    /**
     * 设置触屏是否发送touch事件。
     * 开启后可通过{@link #onCustomTouchEvent}自定义游戏视图的触屏事件。
     *
     * @param open true：开启触屏事件，false：关闭触屏事件
     */
    void openTouchForSurfaceView(boolean open);

    /**
     * 设置是否开启权限控制
     *
     *  @param isOpenPermit true：权限控制开启，false：权限控制关闭
     */
    void openVerificationForLastGameData(boolean isOpenPermit);

    /** 设置 UA */
    void setUA(String ua);

    /** 设置 OAID */
    void setOAID(String oaId);

    /** 强制分辨率 */
    void setGameResolution(int width, int height);

    /** 强制帧率 */
    void setFps(int fps);

    /**
     * 初始化sdk
     *
     * @param app SDK的App key
     * @param applicationContext SDK的App Context
     * @param applicationSecure SDK的App secure
     * @param manifestPackageName 包名
     */
    void init(String app, Context applicationContext, String applicationSecure, String manifestPackageName);

    /**
     * 开启调试模式
     *
     * @param open 是否开始调试模式。true：开启，false：关闭
     * @param level 调试日志级别
     */
    void openDebug(boolean open, int level);

    /**
     * 震动透传
     *
     * @param open 是否开启震动透传。true：开启，false：关闭
     */
    void openVibration(boolean open);

    /**
     * 启动云游戏，参照参数{@link StartGameEntity}
     *
     * @param activity 游戏视图所在的Activity
     * @param parentContainer 游戏视图的父视图
     * @param startGameEntity 启动参数
     * @param listener WLCGListener 回调接口
     */
    void startGame(Activity activity,
               FrameLayout parentContainer,
               StartGameEntity startGameEntity,
               WLCGListener listener);

    /**
     * Lifecycle hook, expected to be called from the host Activity's onPause.
     */
    void onPause();

    /**
     * Lifecycle hook, expected to be called from the host Activity's onResume.
     */
    void onResume();

    /** 设置视频显示区域 */
    void setVideoArea(short left,short top,short right,short bottom);

    /**
     * 设置视频屏幕方向
     *
     * @param screen 视频屏幕方向
     */
    void setVideoScreen(int screen);

    /**
     * 设置游戏手柄UserIndex Id
     * @param id UserIndex Id
     */
    void setGamePadUserIndex(int id);

    /** 断线重连 */
    void reconnectServer();

    /** 重新启动游戏 */
    void reStartGame();

    /** 主动断开连接 */
    void exitGame();

    /**
     * 断开连接
     */
    void exitGame(boolean isSendQuitParam);

    /**
     * 判断当前连接是否为UDP连接
     */
    boolean isUDPConnected();

    /**
     * 发送自定义二进制数据
     * @param buffer 二进制数据
     * @param size 二进制数据长度
     */
    void  sendDataToGame(byte[] buffer, int size);

    /**
     * 获取当前MediaCodeType
     */
    int getMediaCodecType();

    /**
     * 获取分组节点数及节点信息
     * @param listener 回调接口
     */
    void  getNodeList(ResultCallBackListener listener);

    /**
     * 获取分组节点数及节点信息
     * @param group 分组key
     * @param listener 回调接口
     */
    void  getNodeList(String group, ResultCallBackListener listener);

    /**
     * 获取当前视频流节点信息
     * @param listener 回调接口
     */
    void  getNode(ResultCallBackListener listener);

    /**
     * 获取指定视频流节点信息
     * @param nodeId 节点Id
     * @param listener 回调接口
     */
    void  getNode(String nodeId, ResultCallBackListener listener);

    /**
     * 获取指定视频流节点信息
     * @param nodeId 节点ID
     * @param config 延迟测试配置信息
     * @param refresh 是否刷新节点：true，刷新，false：不刷新
     * @param listener 回调接口
     */
    void  getNode(String nodeId, MeasureSpeedConfigEnum config, boolean refresh, ResultCallBackListener listener);

    /**
     * type 取值参考 {@link GenericMethodEnum}
     */
    void genericMethod(GenericMethodEnum type, String param);

    /** 上报插件信息 */
    void reportToPaasInPlugin(int eventId, String param);

    /** 设置插件解码器白名单 */
    void setPluginDecoderWhiteList(String whiteList);
    /** 设置微信功能回调 */
    void setWeChatFunCallback(IWeChatFactor factor, IWeChatFunCallback callback);

    /** 获取业务数据 */
    String getBizData();

    /** 获取扩展数据 */
    String getExtData();



    /**
     * 设置播放节奏
     * @param isOpen 是否开启
     * @param timeMs 匹配的基准线
     * @param streamType 基准流类型
     */
    public void switchAudioChannel(boolean isOpen,int timeMs, int streamType);

    /**
     * 设置延时线
     */
    public void setAVLagThreshold(int timeMs, int streamType);

    /**
     * 设置音频通道类型
     * @param channelType 通道类型
     */
    public void setAudioChannelType(AudioChannelTypeEnum channelType);

    /**
     * 设置自适应码率
     */
    public void autoBitrateAdjust(int type);


    /**
     * 设置码率类型
     */
    public void setBitrate(int type);

    /**
     * 强制码率档位
     */
    void setBitrateGear(int gear);

    /**
     * 设置码率范围
     * @param min 最小码率
     * @param max 最大码率
     */
    void setBitrateRange(int min, int max);

    /**
     * 获取码率配置，结果通过 listener 回调
     */
    void getBitrateConfig(ResultCallBackListener listener);

    /**
     * 设置摄像头编码配置
     */
    public void setCameraEncodeConfig(String gameEvent);

    /**
     * Only the signature is defined here; what key means is left to the implementation.
     */
    public void setReceiveDateTime(Context applicationContext, int key);

    /**
     * 发送Camera相关编码流
     */
    public void sendCameraEncodeStream(byte[] buffer);

    /**
     * 上报微端信息
     */
    public void setMicroterminalInfo(String microterminalInfo);

    /** 按档位设置码率 */
    public String setBitrateByLevel(int fps);

    /**
     * 获取额外信息，结果通过 listener 回调
     */
    public void extraGetMethod(ResultCallBackListener listener);

    /**
     * 额外配置，结果通过 callBackListener 回调
     *
     * @param key  Type: Integer
     * @param boolParam  Type: Boolean
     * @param callBackListener 回调接口
     */
    public void extraSetMethod(int key, boolean boolParam, ResultCallBackListener callBackListener);

    /** @param key Type: Integer param:任意Integer值 */
    public void extraSetMethod(int key, int intParam, ResultCallBackListener callBackListener);

    /**
     * @param key Type: Integer param: Type：String
     */
    public void extraSetMethod(int key, String jsonString, ResultCallBackListener callBackListener);

    /**
     * 使用SDK默认的按键按下逻辑
     */
    void defaultOnKeyDown(int keyCode, KeyEvent event);

    /**
     * 使用SDK默认的按键抬起逻辑
     */
    void defaultOnKeyUp(int keyCode, KeyEvent event);

    /**
     * 使用SDK默认的GenericMotionEvent逻辑
     */
    void defaultOnGenericMotionEvent(MotionEvent event);

    /**
     * 发送手柄摇杆事件
     */
    void onGamePadAxis(int id, int x_axis, int y_axis, int layout_axis);

    /**
     * 发送手柄按钮事件
     */
    void onGamePadButton(int id, int button, int evntKey);

    /**
     * 发送键盘事件
     */
    void onKeyBoardEvent(int keyCode, int evntKey);

    /**
     * 发送鼠标事件
     */
    void onMouseEvent(int wxId, int wxEvent, float wxButton, float wxX, float wxY, float wxScroll);

    /**
     * Mouse input given as action, button, button state and wheel value rather than coordinates.
     */
    void onCustomMouseEvent(int action, int actionButton, int buttonState, int wheelValue);

    /**
     * Device type is passed as a raw int; no enum defines valid values here.
     */
    void setDeviceType(int deviceType);

    /**
     * Keeps the game session alive.
     */
    void keepAliveForGame();

    /**
     * The type string selects the operation; its valid values are not defined in this interface.
     */
    void customOperatorForType(String type);

    /**
     * 云手机相关接口
     */
    void sendStrToClipboard(String text);
    /**
     * Cursor mode is a raw int with no enum here.
     */
    void setCursorMode(int mode);
    /**
     * Each buffer is tagged with a key; length gives the number of valid bytes.
     */
    void sendHighFqDataToGame(String key, byte[] buffer, int length);
    /**
     * Both sensor tuning values are doubles with no unit defined here.
     */
    void setCustomSensorParameter(double threshold, double delay);
    /**
     * Touch events reach this method only after openTouchForSurfaceView(true).
     */
    void onCustomTouchEvent(MotionEvent motionEvent);
    void openSensor(boolean isOpen);
    void sendAudioPCMDataToGame(short[] shortsData);
    /**
     * One-argument overload; the two-argument form also takes a stream type.
     */
    void setAVLagThreshold(int threshold);
    void sendMSGToGame(String feature);

    /**
     * Single flag form; the three-argument overload also sets retry count and duration.
     */
    void openAutoReconnectServer(boolean autoReconnectServerEnable);

    /**
     * Switches between input method implementations.
     */
    void setUseV2InputMethod(boolean useV2InputMethod);

    /**
     * Same as sendDataToGame, but with a routing key.
     */
    void sendDataToGameWithKey(String key, byte[] buffer, int size);


    /**
     * @param enable
     * PCM音频是否前置播放
     */
    void enableLowDelayAudio(boolean enable);

    /**
     * The result is delivered through the listener; needDialog controls whether a dialog may be
     * shown on the activity.
     */
    void checkHevcPlayPerformance(Activity activity,boolean needDialog, CheckPlayPerformanceListener listener);

    /**
     * Also takes the retry count and the duration, whose unit is not stated here.
     */
    void openAutoReconnectServer(boolean autoReconnectServerEnable, int reconnectCount, int duration);

    /**
     * 边下载边玩
     * @param listener 回调接口
     */
    void setDownloadWithPlay(DownloadWithPlayListener listener);
}
