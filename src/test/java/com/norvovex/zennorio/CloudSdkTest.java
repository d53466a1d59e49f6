package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldanex.gamesdk.ZennoRioService;
import com.obrevo.utils.WLCGAsyncTask;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.norvovex.zennorio.sdk.base.ICloudSdk;
import com.norvovex.zennorio.sdk.base.KRStartGameEntity;
import com.norvovex.zennorio.sdk.base.NodeBean;
import com.volcengine.zennorio.CloudGameEngine;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.CdnFiles;
import standin.CloudSdkApi;
import wlengine.StandInGame;

/** Cloud SDK init through the plugin host, calls queued until ready, second provider. */
public class CloudSdkTest extends AppTest {
    private static final String INIT_FAIL = "云游戏服务初始化失败，请重试";

    private static boolean engineInitialised() {
        // Any recorded call starting with init( counts, whatever its arguments.
        return StandInGame.calls.stream().anyMatch(c -> c.startsWith("init("));
    }

    /** Asks for the node list as the Enter flow does, through the app's cloud SDK front end. */
    private static void askNodeList(KRStartGameEntity entity, List<NodeBean> nodes, String[] failure) {
        KRCloudSdk.getInstance(MyApplication.Instance).getNodeList(entity, new ICloudSdk.GetNodeListCallback() {
            @Override
            public void onSuccess(List<NodeBean> nodeBeans) {
                nodes.addAll(nodeBeans);
            }

            @Override
            public void onFail(int code, String msg) {
                // The one-element array lets the anonymous callback hand the failure back. It
                // holds "code msg".
                failure[0] = code + " " + msg;
            }
        });
    }

    private static List<NodeBean> nodeList(AppDriver app, KRStartGameEntity entity) {
        List<NodeBean> nodes = new ArrayList<>();
        String[] failure = {null};
        askNodeList(entity, nodes, failure);
        // Waiting on either outcome means a failure shows up through assertNull with its message,
        // not as a timeout.
        app.until(() -> !nodes.isEmpty() || failure[0] != null, 15000, "node list");
        assertNull(failure[0]);
        return nodes;
    }

    /** After login the tenant config is fetched and decrypted, the engine plugin loads and is initialised. */
    @Test
    public void initLoadsEnginePluginAfterLogin() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000051");
        app.until(CloudSdkTest::engineInitialised, 15000, "engine plugin init");
        // The SDK starts with either ping host (it shuffles them).
        assertTrue(server.requests.stream().anyMatch(r -> r.path.matches("/cloudsdk/ping-[ab]/sdkconfig/kuro\\.config")));
        assertTrue(ZennoRioService.getInstance().isGameReady(null));
        // The engine gets the host and tenant key of the decrypted tenant config.
        String init = StandInGame.calls.stream().filter(c -> c.startsWith("init(")).findFirst().get();
        assertTrue(init, init.contains("/cloudsdk/paas," + CloudSdkApi.TENANT_KEY + ","));
        assertNull(app.findText(INIT_FAIL));
    }

    /** A setter and a node-list call made before the plugin is ready run on the engine once it is. */
    @Test
    public void callsBeforeReadyRunAfterPluginLoads() {
        // The plugin host's worker threads are kept busy (as on a loaded device), so the engine
        // plugin cannot load until the test lets them go.
        CountDownLatch busy = new CountDownLatch(1);
        // One blocking task is queued per processor plus four, for example 12 on an 8-core
        // machine.
        for (int i = 0; i < Runtime.getRuntime().availableProcessors() + 4; i++) {
            WLCGAsyncTask.run(() -> {
                try {
                    // Each task gives up after 30 s, so workers are freed even if countDown is
                    // never reached.
                    busy.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }, WLCGAsyncTask.LOCAL_WORK);
        }
        AppDriver app = new AppDriver().launch();
        List<NodeBean> nodes = new ArrayList<>();
        String[] failure = {null};
        try {
            app.untilText("同意", 15000).tap("同意");
            ZennoRioService service = ZennoRioService.getInstance();
            app.until(() -> service.listenerHub.initCalled, 15000, "cloud SDK init call");
            // The check comes before the setters, so they are made while the engine is not ready.
            assertFalse(service.isGameReady(null));

            KRCloudSdk sdk = KRCloudSdk.getInstance(MyApplication.Instance);
            sdk.setImplProviderId(1);
            sdk.getCurrentImpl().setQuality(2);
            askNodeList(new KRStartGameEntity(), nodes, failure);
            // 300 ms of looper steps give a queued call the chance to reach the engine before the
            // assertion.
            app.run(300);
            assertTrue("nothing reaches the engine before it is loaded: " + StandInGame.calls, StandInGame.calls.isEmpty());
        } finally {
            // Released in finally, so a failed assertion does not leave the workers blocked for up
            // to 30 s.
            busy.countDown();
        }

        app.until(() -> !nodes.isEmpty() || failure[0] != null, 15000, "node list");
        assertNull(failure[0]);
        // The quality set before ready, 2, arrives at the engine as this bitrate range once it
        // loads.
        assertEquals("500,3500", StandInGame.last("setBitrateRange"));
        List<String> calls = new ArrayList<>(StandInGame.calls);
        // Queued calls run only after init, so init must be the first recorded call.
        assertTrue("engine init runs first: " + calls, calls.get(0).startsWith("init("));

        TreeSet<String> ids = new TreeSet<>();
        for (NodeBean node : nodes) {
            ids.add(node.getNodeId());
            // A real measurement is required: the ping must be above 0 and below 9999.
            assertTrue("measured ping of " + node.getNodeId(), node.getPingResult() > 0 && node.getPingResult() < 9999);
            assertEquals(1, node.getProvider());
        }
        // The TreeSet sorts the ids, so the comparison does not depend on the order in which nodes
        // arrive.
        assertEquals("[gz-1, sh-1]", ids.toString());
    }

    /** With the tenant-config host down the login screen offers a retry, which then succeeds. */
    @Test
    public void tenantConfigFailureOffersRetry() {
        // This covers both ping hosts, since the SDK may try either one.
        server.down.add("/cloudsdk/ping-");
        AppDriver app = openLoginScreen();
        app.untilText(INIT_FAIL, 15000);
        assertFalse(engineInitialised());
        // The block is cleared before the retry tap, so the retry reaches a working host.
        server.down.clear();
        app.tap("重试").until(CloudSdkTest::engineInitialised, 15000, "engine plugin init after retry");
    }

    /** In multi-vendor mode the second provider is prepared and its areas join the node list. */
    @Test
    public void multiVendorJoinsSecondProvider() {
        // This static flag is reset in finally, even when an assertion fails.
        CdnFiles.multiVendors = true;
        try {
            AppDriver app = loginByPhone(openLoginScreen(), "13800000052");
            app.until(() -> CloudGameEngine.calls.stream().anyMatch(c -> c.startsWith("prepare(")), 15000, "second provider prepared");
            app.until(CloudSdkTest::engineInitialised, 15000, "engine plugin init");

            KRStartGameEntity entity = new KRStartGameEntity();
            entity.ak = "ak";
            entity.sk = "sk";
            entity.token = "token";
            TreeSet<String> nodes = new TreeSet<>();
            // Using provider:id keys keeps the same id under two providers apart.
            for (NodeBean node : nodeList(app, entity)) nodes.add(node.getProvider() + ":" + node.getNodeId());
            assertEquals("[1:gz-1, 1:sh-1, 2:cn-east-1, 2:cn-north-1]", nodes.toString());
        } finally {
            CdnFiles.multiVendors = false;
        }
    }
}
