package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.kr.android.core.manager.KRManager;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.module.main.MainActivity;

import org.junit.Test;

import standin.StandInServer;

/** Splash, bootstrap, first-run consent, SDK init, main screen. */
public class StartTest extends AppTest {
    private AppDriver agreeOnFirstRun() {
        AppDriver app = new AppDriver().launch();
        // On a first run the consent dialog is shown before the main screen.
        app.untilText("同意", 5000).tap("同意");
        return app.until(() -> app.current() instanceof MainActivity, 5000, "main screen");
    }

    /** The splash hands over to the main screen and finishes. */
    @Test
    public void splashOpensMainScreenAndFinishes() {
        AppDriver app = new AppDriver().launch();
        Activity splash = app.current();
        app.untilText("同意", 5000).tap("同意");
        app.until(() -> app.current() instanceof MainActivity, 5000, "main screen");
        assertTrue(splash.isFinishing());
    }

    /** The application reads its asset settings and starts its stores before any screen. */
    @Test
    public void bootstrapLoadsSettingsAndStores() {
        new AppDriver().launch();
        assertNotNull(MyApplication.Instance);
        assertEquals("http://127.0.0.1:" + AppDriver.settingsPort() + "/img-a/login.webp", ConfigDataSource.getBgUrl(0));
        // Background index 2 has no URL, so it reads as an empty string.
        assertEquals("", ConfigDataSource.getBgUrl(2));
        assertNotNull(LocalDataSource.getInstance().getDeviceId());
    }

    /** Agreeing is stored, so a second start goes straight to the main screen. */
    @Test
    public void secondStartSkipsConsent() {
        // The first driver is closed so the second launch reads only the stored consent.
        agreeOnFirstRun().close();
        AppDriver again = new AppDriver().launch();
        again.until(() -> again.current() instanceof MainActivity, 5000, "main screen");
        assertNull(again.findText("同意"));
    }

    /** Rejecting, then leaving at the tips dialog, ends the app. */
    @Test
    public void rejectEndsTheApp() {
        AppDriver app = new AppDriver().launch();
        Activity splash = app.current();
        app.untilText("不同意", 5000).tap("不同意").untilText("退出应用", 5000);
        // System.exit is caught through a security manager. The previous one is put back in
        // finally so later tests run without it.
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        // checkExit records the code and throws, so the test JVM keeps running. The empty
        // checkPermission lets every other check through, installing this manager included.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            app.tap("退出应用");
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            System.setSecurityManager(before);
        }
        // The -1 start value proves the app exited, and with status 0.
        assertEquals(0, status[0]);
        assertTrue(splash.isFinishing());
        assertTrue(!(app.current() instanceof MainActivity));
    }

    /** After consent the SDK sends its init request and reports itself initialised. */
    @Test
    public void sdkInitReachesServerAfterConsent() {
        AppDriver app = new AppDriver().launch();
        app.untilText("同意", 5000);
        // No init request may leave before the user agrees.
        assertTrue(!server.saw("/sdkcom/un/conf.lg"));
        app.tap("同意");
        app.until(() -> KRManager.getInstance().isInited(), 10000, "SDK init");
        StandInServer.Request init = server.requests.stream()
                .filter(r -> r.path.equals("/sdkcom/un/conf.lg")).findFirst().get();
        assertEquals("com.norvovex.zennorio", init.params.get("pkg"));
    }

    /** The main screen shows the version and loads its background, trying the next CDN on failure. */
    @Test
    public void mainScreenLoadsBackgroundFromNextCdn() {
        // Every request under /img-a/ fails, forcing the fallback to the second CDN.
        server.down.add("/img-a/");
        AppDriver app = agreeOnFirstRun();
        app.until(() -> server.saw("/img-b/login.webp"), 10000, "second CDN");
        assertTrue(server.saw("/img-a/login.webp"));
        assertNotNull(app.findText("2.8.2_e3b6ca"));
        ImageView bg = app.current().findViewById(R.id.image_bg);
        app.until(() -> bg.getDrawable() instanceof BitmapDrawable, 5000, "background");
    }
}
