package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kr.android.core.webview.activity.KRWebViewActivity;
import com.kr.android.core.webview.model.WebViewInfo;
import com.norvovex.zennorio.dataSource.AppDataSource;

import org.junit.Test;

import standin.MessageApi;
import standin.StandInServer;

/** Wallet, reward popups, time and card tips, user centre, tool centre. */
public class EnterTest extends AppTest {

    private static String textOf(AppDriver app, String idName) {
        View v = app.findId(idName);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private AppDriver untilIdText(AppDriver app, String idName, String text) {
        return app.until(() -> text.equals(textOf(app, idName)), 15000, idName + " = '" + text + "'");
    }

    private int requests(String path) {
        int n = 0;
        for (StandInServer.Request r : server.requests) {
            if (r.path.equals(path)) n++;
        }
        return n;
    }

    /** The Enter screen shows the user's id and the stand-in's free and paid minutes. */
    @Test
    public void walletShowsServerMinutes() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000101");
        untilIdText(app, "minute_free", "60");
        assertEquals("0", textOf(app, "minute_pay"));
        assertEquals("ID：" + AppDataSource.getInstance().getServerUser().getUniqueIdTrim(), textOf(app, "user_id"));
        assertTrue(server.saw("/api/Message/WalletInfo"));
    }

    /** The popup's text of this id in the newest window; the popup keeps its texts in hidden views the animation draws. */
    private static String popupText(AppDriver app, String idName) {
        int id = app.current().getResources().getIdentifier(idName, "id", app.current().getPackageName());
        java.util.List<View> roots = app.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return ((TextView) v).getText().toString();
        }
        return null;
    }

    private static void untilPopup(AppDriver app, String time) {
        app.until(() -> time.equals(popupText(app, "tv_time")), 15000, "popup " + time);
    }

    /** A queued reward shows one popup per kind, is acknowledged, and the wallet refreshes. */
    @Test
    public void rewardMessageShowsPopupsAndRefreshesWallet() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000102");
        MessageApi.queueReward(AppDataSource.getInstance().getServerUser().getUniqueId(), 30, 20, "活动奖励");
        untilPopup(app, "×30分钟");
        assertEquals("活动奖励", popupText(app, "tv_popup_title"));
        assertEquals("（免费时长）", popupText(app, "tv_tip"));
        app.tapId("btn_popup_click");
        untilPopup(app, "×20分钟");
        assertEquals("活动奖励", popupText(app, "tv_popup_title"));
        app.tapId("btn_popup_click");
        untilIdText(app, "minute_free", "90");
        assertEquals("20", textOf(app, "minute_pay"));
        assertTrue(server.saw("/api/Message/AckMessage"));
    }

    /** The "?" of free time opens its instruction, the one of paid time the tips with minutes and coins. */
    @Test
    public void timeHelpOpensTips() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000103");
        untilIdText(app, "minute_free", "60");
        app.tapId("btn_free_time").untilText("免费时长说明", 15000);
        app.tap("×").until(() -> app.findText("免费时长说明") == null, 15000, "instruction closed");
        app.tapId("btn_pay_time").untilText("付费时长：0分钟", 15000);
        assertNotNull(app.findText("金币余额：0"));
    }

    /** Bills list two pages, a wrong CD key shows the server's message, a setting reaches the server. */
    @Test
    public void userCentreBillsCdKeyAndSetting() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000104");
        app.tap("个人中心").untilText("消费记录", 15000).tap("消费记录");
        app.until(() -> app.findId("rv_entrance") != null
                && ((RecyclerView) app.findId("rv_entrance")).getAdapter() != null, 15000, "first bill page");
        RecyclerView bills = (RecyclerView) app.findId("rv_entrance");
        int[] inserted = {0};
        bills.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        bills.scrollToPosition(bills.getAdapter().getItemCount() - 1);
        app.until(() -> requests("/api/Message/ConsumeHistory") >= 2, 15000, "second bill page");
        // 15 free-time bills over two pages, plus a footer row per page
        app.until(() -> bills.getAdapter().getItemCount() >= 15, 15000, "15 bills");
        // The second page's 5 rows reach the list as inserted rows.
        assertEquals(5, inserted[0]);
        bills.scrollToPosition(bills.getAdapter().getItemCount() - 1);
        app.untilText("已经到底了", 15000);
        assertEquals(2, requests("/api/Message/ConsumeHistory"));

        app.tapId("user_center_close").untilText("兑换码", 15000).tap("兑换码").untilText("兑换", 15000);
        app.type("et_cdk", "NO-SUCH-KEY").tap("兑换").untilText("兑换码无效，请检查后重新输入", 15000);
        // A good code sent as the dialog closes: the answer comes after the close.
        app.tap("确定").type("et_cdk", "ZENNORIO-FREE-30");
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        View send = app.findText("兑换");
        app.findText("取消").performClick();
        send.performClick();
        app.until(() -> requests("/api/GamePlay/VerifyKey") == 2, 15000, "second code sent").run(1000);
        assertNull(crash[0]);

        app.tap("设置").untilText("排队加速服务", 15000);
        View row = (View) app.findText("排队加速服务").getParent();
        CheckBox speedUp = row.findViewById(R.id.rb_item);
        boolean wasOn = speedUp.isChecked();
        speedUp.performClick();
        app.until(() -> server.saw("/api/GamePlay/SettingInfoChange"), 15000, "SettingInfoChange");
        String body = server.requests.stream().filter(r -> r.path.equals("/api/GamePlay/SettingInfoChange"))
                .findFirst().get().body;
        assertTrue(body, body.replace(" ", "").contains("\"PayType\":" + (wasOn ? 1 : 2)));
    }

    /** The tool centre lists its tools, and the guide opens its page in the SDK web view. */
    @Test
    public void toolCentreOpensGuide() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000105");
        app.tap("工具").untilText("攻略", 15000);
        assertNotNull(app.findText("扫一扫"));
        assertNotNull(app.findText("抽奖"));
        app.tap("攻略").until(() -> app.current() instanceof KRWebViewActivity, 15000, "guide page");
        WebViewInfo page = app.current().getIntent().getParcelableExtra(KRWebViewActivity.INTENT_EXTRA);
        assertTrue(page.getUrl(), page.getUrl().contains("guide.html"));
    }
}
