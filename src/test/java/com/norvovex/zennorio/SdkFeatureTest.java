/*
 * Checks customer service, the login captcha and the local font server by driving the app from its
 * login screen and polling until the expected effect appears. Switches on static server-side state
 * (ServiceApi) steer which branch the app takes; the ZhiChi test resets its switch in finally so
 * later tests see the default. Requests that the test server records are asserted to prove which
 * calls were made, and how many. The font test builds its own TLS trust from the app's assets and
 * fetches over HTTPS on port 8971.
 */
package com.norvovex.zennorio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kr.android.core.feature.geetest.GeeTestListenerManager;
import com.kr.android.core.feature.geetest.GeeTestSuccessResult;
import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.plugin.zhichi.ZhiChiPlugin;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import standin.ServiceApi;

/** Customer service, the GeeTest captcha on login, the local font server. */
public class SdkFeatureTest extends AppTest {

    /** Customer service from the Enter screen: token check, then the QiYu chat opens for this user. */
    @Test
    public void serviceButtonOpensCustomerService() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000031");
        app.tapId("btn_service");
        app.until(() -> Unicorn.openedSource() != null, 20000, "customer-service chat opened");
        // The token check has to reach the server before the chat is opened.
        assertTrue(server.saw("/sdkcom/v2/heartbeat/tokenCheck.lg"));
        assertEquals(5001, Unicorn.openedSource().groupId);
        String data = Unicorn.openedUser().data;
        // The user data JSON sent to the chat must carry the "SessionId" and "Empty" keys and the
        // user's trimmed unique id.
        assertTrue(data, data.contains("\"SessionId\"") && data.contains("\"Empty\""));
        assertTrue(data, data.contains(AppDataSource.getInstance().getServerUser().getUniqueIdTrim()));
    }

    /** With ZhiChi switched on by the server the same button opens the ZhiChi plugin's chat instead. */
    @Test
    public void zhiChiSwitchOpensZhiChiChat() {
        ServiceApi.zhiChi = true;
        try {
            AppDriver app = loginByPhone(openLoginScreen(), "13800000033");
            app.tapId("btn_service");
            app.until(() -> ZhiChiPlugin.openedChat() != null, 20000, "ZhiChi chat opened");
            // getIsLogin reports 1 because the chat was opened by a logged-in user.
            assertEquals(1, ZhiChiPlugin.openedChat().getIsLogin());
            // A null source shows the other chat was not opened as well.
            assertNull(Unicorn.openedSource());
        } finally {
            ServiceApi.zhiChi = false;
        }
    }

    /** Captcha demanded for the SMS: the captcha page opens, its failure comes back, no code is sent. */
    @Test
    public void captchaFailureKeepsPhoneLogin() {
        String phone = "13800000032";
        // Listing the phone makes the SMS send answer with a captcha demand instead of sending a
        // code.
        ServiceApi.captchaPhones.add(phone);
        AppDriver app = openLoginScreen();
        app.tap("点击登录").untilText("手机号登录", 20000);
        List<String> failures = new ArrayList<>();
        // Only failures are recorded; the success and page-shown callbacks are left empty.
        GeeTestListenerManager.getInstance().registerListener(new GeeTestListenerManager.GeeTestListener() {
            public void onGeeTestSuccess(GeeTestSuccessResult result) {
            }

            public void onGeeTestWebViewShow(int what) {
            }

            public void onGeeTestFailure(int what, String errorJson) {
                failures.add(errorJson);
            }
        });
        app.type("edit_kr_phone", phone).tap("获取验证码");
        app.until(() -> !failures.isEmpty(), 20000, "captcha failure");
        app.until(() -> !(app.current() instanceof KRWebViewActivity), 20000, "captcha page closed");
        assertTrue(failures.get(0), failures.get(0).contains("captcha"));
        assertNotNull(app.findText("手机号登录"));
        assertNull(standin.SdkApi.lastSmsCode(phone));
        // Exactly one send request means the captcha failure did not lead the app to retry the
        // SMS.
        assertEquals(1, server.requests.stream().filter(r -> r.path.equals("/sdkcom/v2/login/sms/send.lg")).count());
    }

    /** The font set at start is served over https on the local port, as the SDK's web pages load it. */
    @Test
    public void fontServerServesGameFont() throws Exception {
        AppDriver app = openLoginScreen();
        String config = new String(Files.readAllBytes(Paths.get("src/main/assets/kr_sdk_config.json")), "UTF-8");
        // The keystore password is read from the KEYSTORE_PASSWORD key of the app's own asset
        // config.
        char[] password = new org.json.JSONObject(config).getString("KEYSTORE_PASSWORD").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("src/main/assets/https.bks"))) {
            keyStore.load(in, password);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Key managers are null because only server trust is needed; the trust managers come from
        // the app's keystore, so its certificate is accepted.
        ssl.init(null, tmf.getTrustManagers(), null);
        // One-element arrays let the lambda hand back results, since it may only capture
        // effectively final locals.
        byte[][] body = new byte[1][];
        String[] cors = new String[1];
        app.until(() -> {
            try {
                HttpsURLConnection c = (HttpsURLConnection) new URL("https://127.0.0.1:8971/font/gameFont.ttf").openConnection();
                c.setSSLSocketFactory(ssl.getSocketFactory());
                // Sending an Origin header makes the server add Access-Control-Allow-Origin, which
                // is checked to be "*" below.
                c.setRequestProperty("Origin", "http://127.0.0.1:" + AppDriver.settingsPort());
                if (c.getResponseCode() != 200) return false;
                cors[0] = c.getHeaderField("Access-Control-Allow-Origin");
                try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    body[0] = out.toByteArray();
                }
                return true;
            } catch (Exception notYet) {
                return false;
            }
        }, 20000, "font from the local server");
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/font/H7GBKHeavy.TTF")), body[0]);
        assertEquals("*", cors[0]);
    }
}
