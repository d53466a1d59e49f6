/*
 * Defines the callbacks a game-player client implements to hear about errors, warnings, network
 * changes, instance creation, queue progress, game start and super-resolution failure. The nested
 * StartResult groups the values handed to onPlaySuccess into final public fields.
 */
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.cloudcore.common.mode.QueueInfo;

import java.util.List;
import java.util.Map;

public interface IGamePlayerListener {

    /**
     * 错误码回调
     * @param errCode
     * @param message
     */
    void onError(int errCode, String message);

    /**
     * 警告码回调
     * @param warningCode
     * @param message
     */
    void onWarning(int warningCode, String message);

    /**
     * 网络类型回调
     * @param networkType
     */
    void onNetworkChanged(int networkType);

    /**
     * 实例创建成功后回调
     */
    void onServiceInit();

    /**
     * 开始游戏回调
     * @param result
     */
    void onPlaySuccess(StartResult result);

    /**
     * 排队信息回调
     */
    void onQueueUpdate(List<QueueInfo> value);

    /**
     * 排队成功并开始游戏
     */
    void onQueueSuccessAndStart(int code);

    /**
     * 超分失败时的回调
     *
     */
    void onOpenSuperResolutionFail();


    /**
     * As a member of an interface, this class is implicitly public and static, so it is created
     * without any listener instance.
     */
    class StartResult {
        final public String roundId;
        final public String gameId;
        final public String reservedId;
        final public int videoStreamProfile;
        final public int superResolutionCode;
        final public Map<String, String> extraMap;

        /**
         * Each argument is assigned unchecked, so null strings or a null map stay null.
         */
        public StartResult(String roundId, String gameId, String reservedId,
                           int videoStreamProfile, int superResolutionCode,
                           Map<String, String> extraMap) {
            this.roundId = roundId;
            this.gameId = gameId;
            this.reservedId = reservedId;
            this.videoStreamProfile = videoStreamProfile;
            this.superResolutionCode = superResolutionCode;
            // The map reference is stored as given, not copied, so later changes by the caller
            // remain visible; final only blocks reassignment.
            this.extraMap = extraMap;
        }

    }
}
