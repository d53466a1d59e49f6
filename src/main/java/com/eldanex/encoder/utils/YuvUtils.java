/*
 * Wraps a native YUV engine reached through YuvBridge: startYuvEngine gets a handle from the
 * bridge and keeps it in cPtr, and every later method passes that handle as the first argument of
 * the matching bridge call. Each format conversion, rotation, crop, buffer extraction and
 * watermark method first runs checkCptr, so calls made before startYuvEngine or after
 * stopYuvEngine only log a warning and never reach the bridge. Calls must therefore follow the
 * order start, any number of operations, stop. getInstance hands out one shared object, but the
 * constructor is public, so other instances hold their own cPtr.
 */
package com.eldanex.encoder.utils;

import app.encoder.util.EncoderUtils;

import android.util.Log;

import com.eldanex.encoder.jnibridge.YuvBridge;

public class YuvUtils {

    public final static String TAG = EncoderUtils.buildTag("YuvUtils");
    /**
     * -1 marks "no engine"; any other value is the handle returned by YuvBridge.startYuvEngine,
     * and it is reset to -1 by stopYuvEngine.
     */
    public long cPtr = -1;

    /**
     * The holder class is initialised only when getInstance first reads it, so the shared instance
     * is built lazily, and the JVM's class-initialisation rules make that construction happen once
     * even under concurrent first calls.
     */
    private static class SingletonHolder{
        public static final YuvUtils instance = new YuvUtils();
    }

    public YuvUtils(){

    }

    public static final YuvUtils getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * A second start while a handle is held only logs, so the existing engine is kept and no
     * second one is created.
     */
    public void startYuvEngine(){
        if (cPtr == -1){
            cPtr = YuvBridge.startYuvEngine();
        }else{
            Log.d(TAG, "already startYuvEngine!");
        }
    }

    /**
     * The handle is passed to the bridge before being cleared to -1, so checkCptr then refuses
     * every operation until startYuvEngine runs again; stopping without a start only logs a
     * warning.
     */
    public void stopYuvEngine(){
        if (checkCptr("stopYuvEngine")){
            YuvBridge.stopYuvEngine(cPtr);
            cPtr = -1;
        }
    }

    /**
     * Shared guard for all operations: the name passed in is only used in the warning text, and on
     * false the caller skips the bridge call, so dst buffers are left as they were.
     */
    private boolean checkCptr(String function){
        if (cPtr == -1){
            Log.w(TAG, "call " + function + " but not call startYuvEngine!");
            return false;
        }
        return true;
    }

    /**
     * The rotation methods forward dstStrides and dstOffsets unchanged; their layout is read by
     * the bridge, not here.
     */
    public void I420ClockWiseRotate90(byte[] src, int srcWidth, int srcHeight, byte[] dst, int[] dstStrides, int[] dstOffsets){
        if (checkCptr("I420ClockWiseRotate90")){
            YuvBridge.I420ClockWiseRotate90(cPtr, src, srcWidth, srcHeight, dst, dstStrides, dstOffsets);
        }
    }

    public void I420ToNV21(byte[] src, byte[] dst, int width, int height){
        if (checkCptr("I420ToNV21")){
            YuvBridge.I420ToNV21(cPtr, src, dst, width, height);
        }
    }

    public void I420ToYV12(byte[] src, byte[] dst, int width, int height){
        if (checkCptr("I420ToYV12")){
            YuvBridge.I420ToYV12(cPtr, src, dst, width, height);
        }
    }

    public void NV12ClockWiseRotate90(byte[] src, int width, int height, byte[] dst, int[] dstStrides, int[] dstOffsets){
        if (checkCptr("NV12ClockWiseRotate90")){
            YuvBridge.NV12ClockWiseRotate90(cPtr, src, width, height, dst, dstStrides, dstOffsets);
        }
    }

    public void NV12ToNV21(byte[] src, byte[] dst, int width, int height){
        if (checkCptr("NV12ToNV21")){
            YuvBridge.NV12ToNV21(cPtr, src, dst, width, height);
        }
    }

    public void NV21ClockWiseRotate180(byte[] src, int width, int height, byte[] dst, int[] dstStrides, int[] dstOffsets){
        if (checkCptr("NV21ClockWiseRotate180")){
            YuvBridge.NV21ClockWiseRotate180(cPtr, src, width, height, dst, dstStrides, dstOffsets);
        }
    }

    public void NV21ClockWiseRotate270(byte[] src, int width, int height, byte[] dst, int[] dstStrides, int[] dstOffsets){
        if (checkCptr("NV21ClockWiseRotate270")){
            YuvBridge.NV21ClockWiseRotate270(cPtr, src, width, height, dst, dstStrides, dstOffsets);
        }
    }

    public void NV21ClockWiseRotate90(byte[] src, int width, int height, byte[] dst, int[] dstStrides, int[] dstOffsets){
        if (checkCptr("NV21ClockWiseRotate90")){
            YuvBridge.NV21ClockWiseRotate90(cPtr, src, width, height, dst, dstStrides, dstOffsets);
        }
    }

    public void NV21ToI420(byte[] src, byte[] dst, int width, int height){
        if (checkCptr("NV21ToI420")){
            YuvBridge.NV21ToI420(cPtr, src, dst, width, height);
        }
    }

    public void NV21ToNV12(byte[] src, byte[] dst, int width, int height){
        if (checkCptr("NV21ToNV12")){
            YuvBridge.NV21ToNV12(cPtr, src, dst, width, height);
        }
    }

    public void NV21ToYV12(byte[] src, byte[] dst, int width, int height){
        if (checkCptr("NV21ToYV12")){
            YuvBridge.NV21ToYV12(cPtr, src, dst, width, height);
        }
    }

    public void YV12ClockWiseRotate90(byte[] src, int srcWidth, int srcHeight, byte[] dst, int[] dstStrides, int[] dstOffsets){
        if (checkCptr("YV12ClockWiseRotate90")){
            YuvBridge.YV12ClockWiseRotate90(cPtr, src, srcWidth, srcHeight, dst, dstStrides, dstOffsets);
        }
    }

    public void YV12ToI420(byte[] src, byte[]dst, int width, int height){
        if (checkCptr("YV12ToI420")){
            YuvBridge.YV12ToI420(cPtr, src, dst, width, height);
        }
    }

    public void YV12ToNV21(byte[] src, byte[] dst, int width, int height){
        if (checkCptr("YV12ToNV21")){
            YuvBridge.YV12ToNV21(cPtr, src, dst, width, height);
        }
    }

    /**
     * Crop position, output size and both frame sizes are forwarded as given; no bounds are
     * checked on the Java side.
     */
    public void cutCommonYuv(int cutX, int cutY, int outputSize, byte[] src, int srcWidth, int srcHeight, byte[] dst, int dstWidth, int dstHeight){
        if (checkCptr("cutCommonYuv")){
            YuvBridge.cutCommonYuv(cPtr, cutX, cutY, outputSize, src, srcWidth, srcHeight, dst, dstWidth, dstHeight);
        }
    }

    /**
     * yuvType and the x/y offsets are passed straight through with the handle; choosing a valid
     * type is left to the caller.
     */
    public void getSpecYuvBuffer(int yuvType, byte[] src, byte[] dst, int width, int height, int xOffset, int yOffset){
        if (checkCptr("getSpecYuvBuffer")){
            YuvBridge.getSpecYuvBuffer(cPtr, yuvType, src, dst, width, height, xOffset, yOffset);
        }
    }

    /**
     * Position, alpha and both buffers with their sizes go to the bridge unchanged, so any range
     * check on alpha or on the mark fitting inside the frame is not made here.
     */
    public void yuvAddWaterMark(int x, int y, int alpha, byte[] yuv, int yuvWidth, int yuvHeight, byte[] mark, int markWidth, int markHeight){
        if (checkCptr("yuvAddWaterMark")){
            YuvBridge.yuvAddWaterMark(cPtr, x, y, alpha, yuv, yuvWidth, yuvHeight, mark, markWidth, markHeight);
        }
    }

}
