package com.kr.android.common.zxing.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.kr.android.common.zxing.camera.CameraManager;

/**
 * Runs the scan loop on the main thread: asks the camera for a frame, has the decode thread look
 * at it, asks again while nothing is found, and stops at the first code found until
 * restartPreviewAndDecode.
 */
public final class CaptureActivityHandler extends Handler {
    static final int DECODE_SUCCEEDED = 11;
    static final int DECODE_FAILED = 12;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    private State state;

    CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        // The main looper makes handleDecode run on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("KRZxingDecode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this);
        // Starting at SUCCESS lets the restartPreviewAndDecode call below move to PREVIEW and
        // request the first frame.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // Results arriving after a code was found or after quitSynchronously are dropped.
        if (state != State.PREVIEW) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            state = State.SUCCESS;
            activity.handleDecode((Result) message.obj);
        } else if (message.what == DECODE_FAILED) {
            // No code in that frame: request the next one, which keeps the loop going.
            cameraManager.requestPreviewFrame(decodeHandler, DecodeHandler.DECODE);
        }
    }

    /** Starts looking for a code again after one was found (a no-op while still scanning). */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DecodeHandler.DECODE);
        }
    }

    /** Stops the preview and the decode thread; no result is delivered after this. */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeHandler.sendEmptyMessage(DecodeHandler.QUIT);
        try {
            // Waits at most 500 ms for the decode thread, then goes on regardless.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results the decode thread posted before it quit.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
