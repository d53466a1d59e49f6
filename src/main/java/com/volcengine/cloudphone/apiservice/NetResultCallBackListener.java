package com.volcengine.cloudphone.apiservice;

import com.volcengine.cloudcore.common.mode.AreaSpeedInfoData;

import java.util.List;

/**
 * Callback for a line speed test; a run ends in either a list of results per line or an error code
 * with its message.
 */
public interface NetResultCallBackListener {
    /**
     * 测速结果回调
     * @param data 每个线路测速结果
     */
    void onSuccess(List<AreaSpeedInfoData> data);

    /**
     * 测速失败
     * @param errorCode 错误码
     * @param errorStr 错误信息
     */
    void onFail(int errorCode, String errorStr);
}
