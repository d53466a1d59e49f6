package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import standin.SdkApi;
import standin.StandInServer;
import standin.TrackApi;

/** Device ids, tracking and its mirror, online-time reporting for minors, exit. */
public class TrackTest extends AppTest {
    private static final String STATUS_CHECK = "/sdkcom/c1/user/heartbeat/statusCheck.lg";
    private static final String SWITCH_STATUS = "/sdkcom/c1/user/heartbeat/switchStatus.lg";

    /**
     * The OAID lookup's event reaches the mirror carrying the device id and OAID the SDK requests
     * send (the MSA stand-in supports no OAID, so it is empty) and the signing certificate's MD5.
     */
    @Test
    public void eventsReachMirrorWithDeviceIds() throws Exception {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000841");
        app.until(() -> TrackApi.events("get_oaid").stream().anyMatch(e -> e.data.has("md5")), 20000, "get_oaid event");
        Map<String, String> init = last("/sdkcom/un/conf.lg").params;
        for (TrackApi.Event e : TrackApi.events("get_oaid")) {
            assertEquals(init.get("deviceNum"), e.data.get("did").getAsString());
            assertEquals("", e.data.get("oaid").getAsString());
            assertEquals(init.get("oaid"), e.data.get("oaid").getAsString());
        }
        byte[] cert = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_SIGNATURES)
                .signatures[0].toByteArray();
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
        List<TrackApi.Event> events = TrackApi.events("get_oaid");
        assertEquals(md5, events.get(events.size() - 1).data.get("md5").getAsString());
    }

    /**
     * A minor's online time is reported when the app comes back to the front, with nothing played
     * since the last report; the answer that the day's time is used up shows the tip, whose button
     * logs the account out.
     */
    @Test
    public void minorTimeUpLogsOut() {
        SdkApi.newAccountsNeedRealName = true;
        SdkApi.minorPlayMinutes = 0;
        try {
            AppDriver app = loginByPhone(openLoginScreen(), "13800000842");
            // The first report after login answers "verify first" without a tip: the login asks for it.
            app.until(() -> server.saw(STATUS_CHECK), 20000, "report after login").untilText("下一步", 20000);
            app.type("edit_kr_name", "张小明").type("edit_kr_code", "110101201503070011").tapId("checkBoxIv").tap("下一步");
            app.untilText("填写监护人信息", 20000);
            int before = server.requests.size();
            app.backgroundAndBack(3000).untilText("根据国家防沉迷规定，您今日的游戏时间已用完", 20000);
            assertEquals("0", lastAfter(before, STATUS_CHECK).params.get("onlineDuration"));
            app.tap("确定").untilText("点击登录", 20000);
        } finally {
            SdkApi.newAccountsNeedRealName = false;
            SdkApi.minorPlayMinutes = 90;
        }
    }

    /**
     * Back on the main screen ends the app (the SDK's own exitGame has no caller in the app); a
     * signed-in player who is not a verified adult is then reported offline.
     */
    @Test
    public void backOnMainScreenReportsOffline() {
        SdkApi.newAccountsNeedRealName = true;
        try {
            AppDriver app = loginByPhone(openLoginScreen(), "13800000843");
            app.untilText("下一步", 20000).tapId("iv_close").until(() -> app.findText("下一步") == null, 20000, "skipped");
            int before = server.requests.size();
            Activity main = app.current();
            main.onBackPressed();
            assertTrue(main.isFinishing());
            app.close();
            app.until(() -> lastAfter(before, SWITCH_STATUS) != null, 20000, "offline report");
            assertEquals("0", lastAfter(before, SWITCH_STATUS).params.get("status"));
        } finally {
            SdkApi.newAccountsNeedRealName = false;
        }
    }

    private StandInServer.Request last(String path) {
        return lastAfter(0, path);
    }

    private StandInServer.Request lastAfter(int index, String path) {
        List<StandInServer.Request> requests = server.requests;
        for (int i = requests.size() - 1; i >= index; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }
}
