/*
 * Manages one shared video encoder that is fed raw YUV frames and backed by an Android MediaCodec.
 * Callers run init, may pick a codec with setVideoCodec before starting, then call
 * startVideoEncoder, which builds the MediaFormat, creates the MediaCodec and starts the encoder's
 * EncodeThread. Frames enter through offerVideoYuvData, while requestKeyFrame and
 * setVideoEncoderBitrate adjust the live codec. stopVideoEncoder only clears the running flag;
 * destroyVideoEncoder releases the codec and drops the encoder, and the next start recreates it
 * from the current codec choice.
 */
package com.eldanex.encoder;

import app.encoder.util.EncoderUtils;
import app.encoder.video.BaseVideoEncoder;
import app.encoder.video.VideoEncoder;
import app.encoder.video.VideoEncoderFactory;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Log;

import com.eldanex.encoder.base.EncoderCallback;
import com.eldanex.encoder.video.VideoCodecEnum;

import java.util.concurrent.ConcurrentLinkedQueue;

public class WLEncoder {

    public static final String TAG = EncoderUtils.buildTag("WL_CameraEncoder");

    public static final VideoCodecEnum DEFAULT_VIDEO_CODEC = VideoCodecEnum.H264;

    public Application mApplication;

    public VideoCodecEnum mVideoCodec = DEFAULT_VIDEO_CODEC;

    /**
     * Null after destroyVideoEncoder; startVideoEncoder recreates it, while other methods skip
     * their work when it is null.
     */
    public BaseVideoEncoder mVideoEncoder;

    public boolean isAudioEncodeStarted = false;

    /**
     * Set by startVideoEncoder and cleared by stop or destroy; while set, setVideoCodec refuses to
     * switch codecs.
     */
    public boolean isVideoEncodeStarted = false;

    /**
     * The holder class defers building the instance until getInstance first runs, and the JVM
     * initialises it once even under concurrent calls.
     */
    private static final class SingletonHolder {
        public static final WLEncoder INSTANCE = new WLEncoder();
    }

    public final static WLEncoder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Creates the encoder for the default codec at once, so a later setVideoCodec releases this
     * one before replacing it.
     */
    public WLEncoder() {
        mVideoEncoder = VideoEncoderFactory.getInstance().createEncoder(mVideoCodec);
        Log.d(TAG, new StringBuilder().append("versionCode=")
                .append(getVersionCode())
                .append(" versionName=")
                .append(getVersionName())
                .toString());
    }

    /**
     * Throws if init has not supplied an Application yet, rather than returning null.
     */
    public Application getApplication() {
        if (mApplication == null) {
            throw new IllegalArgumentException("mApplication is null,need init first!!!!");
        }
        return mApplication;
    }

    public void init(Application application) {
        this.mApplication = application;
    }

    public String getVersionName() {
        return "WL_Encoder_V20230608_1.0.0";
    }

    public int getVersionCode() {
        return 100;
    }

    public VideoCodecEnum getVideoCodec() {
        return mVideoCodec;
    }

    /**
     * A null codec or a started encoder leaves the current codec and encoder untouched; otherwise
     * the old encoder's codec is released before the encoder is dropped.
     */
    public void setVideoCodec(VideoCodecEnum videoCodec) {
        if (videoCodec == null) {
            Log.w(TAG, "videoCodec is null");
            return;
        }
        if (isVideoEncodeStarted) {
            Log.e(TAG, "setVideoCodec fail:VideoEncoder is started");
            return;
        }
        mVideoCodec = videoCodec;
        if (mVideoEncoder != null) {
            ((VideoEncoder) mVideoEncoder).releaseCodec();
        }
        mVideoEncoder = null;
        Log.d(TAG,
                new StringBuilder().append("setVideoCodec: create VideoEncoder:")
                        .append(videoCodec.toString())
                        .toString());
        mVideoEncoder = VideoEncoderFactory.getInstance().createEncoder(mVideoCodec);
    }

    /**
     * Shared guard that logs the calling method's name and returns false when no encoder exists.
     */
    private boolean checkVideoEncoder(String method){
        if(mVideoEncoder == null){
            Log.w(TAG,"call "+ method+" when VideoEncoder is null");
            return false;
        }
        return true;
    }

    public void startVideoEncoder(int width, int height, int frameRate, int bitrate,
                                  int keyFrameInterval, EncoderCallback.VideoEncoderCallback callback) {
        Log.e("presenter", "startVideoEncoder: 111" );
        // Recreates the encoder after destroyVideoEncoder, using whatever codec was last selected.
        if(mVideoEncoder == null){
            Log.w(TAG,
                    new StringBuilder().append("startVideoEncoder: create VideoEncoder ")
                            .append(mVideoCodec.toString())
                            .toString());
            mVideoEncoder = VideoEncoderFactory.getInstance().createEncoder(mVideoCodec);
        }
        // Settings are written onto the encoder object, which the format built below reads.
        VideoEncoder encoder = (VideoEncoder) mVideoEncoder;
        encoder.width = width;
        encoder.height = height;
        encoder.frameRate = frameRate;
        encoder.bitrate = bitrate;
        encoder.keyFrameInterval = keyFrameInterval;
        Log.v(encoder.tag,new StringBuilder()
                .append("VideoEncoder,width:").append(encoder.width)
                .append(" height:").append(encoder.height)
                .append(" framerate:").append(frameRate)
                .append(" bitrate:").append(bitrate)
                .toString());
        // Only warns: for example 1920x1080 passes the width check but 1080 % 16 = 8, so the
        // warning fires and encoding still goes ahead.
        if (encoder.width % 16 != 0 || encoder.height % 16 != 0) {
            Log.w(encoder.tag,new StringBuilder().append("[")
                    .append(encoder.codecType.mimeType)
                    .append("]编码器的参数width/height参数不符合16x16,可能会出现花屏等问题！！！,width:").append(encoder.width)
                    .append(" height:").append(encoder.height)
                    .toString());
        }

        // The callback is attached before any failure path so createEncoderFail below can reach
        // it, and it hears the codec type first.
        mVideoEncoder.callback = callback;
        mVideoEncoder.callback.onVideoCodecSelect(mVideoEncoder.getCodecType());

        // 创建编码器
        if (encoder.hasError) {
            // An error already recorded on the encoder skips format and codec setup and is
            // reported through createEncoderFail.
            Log.w(encoder.tag, new StringBuilder().append("createEncoder:").append(encoder.errorMessage).toString());
            EncoderCallback.VideoEncoderCallback encoderCallback = encoder.callback;
            if (encoderCallback != null) {
                encoderCallback.createEncoderFail(encoder.errorMessage);
            }
        } else {
            Log.d(encoder.tag, new StringBuilder().append("mColorFormat:").append(encoder.colorFormat).toString());
            // The format is built only on the first start; later starts reuse it, so it keeps the
            // size, rate and bitrate of that first call.
            if (encoder.mediaFormat == null) {
                encoder.mediaFormat = MediaFormat.createVideoFormat(encoder.codecType.mimeType, encoder.width,
                        encoder.height);
                encoder.mediaFormat.setInteger("bitrate", encoder.bitrate);
                encoder.mediaFormat.setInteger("frame-rate", encoder.frameRate);
                encoder.mediaFormat.setInteger("color-format", encoder.colorFormat);
                encoder.mediaFormat.setInteger("i-frame-interval", encoder.keyFrameInterval);
                // Value 2 is MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR, asking for
                // constant bitrate; the i-frame-interval key is in seconds.
                encoder.mediaFormat.setInteger("bitrate-mode", 2);
                encoder.configureFormat(encoder.codecInfo, encoder.mediaFormat);
            } else {
                Log.d(encoder.tag, "mVideoFormat is already create!!!");
            }
            try {
                // A running encoder keeps its codec; otherwise any earlier MediaCodec is released
                // before a new one is created by the name in codecInfo.
                if (!encoder.isRunning) {
                    if (encoder.mediaCodec != null) {
                        encoder.mediaCodec.release();
                    }
                    encoder.mediaCodec = MediaCodec.createByCodecName(encoder.codecInfo.getName());
                    Log.d(encoder.tag, "\u7f16\u7801\u5668\u521b\u5efa\u5b8c\u6210:" + encoder.codecInfo.getName());
                }
            } catch (Exception e) {
                // Any creation failure marks the encoder as errored, which makes the start step
                // below log and skip the thread, and is passed to createEncoderFail.
                encoder.hasError = true;
                encoder.errorMessage = new StringBuilder().append("[").append(encoder.codecType.mimeType)
                        .append("]\u521b\u5efa\u89e3\u7801\u5668\u5931\u8d25:").append(EncoderUtils.getErrorMessage(e))
                        .toString();
                Log.e(encoder.tag, encoder.errorMessage);
                EncoderCallback.VideoEncoderCallback encoderCallback = encoder.callback;
                if (encoderCallback != null) {
                    encoderCallback.createEncoderFail(encoder.errorMessage);
                }
            }
        }

        // 启动编码线程
        if (encoder.hasError) {
            Log.e(encoder.tag, new StringBuilder().append("startEncoder:").append(encoder.errorMessage).toString());
        } else if (encoder.isRunning) {
            // Guards against a second EncodeThread when start is called while already running.
            Log.w(encoder.tag, "VideoEncoder isRunning");
        } else {
            // Set before the thread starts; stopVideoEncoder clears this same flag.
            encoder.isRunning = true;
            Log.i(encoder.tag, "startEncoder");
            encoder.new EncodeThread().start();
        }
        // Reached on every path, including errors, so setVideoCodec stays blocked until stop or
        // destroy.
        isVideoEncodeStarted = true;
    }

    /**
     * 返回编码器使用的颜色格式，编码器为空时返回-1
     */
    public int getVideoCodecColorFormat() {
        // Returns the encoder's current color format even when it is -1 or not yet in the
        // MediaFormat; those cases are only logged.
        if(mVideoEncoder != null){
            VideoEncoder encoder = (VideoEncoder) mVideoEncoder;
            if (encoder.colorFormat == -1) {
                Log.e(encoder.tag, "\u6ca1\u6709\u5408\u9002\u7684ColorFormat\uff01\uff01\uff01");
            }
            if (encoder.mediaFormat == null) {
                Log.w(encoder.tag,
                        "mColorFormat\u8fd8\u6ca1\u6709\u914d\u7f6e\u5230MediaFormat\u4e2d\u53bb\uff01\uff01\uff01");
            }
            return encoder.colorFormat;
        }else{
            Log.w(TAG,"VideoEncoder is null will return -1");
            return -1;
        }
    }

    public void requestKeyFrame() {
        if(mVideoEncoder != null){
            VideoEncoder encoder = (VideoEncoder) mVideoEncoder;
            if (encoder.mediaCodec != null) {
                try {
                    Bundle bundle = new Bundle();
                    // request-sync is MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, documented with
                    // value 0; without a MediaCodec nothing is requested, and an
                    // IllegalStateException from a codec that is not executing is logged.
                    bundle.putInt("request-sync", 0);
                    encoder.mediaCodec.setParameters(bundle);
                } catch (IllegalStateException e) {
                    Log.e(encoder.tag, "requestKeyFrame failed", e);
                }
            }
        }
    }

    public void offerVideoYuvData(byte[] data) {
        if(mVideoEncoder != null){
            // Frames are dropped, not queued, while the encoder is in error or absent.
            if (mVideoEncoder.hasError) {
                Log.e(mVideoEncoder.tag,
                        new StringBuilder().append("offerPacket:").append(mVideoEncoder.errorMessage).toString());
            } else {
                // Created lazily; ConcurrentLinkedQueue lets callers on any thread offer frames
                // without locking, has no size limit, and accepts frames even before
                // startVideoEncoder.
                if (mVideoEncoder.yuvQueue == null) {
                    mVideoEncoder.yuvQueue = new ConcurrentLinkedQueue<>();
                }
                mVideoEncoder.yuvQueue.offer(data);
            }
        }
    }

    public void setVideoEncoderBitrate(int bitrate) {
        if(checkVideoEncoder("setVideoEncoderBitrate")) {
            VideoEncoder encoder = (VideoEncoder) mVideoEncoder;
            if (encoder.mediaCodec != null) {
                Bundle bundle = new Bundle();
                // video-bitrate is MediaCodec.PARAMETER_KEY_VIDEO_BITRATE in bits per second;
                // unlike requestKeyFrame, an IllegalStateException here reaches the caller.
                bundle.putInt("video-bitrate", bitrate);
                encoder.mediaCodec.setParameters(bundle);
            } else {
                Log.e(encoder.tag, "MediaCodec is null!!!");
            }
        }
    }

    public void stopVideoEncoder() {
        Log.e(TAG,"stopVideoEncoder:");
        if(checkVideoEncoder("stopVideoEncoder")){
            VideoEncoder encoder = (VideoEncoder) mVideoEncoder;
            // Only clears the running flag; the MediaCodec and queue are kept until
            // destroyVideoEncoder.
            encoder.isRunning = false;
            Log.i(encoder.tag, "stopEncoder");
            isVideoEncodeStarted = false;
        }
    }

    public void destroyVideoEncoder() {
        if(checkVideoEncoder("destroyVideoEncoder")){
            VideoEncoder encoder = (VideoEncoder) mVideoEncoder;
            // Callback and queue are cleared and the encoder dropped, so the next
            // startVideoEncoder builds a fresh one from mVideoCodec.
            encoder.releaseCodec();
            encoder.callback = null;
            encoder.yuvQueue = null;
            Log.i(encoder.tag, "destroyEncoder");
            mVideoEncoder = null;
            isVideoEncodeStarted = false;
        }
    }

}
