package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.model.WebViewInfo;
import com.norvovex.zennorio.dataSource.AppDataSource;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.CdnFiles;
import standin.SdkApi;

/** Remote config, maintenance, update, SDK login UI, server login, logout. */
public class LoginTest extends AppTest {

    /** Phone and SMS code through the SDK dialog, then the server login, lands on Enter. */
    @Test
    public void phoneLoginReachesEnterScreen() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000001");
        assertTrue(server.saw("/api/Login/Login"));
        assertNotNull(AppDataSource.getInstance().getServerUser());
    }

    /**
     * A wrong code shows the server's message and keeps the dialog; its agreement box names
     * the login agreements, and a link opens its page.
     */
    @Test
    public void wrongSmsCodeShowsMessage() {
        AppDriver app = openLoginScreen();
        app.tap("点击登录").untilText("手机号登录", 10000);
        app.type("edit_kr_phone", "13800000002").tap("获取验证码");
        app.until(() -> SdkApi.lastSmsCode("13800000002") != null, 5000, "SMS code");
        // The typed code differs from the sent one: 111111 if the sent code is 000000, else
        // 000000.
        app.type("edit_kr_code", "000000".equals(SdkApi.lastSmsCode("13800000002")) ? "111111" : "000000")
                .tapId("checkBoxIv").tap("登录");
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        app.until(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000, "error toast");
        assertNotNull(app.findText("手机号登录"));

        TextView agreement = (TextView) app.findText("我已阅读并同意《用户协议》《隐私政策》");
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[1].onClick(agreement);
        app.until(() -> app.current() instanceof KRWebViewActivity, 15000, "agreement page");
        WebViewInfo page = app.current().getIntent().getParcelableExtra(KRWebViewActivity.INTENT_EXTRA);
        assertTrue(page.getUrl(), page.getUrl().endsWith("/agreement/privacy.html"));
    }

    /** Register an account, log out, then log in again from the history list with the password. */
    @Test
    public void accountAppearsInHistoryAfterLogout() {
        AppDriver app = openLoginScreen();
        app.tap("点击登录").untilText("手机号登录", 10000).tap("账号密码登录").untilText("注册账号", 5000).tap("注册账号");
        app.untilText("注册并登录", 5000).type("edit_kr_account", "player01").type("edit_kr_password", "secret01")
                .tapId("checkBoxIv").tap("注册并登录");
        app.untilText("开始游戏", 15000);
        // Logout returns to the login screen
        app.tap("退出登录").untilText("确定退出", 5000).tap("确定退出");
        app.untilText("点击登录", 10000).tap("点击登录");
        app.untilText("选择账号登录", 10000);
        assertNotNull(app.findText("player01"));
    }

    /** With the first CDN down the config comes from the next; with all down, the retry dialog. */
    @Test
    public void remoteConfigFallsBackThenOffersRetry() {
        // With both CDNs down, the config cannot load and the retry dialog shows.
        server.down.add("/cdn-a/");
        server.down.add("/cdn-b/");
        AppDriver app = new AppDriver().launch();
        app.untilText("同意", 5000).tap("同意").untilText("重试", 10000);
        // Only the second CDN comes back, so the retry must fall back past the first.
        server.down.remove("/cdn-b/");
        app.tap("重试").untilText("点击登录", 10000);
        assertTrue(server.saw("/cdn-b/release/config.json"));
    }

    /** While the server is under maintenance, login shows the notice instead of Enter. */
    @Test
    public void maintenanceShowsNotice() {
        // A static flag; it is reset in finally so a failed wait does not leave maintenance on.
        CdnFiles.maintenance = true;
        try {
            AppDriver app = openLoginScreen();
            app.tap("点击登录").untilText("手机号登录", 10000);
            app.type("edit_kr_phone", "13800000003").tap("获取验证码");
            app.until(() -> SdkApi.lastSmsCode("13800000003") != null, 5000, "SMS code");
            app.type("edit_kr_code", SdkApi.lastSmsCode("13800000003")).tapId("checkBoxIv").tap("登录");
            app.untilText("停服维护公告", 15000);
        } finally {
            CdnFiles.maintenance = false;
        }
    }

    /** A forced update offers only the update, which opens the download link. */
    @Test
    public void forcedUpdateOpensDownloadLink() {
        // Restored to "1.0.0" in finally so a failure does not leave the forced update on.
        CdnFiles.forcedUpdateVersion = "9.9.9";
        try {
            AppDriver app = new AppDriver().launch();
            app.untilText("同意", 5000).tap("同意").untilText("立即更新", 10000).tap("立即更新");
            // The download link leaves the app as a VIEW intent.
            app.until(() -> !app.external.isEmpty(), 5000, "download link");
            assertEquals("android.intent.action.VIEW", app.external.get(0).getAction());
        } finally {
            CdnFiles.forcedUpdateVersion = "1.0.0";
        }
    }

    /** An invalid token forces a logout back to the login screen. */
    @Test
    public void invalidTokenLogsOut() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000004");
        SdkApi.revokeTokens();
        // Going to the background makes the SDK check its token.
        app.backgroundAndBack(3000).untilText("点击登录", 15000);
    }
}
