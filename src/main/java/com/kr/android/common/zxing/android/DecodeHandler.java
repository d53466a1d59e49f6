/*
 * Runs on the decode thread's looper. Each DECODE message carries one preview frame, which is
 * searched for a QR code. Exactly one reply, either DECODE_SUCCEEDED with the Result or
 * DECODE_FAILED, is posted back to resultHandler, which drives the next frame request. QUIT stops
 * this thread's looper.
 */
package com.kr.android.common.zxing.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes preview frames for QR codes on the scanner's worker thread and reports each outcome to
 * the CaptureActivityHandler.
 */
final class DecodeHandler extends Handler {
    static final int DECODE = 1;
    static final int QUIT = 2;

    private final Handler resultHandler;
    /**
     * Used only on this handler's looper thread, so it needs no locking.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(Looper looper, Handler resultHandler) {
        super(looper);
        this.resultHandler = resultHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricting the hints to QR_CODE means the reader tries no other barcode format.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE) {
            // As CameraManager.requestPreviewFrame fills it: obj holds the NV21 bytes, arg1 the
            // width and arg2 the height.
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == QUIT) {
            // Quitting the looper drops any queued DECODE messages; quitSynchronously then waits
            // on this thread with join.
            Looper.myLooper().quit();
        }
    }

    /** The whole frame's luminance (the Y plane of NV21) is searched for a QR code. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source =
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // Clears the reader's state after every frame, found or not, so one frame cannot
            // affect the next.
            reader.reset();
        }
        // Replying on every outcome keeps the loop running: a failure makes the result handler
        // request another frame.
        if (result != null) {
            resultHandler.obtainMessage(CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            resultHandler.sendEmptyMessage(CaptureActivityHandler.DECODE_FAILED);
        }
    }
}
