/*
 * Callback interface through which stream profile updates, actual resolution or orientation
 * changes, and errors are reported to the implementer.
 */
package com.volcengine.cloudphone.apiservice;

public interface StreamProfileChangeCallBack {
    // 帧率 分辨率等参数变化
    void onVideoStreamProfileParameterChanged(int fps, int width, int height, int bps, int streamId);
    // 分辨率真正发生变化
    void onVideoStreamProfileChange(boolean bIsLandscape, int width, int height);

    /**
     * Reports a failure as an integer error code with an accompanying message.
     */
    void onError(
            final int errorCode,
            final String message);
}
