package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kr.android.core.dialog.web.KRJavascriptInterface;
import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.activity.NoHardKRWebViewActivity;
import com.kr.android.core.webview.jsbridge.BridgeWebView;
import com.kr.android.core.webview.model.WebViewInfo;
import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.dataSource.AppDataSource;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AnnouncementApi;

/** The SDK's web pages and their JS bridge; announcements and their red dot. */
public class WebTest extends AppTest {

    /**
     * Depth-first: returns the first BridgeWebView in child order, or null when the tree holds
     * none.
     */
    private static BridgeWebView find(View v) {
        if (v instanceof BridgeWebView) return (BridgeWebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BridgeWebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The web view of the newest shown page. */
    private static BridgeWebView page(AppDriver app) {
        // The newest window is last, so searching backwards lets a page opened over another one
        // win.
        for (int i = app.windows().size() - 1; i >= 0; i--) {
            BridgeWebView w = find(app.windows().get(i));
            if (w != null) return w;
        }
        return null;
    }

    /** What the page reaches as window.WebViewJavascriptBridge. */
    private static KRJavascriptInterface js(AppDriver app) {
        // The cast fails if the SDK registers some other type under this bridge name.
        return (KRJavascriptInterface) shadowOf(page(app)).getJavascriptInterface("WebViewJavascriptBridge");
    }

    private static String urlOf(Activity page) {
        return page.getIntent().<WebViewInfo>getParcelableExtra(KRWebViewActivity.INTENT_EXTRA).getUrl();
    }

    /** What the system does with a finished activity (AppDriver leaves finished ones alive). */
    @SuppressWarnings("unchecked")
    private static void destroyFinished(AppDriver app) {
        try {
            // Reads AppDriver's private "controllers" list by name; renaming that field makes this
            // throw IllegalStateException.
            java.lang.reflect.Field f = AppDriver.class.getDeclaredField("controllers");
            f.setAccessible(true);
            for (ActivityController<? extends Activity> c : (List<ActivityController<? extends Activity>>) f.get(app)) {
                // Only activities that are finishing and not yet destroyed; pause, stop and
                // destroy follow the lifecycle order.
                if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppDriver untilWebPage(AppDriver app, String what) {
        // Both checks are needed: the web activity can be current before its BridgeWebView is
        // found in any window.
        return app.until(() -> app.current() instanceof KRWebViewActivity && page(app) != null, 20000, what);
    }

    /**
     * 8.2 as configured (noticeType "webView"): a published announcement lights the notice red
     * dot; the notice button opens the notice URL in the web view without acceleration.
     */
    @Test
    public void noticeButtonOpensNoticePageAndRedDotShows() {
        AnnouncementApi.publish("a1");
        AppDriver app = loginByPhone(openLoginScreen(), "13800000901");
        app.until(() -> app.findId("notice_red") != null, 20000, "notice red dot");
        assertTrue(server.saw("/announcement/1/content.json"));
        app.tapId("btn_notice");
        untilWebPage(app, "notice page");
        assertTrue(app.current() instanceof NoHardKRWebViewActivity);
        String url = urlOf(app.current());
        assertTrue(url, url.startsWith("http://127.0.0.1:" + AppDriver.settingsPort() + "/announcement?"));
    }

    /**
     * 8.2, the SDK's announcement page (noticeType other than "webView"): the page is told the
     * ids still red, saves what the player has read and closes; the red dot goes out.
     */
    @Test
    public void readAnnouncementsClearRedDot() {
        AnnouncementApi.publish("a1");
        AnnouncementApi.publish("a2");
        AppDriver app = loginByPhone(openLoginScreen(), "13800000903");
        app.until(() -> app.findId("notice_red") != null, 20000, "notice red dot");
        // Set only after the dot is up, so the tap below takes the SDK announcement page instead
        // of the configured web view.
        Constant.zennoRioConfig.noticeType = "sdk";
        app.tapId("btn_notice");
        untilWebPage(app, "announcement page");
        Activity notice = app.current();
        assertEquals("INTENT_TYPE_ANNOUNCEMENT", notice.getIntent().getStringExtra(KRWebViewActivity.INTENT_TYPE));
        String uid = AppDataSource.getInstance().getServerUser().getUniqueIdTrim();
        String url = urlOf(notice);
        // role_id is matched between & signs, so a longer id that shares the prefix does not pass.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + AppDriver.settingsPort() + "/announcement/index.html?")
                && url.contains("&role_id=" + uid + "&"));

        // the engine has loaded the page: the SDK tells the page's "redPoint" handler the unread ids
        BridgeWebView web = page(app);
        // Robolectric loads nothing, so the page-finished callback is driven by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        // String.valueOf turns the null seen before any call into "null", so the wait keeps
        // polling instead of throwing.
        app.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("redPoint"), 20000, "redPoint call");
        String call = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(call, call.contains("a1") && call.contains("a2"));

        // the player has read both: nothing stays red, and the page closes itself
        js(app).save_redPoint("[]", "");
        js(app).close_webview("", "");
        app.until(notice::isFinishing, 20000, "announcement page closed");
        // The dot is checked only after the finished page is destroyed, as the system would do.
        destroyFinished(app);
        app.until(() -> app.findId("notice_red") == null, 20000, "red dot gone");
    }

    /** The account page opens from the user centre; a URL off the white list is refused; close_webview closes it. */
    @Test
    public void accountPageRefusesForeignUrlAndClosesFromJs() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000902");
        app.tap("个人中心").untilText("账号管理", 20000).tap("账号管理");
        untilWebPage(app, "account page");
        Activity account = app.current();
        assertEquals("INTENT_TYPE_PERSONAL", account.getIntent().getStringExtra(KRWebViewActivity.INTENT_TYPE));
        assertTrue(urlOf(account), urlOf(account).endsWith("/agreement/account.html"));

        // A page on localhost, not the account page itself; the refusal shows only as a toast.
        js(app).new_openPage("{\"url\":\"http://localhost:" + AppDriver.settingsPort()
                + "/agreement/other.html\",\"type\":\"webView\"}", "");
        app.until(() -> "该链接不允许在此打开".equals(ShadowToast.getTextOfLatestToast()), 20000, "refusal tip");
        // Gives a wrongly allowed navigation time to happen before checking that the account page
        // stayed in front.
        app.run(500);
        assertSame(account, app.current());

        js(app).close_webview("", "");
        app.until(() -> account.isFinishing() || account.isDestroyed(), 20000, "account page closed");
        assertNotNull(app.untilText("账号管理", 20000));
    }
}
