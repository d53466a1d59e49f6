package com.kr.android.common.zxing.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.kr.android.base.tool.ResourcesUtils;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.zxing.ScanQRCodeBridge;
import com.kr.android.common.zxing.camera.CameraManager;

import java.io.IOException;

/**
 * The scanner screen: camera preview under a viewfinder; the first QR code found goes to
 * ScanQRCodeBridge.handleSuccess and scanning pauses until onResume is called again (the bridge's
 * resumeActivity, after a code was refused). The bridge finishes this screen once a code is
 * accepted.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(ResourcesUtils.getLayoutId(this, "kr_activity_capture"));
        findViewById(ResourcesUtils.getIdId(this, "iv_goback")).setOnClickListener(v -> finish());
        // Registered so the bridge can finish this screen or call onResume after a refused code.
        ScanQRCodeBridge.getInstance().setCaptureActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // handler is non-null only while the camera is open; onPause clears it, so a real resume
        // goes on to reopen the camera.
        if (handler != null) {
            // Called again while running: a scanned code was refused, so look for the next one.
            handler.restartPreviewAndDecode();
            return;
        }
        // A fresh manager is needed because onPause released the previous camera.
        cameraManager = new CameraManager();
        SurfaceHolder holder = ((SurfaceView) findViewById(ResourcesUtils.getIdId(this, "preview_view"))).getHolder();
        // The surface can outlive a pause. Open now if it exists; otherwise wait for
        // surfaceCreated.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The handler stops the preview and decode thread before the camera is released, so no
        // frame callback reaches a released camera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // The callback is registered only while waiting for a surface. Removing it keeps
        // surfaceCreated from opening the camera while paused.
        if (!hasSurface) {
            ((SurfaceView) findViewById(ResourcesUtils.getIdId(this, "preview_view"))).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        // Guards against opening twice when both onResume and surfaceCreated reach here.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            handler = new CaptureActivityHandler(this, cameraManager);
        } catch (IOException | RuntimeException e) {
            KRLogger.getInstance().e(e);
            // The bridge learns of the failure before the screen closes.
            ScanQRCodeBridge.getInstance().handleFailed("camera open failed: " + e.getMessage());
            finish();
        }
    }

    /** A code was found in a preview frame. */
    void handleDecode(Result result) {
        ScanQRCodeBridge.getInstance().handleSuccess(result.getText());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A repeated surfaceCreated must not open the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will then wait for a new surface before opening the camera.
        hasSurface = false;
    }
}
