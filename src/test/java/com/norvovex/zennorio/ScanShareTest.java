/*
 * Exercises two SDK flows on a logged-in app by driving the screens through AppDriver and polling
 * with until for up to 20 seconds. The QR login test makes the scanner open its camera by hand,
 * feeds it synthetic NV21 preview frames, and checks both the on-screen result and the code's
 * status kept by QrCodeApi. The share test registers a fake receiving activity, calls ShareManager
 * directly, then checks the global SDK callback, the outgoing intent's extras and the shared
 * file's bytes.
 */
package com.norvovex.zennorio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kr.android.common.zxing.android.CaptureActivity;
import com.kr.android.core.manager.ShareManager;
import com.kr.sdk.internal.SdkGlobalCallbackHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.QrCodeApi;

/** QR scan login from the tool centre, and share. */
public class ScanShareTest extends AppTest {

    /** The open camera of the scanner screen (the system's camera service holds it). */
    private static Camera cameraOf(CaptureActivity scanner) throws Exception {
        // Reads the private cameraManager field and then its private camera field; if either is
        // renamed, getDeclaredField throws NoSuchFieldException and the test fails.
        java.lang.reflect.Field manager = CaptureActivity.class.getDeclaredField("cameraManager");
        manager.setAccessible(true);
        Object cameraManager = manager.get(scanner);
        java.lang.reflect.Field camera = cameraManager.getClass().getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(cameraManager);
    }

    /** The camera sees text as a QR code filling its preview: one NV21 frame. */
    private static void showToCamera(Camera camera, String text) throws Exception {
        // The frame must match the preview size the scanner configured, so the QR matrix is
        // encoded at exactly that width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size luma plane followed by interleaved chroma at quarter size, so a
        // 640x480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A value of 128 is neutral chroma, which leaves the image grey; the luma loop below then
        // overwrites the first width*height bytes.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Set QR modules become black (luma 0) and the rest white (255), indexed row by
                // row in the luma plane.
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Hands the frame to the preview callback that the scanner registered on the camera, as if
        // the hardware had produced it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static boolean toastIs(String text) {
        // String.valueOf turns a null latest toast into "null", so the comparison cannot throw
        // before any toast exists.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** Scan login: an unknown code is refused and scanning goes on; the PC's code is confirmed. */
    @Test
    public void scanConfirmsPcLogin() throws Exception {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000301");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.tap("工具").untilText("扫一扫", 20000).tap("扫一扫");
        app.until(() -> app.current() instanceof CaptureActivity, 20000, "scanner");
        CaptureActivity scanner = (CaptureActivity) app.current();
        // The preview surface comes up, the scanner opens the camera on it.
        SurfaceView preview = (SurfaceView) app.findId("preview_view");
        SurfaceHolder holder = preview.getHolder();
        // The fake holder does not fire its callbacks by itself, so each registered callback gets
        // surfaceCreated; without this the camera field read next would still be empty.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        Camera camera = cameraOf(scanner);
        assertNotNull("camera opened", camera);

        // The refused code must leave the scanner as the current screen, so the same camera can
        // take the valid frame next.
        showToCamera(camera, "krqr-not-issued-by-any-pc");
        app.until(() -> toastIs("二维码无效"), 20000, "refused code toast");
        assertEquals(scanner, app.current());

        // The status of the issued code moves from "scanned" after the frame to "confirmed" after
        // the tap.
        String code = QrCodeApi.issueLoginCode();
        showToCamera(camera, code);
        app.untilText("确认登录", 20000);
        assertEquals("scanned", QrCodeApi.status(code));
        app.tap("确认登录");
        app.until(() -> app.findText("确认登录") == null, 20000, "confirm dialog closed");
        assertEquals("confirmed", QrCodeApi.status(code));
        assertNotNull(QrCodeApi.confirmedCuid(code));
        assertTrue(scanner.isFinishing());
    }

    /**
     * Share to 库街区 as the game asks the SDK for it: 库街区 opens with the image (readable through
     * the share provider) and the game's SDK callback gets the SHARE result.
     */
    @Test
    public void shareOpensKuJieQuAndCallsBack() throws Exception {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000302");
        // 库街区 is installed and takes shared posts.
        ComponentName kjq = new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.PublishActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        // Adding the activity together with an ACTION_SEND text/plain filter makes the package
        // manager resolve the share target as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(kjq);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(kjq, filter);
        // The SDK callback adds entries while the polling lambdas iterate the list, so a
        // copy-on-write list is used.
        List<String> callbacks = new CopyOnWriteArrayList<>();
        SdkGlobalCallbackHelper.registerSdkGlobalCallback((type, response) -> callbacks.add(type + " " + response));

        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The topicId "7" and topicName "攻略" come back joined as "7,攻略" in the topics extra.
        ShareManager.share("{\"platform\":1,\"topicId\":\"7\",\"topicName\":\"攻略\"}", image);
        app.until(() -> callbacks.stream().anyMatch(c -> c.startsWith("SHARE ")), 20000, "SHARE callback");
        // Spaces are stripped so the "code":0 match does not depend on how the response JSON is
        // spaced.
        String share = callbacks.stream().filter(c -> c.startsWith("SHARE ")).findFirst().get().replace(" ", "");
        assertTrue(share, share.contains("\"code\":0") && share.contains("KURO_BBS"));

        // app.external collects intents that leave the app, which is where the share target's
        // intent appears.
        app.until(() -> app.external.stream().anyMatch(i -> "com.eltetix.kjq".equals(i.getPackage())), 20000, "库街区 opened");
        Intent post = app.external.stream().filter(i -> "com.eltetix.kjq".equals(i.getPackage())).findFirst().get();
        assertEquals(Intent.ACTION_SEND, post.getAction());
        assertEquals(List.of("7,攻略"), post.getStringArrayListExtra("topics"));
        ArrayList<Uri> imgs = post.getParcelableArrayListExtra("imgs");
        assertEquals(1, imgs.size());
        // 库街区 reads the image through the app's share provider.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".kuro_share_provider", imgs.get(0).getAuthority());
        // The provider URI's last path segment names the copied file under share_images in the
        // external files folder.
        java.io.File shared = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "share_images/" + imgs.get(0).getLastPathSegment());
        assertArrayEquals(image, java.nio.file.Files.readAllBytes(shared.toPath()));
    }
}
