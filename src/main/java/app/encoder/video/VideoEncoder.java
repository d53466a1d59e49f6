/*
 * Drives an Android MediaCodec video encoder, taking raw frames from a queue and handing encoded
 * bytes to a callback. The constructor finds an encoder for the codec type and a recognized color
 * format, recording failure in hasError and errorMessage instead of throwing. Before EncodeThread
 * starts, codec and format must be assigned and running must be true. That thread configures and
 * starts the codec, calls encodeFrame repeatedly, then stops and releases the codec and empties
 * the queue. encodeFrame feeds in one frame, drains the ready output, and prefixes key frames with
 * the saved config data.
 */
package app.encoder.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.eldanex.encoder.video.VideoCodecEnum;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.TextBuilder;
import app.encoder.base.EncodeStats;
import app.encoder.util.EncoderUtils;

public abstract class VideoEncoder extends BaseVideoEncoder {
    public VideoCodecEnum codecType;  //视频类型
    public MediaCodecInfo codecInfo;  //视频编码器信息
    public MediaCodec codec;  //编码器对象
    public MediaFormat format;  //编码器属性

    public int width;   // 视频宽度
    public int height;   //视频高度
    public int bitrate;  //比特率
    public int frameRate;  //帧率
    public int keyFrameInterval;  // 关键帧的间隔时间
    public int colorFormat;  //颜色格式
    public byte[] configData;    //sps和pps数据部分
    public MediaCodec.BufferInfo bufferInfo;

    public EncodeStats stats;

    /**
     * Wall-clock time in microseconds when EncodeThread started; presentation times are measured
     * from it.
     */
    public long startTimeUs;

    public VideoEncoder() {
        tag = EncoderUtils.buildTag("VideoEncoder");
        bufferInfo = new MediaCodec.BufferInfo();
        for(ColorFormat item : VideoEncoderFactory.colorFormats){
            Log.d(tag, TextBuilder.create("support ColorFormat:").append(item.toString()).toString());
        }
        codecType = getCodecType();
        Log.d(tag, TextBuilder.create("VideoCodecEnum：").append(codecType.toString()).toString());
        codecInfo = EncoderUtils.findEncoder(codecType.mimeType);
        // On failure the constructor returns early with hasError set and colorFormat still 0, so
        // callers must check hasError.
        if(codecInfo == null) {
            hasError = true;
            errorMessage  = TextBuilder.create("不支持[").append(codecType.mimeType).append("]编码器").toString();
            Log.e(tag, errorMessage);
            return;
        }
        // 初始化成功
        Log.d(tag, "create CodecInfo success");

        //匹配颜色格式
        colorFormat = -1;
        // Example: if the encoder reports formats 12, 3 and 7, and only 7 and 12 appear in
        // colorFormats, sorting gives 3, 7, 12 and the loop picks 7, the smallest recognized one;
        // -1 remains only if none is recognized.
        List<Integer> formats = VideoEncoderFactory.matchColorFormats(codecInfo, codecType.mimeType);
        //按颜色格式从小到大排序
        Collections.sort(formats);
        for (int format : formats) {
            Log.i(VideoEncoderFactory.TAG, "isRecognizedViewoFormat:colorFormat=" + format);
            // 是否为已知的颜色格式
            boolean isSupportFormat = false;
            for (ColorFormat item : VideoEncoderFactory.colorFormats) {
                if (item.value == format) {
                    isSupportFormat = true;
                    break;
                }
            }
            if(isSupportFormat){
                colorFormat = format;
                break;
            }
        }

        if (colorFormat == -1) {
            //没有一个可用的颜色格式
            hasError = true;
            errorMessage  = TextBuilder.create("[").append(codecType.mimeType).append("]编码器没有可支持的ColorFormat！！！").toString();
            Log.e(tag, errorMessage);
            return;
        }

        //获取颜色格式成功
        Log.d(tag, "create ColorFormat success");
    }

    public void stopEncoder() {
        // Only clears the flag; EncodeThread finishes its current encodeFrame call, leaves the
        // loop, then stops, releases and nulls the codec.
        running = false;
        Log.i(tag, "stopEncoder");
    }

    public static void encodeFrame(VideoEncoder encoder) {
        ConcurrentLinkedQueue<byte[]> frameQueue = encoder.frameQueue;
        // With no queue or no frame the call sleeps 5 ms and returns, so the loop polls instead of
        // spinning; stats count only frames actually taken.
        if (frameQueue == null) {
            SystemClock.sleep(5);
            return;
        }
        byte[] frame = frameQueue.poll();
        if (frame == null) {
            SystemClock.sleep(5);
            return;
        }
        EncodeStats loopStats = encoder.stats;
        loopStats.startTime = System.currentTimeMillis();
        loopStats.frameCount += 1;
        // Waits up to 3000 microseconds (3 ms) for an input buffer; a negative index skips the
        // input step but output is still drained.
        int inputIndex = encoder.codec.dequeueInputBuffer(10 * 300);

        ByteBuffer inputBuffer = null;

        if (inputIndex >= 0) {
            inputBuffer = encoder.codec.getInputBuffer(inputIndex);
            inputBuffer.clear();
            // put throws BufferOverflowException if the frame is larger than the buffer;
            // EncodeThread's catch prints it and goes on.
            inputBuffer.put(frame);

            int frameLength = frame.length;
            // Microseconds since thread start: with startTimeUs at 1,000,000 and the clock at
            // 1,040 ms, the frame's time is 40,000.
            long currentUs = System.currentTimeMillis() * 1000 - encoder.startTimeUs;

            // If stopEncoder ran meanwhile, this frame is marked end of stream so the codec can
            // flush.
            if(!encoder.running){
                //最后一帧
                encoder.codec.queueInputBuffer(inputIndex, 0, frameLength, currentUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }else {
                encoder.codec.queueInputBuffer(inputIndex, 0, frameLength, currentUs, 0);
            }
        }

        int outputIndex = encoder.codec.dequeueOutputBuffer(encoder.bufferInfo, 3000);
        // A format change is only logged; its index is negative, so the drain loop below does not
        // run on this call.
        if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat mediaFormat = encoder.codec.getOutputFormat();
            int newWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
            int newHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
            Log.w(encoder.tag, "output_format_changed,width:" + newWidth + ",height:" + newHeight);
        }

        // Drains output buffers, waiting up to 3 ms for each one; negative indices such as
        // try-again end the loop.
        while (outputIndex >= 0) {
            ByteBuffer outBuffer = encoder.codec.getOutputBuffer(outputIndex);
            if (outBuffer != null) {
                if(encoder.bufferInfo.size == 0){
                    Log.w(encoder.tag, "mBufferInfo is empty!!!!");
                    return;
                }

                final byte[] outBytes = new byte[encoder.bufferInfo.size];
                outBuffer.position(encoder.bufferInfo.offset);
                outBuffer.limit(encoder.bufferInfo.offset + encoder.bufferInfo.size);
                outBuffer.get(outBytes, 0, encoder.bufferInfo.size);


                // Codec config output is stored, not delivered, and is kept for prefixing later
                // key frames.
                if ((encoder.bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    //codec中获取sps和pps数据包
                    encoder.configData = new byte[encoder.bufferInfo.size];
                    encoder.configData = outBytes;

                } else if ((encoder.bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                    //关键帧 -> sps pps + I帧
                    if (encoder.configData != null) {
                        // Example: 30 bytes of config plus a 5,000-byte key frame give a
                        // 5,030-byte array, with the config at 0–29 and the frame from 30. Key
                        // frames that arrive before any config data are not delivered.
                        byte[] keyFrame = new byte[encoder.bufferInfo.size + encoder.configData.length];
                        System.arraycopy(encoder.configData, 0, keyFrame, 0, encoder.configData.length);
                        System.arraycopy(outBytes, 0, keyFrame, encoder.configData.length, outBytes.length);

                        if (encoder.callback != null) {
                            encoder.callback.onEncoderByteOutput(keyFrame, true);
                        }
                    }
                } else if ((encoder.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0){
                    //最后一帧

                }else {
                    // Ordinary frames are passed on unchanged with the key-frame flag false;
                    // end-of-stream buffers are not passed on.
                    if (encoder.callback != null) {
                        encoder.callback.onEncoderByteOutput(outBytes, false);
                    }
                }
                encoder.codec.releaseOutputBuffer(outputIndex, false);
                outputIndex = encoder.codec.dequeueOutputBuffer(encoder.bufferInfo, 3000);
            }
        }
        // Times are in milliseconds for this call; for example, three frames totaling 45 ms give
        // an average of 15.
        loopStats.lastElapsed = System.currentTimeMillis() - encoder.stats.startTime;
        loopStats.totalElapsed += loopStats.lastElapsed;
        if(loopStats.frameCount > 0) {
            loopStats.averageElapsed = (loopStats.totalElapsed / loopStats.frameCount);
        }
    }

    //编码线程
    private class EncodeThread extends Thread {
        @Override
        public void run() {
            super.run();
            boolean encoderRun = false;
            startTimeUs = System.currentTimeMillis() * 1000;
            try {
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);  //输出surface为null
                codec.start();
                // encoderRun becomes true only after configure and start both succeed; any
                // exception, such as from a null codec, leaves it false, so the loop is skipped
                // and cleanup runs at once.
                encoderRun = true;
                Log.d(tag, new StringBuilder("[").append(codecType.mimeType).append("]编码器启动，编码循环开始").toString());
            }catch (Exception ex){
                Log.e(tag, TextBuilder.create("[").append(codecType.mimeType).append("]编码器启动出错：").append(EncoderUtils.stackTraceOf(ex)).toString());
            }
            // A reused stats object is zeroed so that counts and averages cover only this run.
            if(stats == null){
                stats = new EncodeStats();
            }else {
                stats.startTime = 0;
                stats.lastElapsed = 0;
                stats.frameCount = 0;
                stats.averageElapsed = 0;
                stats.totalElapsed = 0;
            }
            while (encoderRun && running) {
                try {
                    // An exception from one frame is printed and the loop continues; only running,
                    // or a failed start, ends it.
                    encodeFrame(VideoEncoder.this);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            Log.d(tag, TextBuilder.create("[").append(codecType.mimeType).append("]编码器停止，编码循环结束").toString());
            if(codec != null){
                try {
                    codec.stop();
                    codec.release();
                    Log.d(tag, "停止并释放编码器");
                }catch (Exception ex){
                    Log.e(tag, TextBuilder.create("停止并释放编码器出错：").append(EncoderUtils.stackTraceOf(ex)).toString());
                }
                codec = null;
            }
            ConcurrentLinkedQueue<byte[]> frameQueue = VideoEncoder.this.frameQueue;
            if (frameQueue != null) {
                Log.d(tag, "清空数据队列");
                // Leftover frames are discarded so a later run does not encode stale input.
                frameQueue.clear();
            }
        }
    }
}
