package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.huoshan.HuoShanSdkAdapter;

import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.define.bean.WalletBean;
import com.norvovex.zennorio.module.game.GameActivity;
import com.norvovex.zennorio.module.main.MainActivity;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.volcengine.zennorio.CloudGameEngine;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

import standin.CdnFiles;

/** Enter button checks, node pick, queue type, start request, queue, game launch. */
public class EnterGameTest extends AppTest {

    /** A field of the stand-in server's shared state (package-private there). */
    private static Object standInState(String name) {
        try {
            // Reflection is needed because these fields are package-private in another package.
            Field field = Class.forName("standin.State").getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Other players waiting in the stand-in server's free [0] and paid [1] queue. */
    private static int[] queueAhead() {
        // This returns the live array, so a write changes what the server answers next.
        return (int[]) standInState("queueAhead");
    }

    /** Sets the signed-in user's minutes on the server; the Enter screen reads them when it resumes. */
    @SuppressWarnings("unchecked")
    private static void setMinutes(AppDriver app, int free, int paid) {
        String userId = AppDataSource.getInstance().getServerUser().getUniqueId();
        // The live wallet array: [0] holds free minutes and [1] paid minutes. A user with no
        // wallet gives null, and the writes below throw.
        int[] wallet = ((Map<String, int[]>) standInState("wallets")).get(userId);
        wallet[0] = free;
        wallet[1] = paid;
        // The wallet is compared in seconds, so 60 free minutes must show as 3600.
        app.backgroundAndBack(200).until(() -> {
            WalletBean w = AppDataSource.getInstance().getServerUser().getWalletData();
            return w.getFreeTimeInfo().getLeftSeconds() == free * 60L && w.getPayTimeInfo().getLeftSeconds() == paid * 60L;
        }, 15000, "wallet refresh");
    }

    /** Enter on mobile data: the network dialog comes first (Robolectric's network is mobile). */
    private static AppDriver pressEnter(AppDriver app) {
        return app.tap("开始游戏").untilText("继续游戏", 15000).tap("继续游戏");
    }

    /**
     * Node picked by the countdown, paid queue, minimise to the float and back, cancel;
     * the next try picks a node by hand, waits out the queue and the auto-enter countdown, and
     * launches the game with the ObreVo provider.
     */
    @Test
    public void queueCancelledOnceThenNextTryEntersGame() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000061");
        setMinutes(app, 60, 30);
        // Five players ahead keep this try in the queue while the float and cancel steps run.
        queueAhead()[1] = 5;

        pressEnter(app).untilText("选择节点", 15000);
        assertNotNull(app.findText("上海一区"));
        assertNotNull(app.findText("广州一区"));
        // Nobody taps: the countdown picks a node and the queue choice follows.
        app.untilText("加速排队", 15000);
        assertNull(app.findText("选择节点"));
        assertNotNull(AppDataSource.getInstance().getNodeName());
        app.tap("加速排队").untilText("最小化", 15000);
        assertTrue(server.saw("/api/GamePlay/StartGame"));

        app.tap("最小化").until(() -> app.findId("tv_mini_queue") != null && app.findText("最小化") == null, 15000, "queue float");
        // The float is tapped by its current text, since tap() finds views by text. The text is
        // read at the moment of the tap.
        app.tap(((TextView) app.findId("tv_mini_queue")).getText().toString()).untilText("最小化", 15000);
        assertNull(app.findId("tv_mini_queue"));
        app.tap("退出排队").untilText("退出后将失去当前的排队位置，确定要退出排队吗？", 15000).tap("确定");
        app.until(() -> server.saw("/api/GamePlay/CancelQueue") && app.findText("最小化") == null, 15000, "queue cancelled");
        assertFalse(app.current() instanceof GameActivity);

        // Next try: one player ahead in the paid queue.
        queueAhead()[1] = 1;
        pressEnter(app).untilText("选择节点", 15000).tap("广州一区").tapId("tv_sure");
        app.untilText("加速排队", 15000).tap("加速排队").untilText("最小化", 15000);
        // The longer wait covers the one-player queue plus the auto-enter countdown.
        app.until(() -> app.current() instanceof GameActivity, 45000, "game screen after the queue");
        assertEquals("广州一区", AppDataSource.getInstance().getNodeName());
        assertNotNull(KRCloudSdk.getInstance(MyApplication.Instance).getCurrentImpl());
        assertTrue(server.saw("/api/GamePlay/QueueInfo"));
    }

    /** With neither free nor paid minutes left the lack-time dialog shows and no node is asked for. */
    @Test
    public void noTimeLeftShowsLackTimeDialog() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000062");
        setMinutes(app, 0, 0);
        pressEnter(app).untilText("时长不足", 15000);
        app.run(500);
        assertNull(app.findText("选择节点"));
        assertFalse(server.saw("/api/GamePlay/NodeList"));
    }

    /**
     * 5.2-5.6, multi-vendor: both providers' regions scored by the server; a second-provider region
     * starts through the common start request on that engine, its quality follows the settings
     * panel, and leaving returns to the Enter screen.
     */
    @Test
    public void multiVendorEntersThroughRegions() {
        CdnFiles.multiVendors = true;
        try {
            AppDriver app = loginByPhone(openLoginScreen(), "13800000063");
            // Both queues are emptied, so the region start leads straight to the game screen.
            queueAhead()[0] = 0;
            queueAhead()[1] = 0;
            pressEnter(app).untilText("选择节点", 15000);
            assertTrue(server.saw("/api/GamePlay/GetRegionToScore"));
            assertNotNull(app.findText("华东-上海"));
            app.tap("华北-北京").tapId("tv_sure");
            app.until(() -> app.current() instanceof GameActivity, 15000, "game screen");
            assertTrue(server.saw("/api/GamePlay/CommonStartGame"));
            // A second-provider region must not go through the first provider's start request.
            assertFalse(server.saw("/api/GamePlay/StartGame"));
            assertTrue(KRCloudSdk.getInstance(MyApplication.Instance).getCurrentImpl() instanceof HuoShanSdkAdapter);
            FrameLayout container = app.current().findViewById(R.id.containerView);
            app.until(() -> container.findViewWithTag(CloudGameEngine.SURFACE_TAG) != null, 15000, "second provider's surface");

            app.untilText("设置", 15000).tap("设置").untilText("超清", 15000).tap("流畅");
            // The chosen quality reaches the second provider's engine as this bitrate range.
            assertEquals("500,3500", CloudGameEngine.last("setBitrateRange"));
            app.tapId("iv_back").untilText("确定要退出游戏吗？", 15000).tap("确定");
            app.until(() -> app.current() instanceof MainActivity, 15000, "back on the Enter screen");
            // Leaving the game must stop the second provider's engine.
            assertNotNull(CloudGameEngine.last("stop"));
        } finally {
            CdnFiles.multiVendors = false;
        }
    }
}
