package com.kr.android.common.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanner's camera: opens the back camera onto the preview surface and hands single preview
 * frames (NV21, preview size) to a handler on request.
 */
public class CameraManager {
    private Camera camera;
    private int previewWidth;
    private int previewHeight;

    /**
     * Opens the camera and shows its preview on holder. Throws when no camera can be opened.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second open keeps the camera already held.
        if (camera != null) {
            return;
        }
        Camera opened;
        try {
            // Opens the first back-facing camera; null when the device has none.
            opened = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("camera not available", e);
        }
        if (opened == null) {
            throw new IOException("no back camera");
        }
        try {
            opened.setPreviewDisplay(holder);
            Camera.Size size = opened.getParameters().getPreviewSize();
            // Read once at open; every frame message reports this size.
            previewWidth = size.width;
            previewHeight = size.height;
        } catch (IOException | RuntimeException e) {
            // The camera is released here so that a failed open does not keep it locked.
            opened.release();
            throw e;
        }
        camera = opened;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public synchronized void stopPreview() {
        if (camera != null) {
            // Cleared first so no frame arrives after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Asks for the next preview frame; it arrives at handler as message what with arg1/arg2 the
     * frame's width/height and obj the frame bytes.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null) {
            // One-shot: each frame needs its own request, which the decode loop repeats after
            // every failed frame.
            camera.setOneShotPreviewCallback((data, c) ->
                    handler.obtainMessage(what, previewWidth, previewHeight, data).sendToTarget());
        }
    }
}
