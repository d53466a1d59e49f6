/*
 * Shared state for video encoders: a run flag, an error flag with its message, the output
 * callback, and a thread-safe queue of raw frames that producers fill and the encode loop drains.
 */
package app.encoder.video;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.eldanex.encoder.base.EncoderCallback;
import com.eldanex.encoder.video.VideoCodecEnum;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.encoder.base.BaseEncoder;
import app.encoder.util.EncoderUtils;

/**
 * @Description: 视频编码抽象类
 */
public abstract class BaseVideoEncoder extends BaseEncoder {
    /**
     * Read on each pass of the encode loop; clearing it ends encoding.
     */
    public boolean running;

    public boolean hasError;
    public String errorMessage;

    public EncoderCallback.VideoEncoderCallback callback;

    public ConcurrentLinkedQueue<byte[]> frameQueue;

    /**
     * 获取视频编码类型
     */
    public abstract VideoCodecEnum getCodecType();

    public abstract void configureCodec(MediaCodecInfo codecInfo, MediaFormat mediaFormat);

    public BaseVideoEncoder() {
        tag = EncoderUtils.buildTag("VideoEncoder");
        frameQueue = new ConcurrentLinkedQueue<>();
    }
}
