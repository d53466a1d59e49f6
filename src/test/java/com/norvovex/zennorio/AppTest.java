package com.norvovex.zennorio;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import standin.SdkApi;
import standin.StandInServer;

/**
 * Base of the job tests: a stand-in server per test, each test a new app process, and the
 * steps a user takes to get to a screen.
 */
@RunWith(FreshProcessRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, so requests and down paths from one test never reach the
        // next.
        server = new StandInServer(AppDriver.settingsPort()).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** First start: agrees to the protocols and waits for the login screen. */
    protected AppDriver openLoginScreen() {
        AppDriver app = new AppDriver().launch();
        app.untilText("同意", 5000).tap("同意");
        return app.untilText("点击登录", 10000);
    }

    /** Logs in with a phone number and the code the SMS stand-in sent, up to the Enter screen. */
    protected AppDriver loginByPhone(AppDriver app, String phone) {
        app.tap("点击登录").untilText("手机号登录", 10000);
        app.type("edit_kr_phone", phone).tap("获取验证码");
        // The code is read only after the server has recorded it. Reading right after the tap
        // could return null.
        app.until(() -> SdkApi.lastSmsCode(phone) != null, 5000, "SMS code");
        app.type("edit_kr_code", SdkApi.lastSmsCode(phone)).tapId("checkBoxIv").tap("登录");
        // The login wait is longer than the others because it covers the login request and the
        // screen change that follows it.
        return app.untilText("开始游戏", 15000);
    }
}
