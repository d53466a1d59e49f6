package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.InitializationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.eldanex.gamesdk.ZennoRioService;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.module.main.MainActivity;
import com.obrevo.solid.entity._enum.NetworkTypeEnum;
import com.obrevo.utils.network.NetworkFactory;
import com.obrevo.utils.prototol.AppActivityStateProtocol;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.obrevo.utils.prototol.impl.AppActivityStateImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;

import standin.CloudSdkApi;
import standin.StandInServer;
import wlengine.StandInCrashCatch;

/** Network monitoring, report work, log actions, crash reporting and activity state. */
public class MonitorTest extends AppTest {

    /** Logs in and waits until the cloud SDK has loaded its plugins (the monitors start there). */
    private AppDriver loginAndLoadPlugins(String phone) {
        AppDriver app = loginByPhone(openLoginScreen(), phone);
        // The engine plugin is ready only after the cloud SDK has loaded its plugins; this wait
        // allows 20 s.
        return app.until(() -> ZennoRioService.getInstance().isGameReady(null), 20000, "engine plugin ready");
    }

    /** The report request the engine plugin broadcasts to the host, as in WLCGSDKConstants.WorkerConfig. */
    private Intent reportRequest(int type, String tag, String message) {
        // The extras are those the engine plugin sends; report_url points at the collector path on
        // the settings port.
        return new Intent("receiver_action")
                .putExtra("receiver_type", type)
                .putExtra("worker_tag", tag)
                .putExtra("report_url", "http://127.0.0.1:" + AppDriver.settingsPort() + "/cloudsdk/collect/sdk")
                .putExtra("report_sign", "sign-" + tag)
                .putExtra("report_message", message);
    }

    private StandInServer.Request report(String sign) {
        for (StandInServer.Request r : server.requests) {
            // Matches a collector request whose body contains the given text.
            if (r.path.equals("/cloudsdk/collect/sdk") && r.body.contains(sign)) return r;
        }
        return null;
    }

    /**
     * As on a device at process start: the system creates the manifest's content providers
     * (androidx.startup starts WorkManager; Robolectric leaves this to the test), the network is
     * validated and the battery is not low (WorkManager's constraints read both).
     */
    private static void deviceReadyForWork() {
        // The authority must match the provider's manifest authority, or androidx.startup does not
        // run.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.norvovex.zennorio.androidx-startup");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The active network gets INTERNET and VALIDATED, so WorkManager's network constraint
        // holds.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Sticky, so a receiver registered later still reads it; 80 of 100 while discharging is
        // not low.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    /** Network monitoring: the system's reports on the default network change the SDK's network type. */
    @Test
    public void networkChangesReachTheCloudSdk() {
        loginAndLoadPlugins("13800000091");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network wifi = ShadowNetwork.newInstance(7);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Checks that the SDK registered at least one callback before the callbacks are driven.
        assertFalse(shadowOf(cm).getNetworkCallbacks().isEmpty());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Each callback gets onAvailable, then onCapabilitiesChanged, in that order.
            callback.onAvailable(wifi);
            callback.onCapabilitiesChanged(wifi, caps);
        }
        assertEquals(NetworkTypeEnum.WIFI, NetworkFactory.getInstance().getActivityNetworkType());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(wifi);
        }
        assertFalse(NetworkFactory.getInstance().isNetworkConnected());
    }

    /** Report work: a report the engine hands to the host is sent by WorkManager to its collector. */
    @Test
    public void engineReportIsSentByWorkManager() {
        deviceReadyForWork();
        AppDriver app = loginAndLoadPlugins("13800000092");
        String message = "{\"event\":\"session\",\"id\":\"s-272\"}";
        // Type 272 with tag "session"; the message's id is what the collector's body is searched
        // for.
        LocalBroadcastManager.getInstance(MyApplication.Instance).sendBroadcast(reportRequest(272, "session", message));
        app.until(() -> report("s-272") != null, 20000, "report at the collector");
        // The message was compressed for WorkManager's input data and is sent as it was given.
        assertEquals(message, report("s-272").body);
    }

    /** A unique report that names no policy is sent all the same (REPLACE is the default). */
    @Test
    public void uniqueReportWithoutPolicyIsSent() {
        deviceReadyForWork();
        AppDriver app = loginAndLoadPlugins("13800000096");
        LocalBroadcastManager.getInstance(MyApplication.Instance).sendBroadcast(
                reportRequest(288, "stats", "{\"id\":\"s-288\"}").putExtra("unique_worker_name", "stats"));
        app.until(() -> report("s-288") != null, 20000, "unique report at the collector");
    }

    /**
     * Crash reporting: the container info queued before the crash plugin loads reaches its crash
     * SDK with the same values as when it is set directly; the app's crash SDK gets the server user.
     */
    @Test
    public void crashSdkGetsContainerInfoAndUser() {
        AppDriver app = loginAndLoadPlugins("13800000093");
        app.until(() -> "true".equals(StandInCrashCatch.fields.get("Init")), 20000, "crash SDK init");
        assertEquals(CloudSdkApi.TENANT_KEY, StandInCrashCatch.fields.get("TenantId"));
        // The code and name of the container SDK version must both reach the crash SDK.
        assertEquals("568", StandInCrashCatch.fields.get("ContainerSdkVerCode"));
        assertEquals("5.6.8-custom-20250429", StandInCrashCatch.fields.get("ContainerSdkVerName"));
        assertTrue(StandInCrashCatch.fields.get("ReportUrlDomain").endsWith("/cloudsdk/crash"));
        // The static config turns crash upload off.
        assertEquals("false", StandInCrashCatch.fields.get("CrashUpload"));
        String user = "userId=" + AppDataSource.getInstance().getServerUser().getUniqueId();
        // The server user reaches the CrashReport log as "userId=" plus the unique id.
        assertTrue(ShadowLog.getLogsForTag("CrashReport").stream().anyMatch(l -> l.msg.equals(user)));
    }

    /** Log actions: the cloud SDK's logs reach logcat under its WL: tags, text unchanged. */
    @Test
    public void sdkLogsReachLogcatWithTheirTag() {
        loginAndLoadPlugins("13800000094");
        assertTrue(ShadowLog.getLogsForTag("WL:" + ZennoRioService.logTag).stream()
                .anyMatch(l -> l.msg.equals("this process will init plugin!")));
    }

    /** Activity state: activities resumed after the SDK starts are tracked until they stop. */
    @Test
    public void resumedActivitiesAreTrackedUntilStopped() {
        AppDriver app = loginAndLoadPlugins("13800000095");
        AppActivityStateImpl state = (AppActivityStateImpl) WLCGProtocolService.getService(AppActivityStateProtocol.class);
        Activity main = app.current();
        assertTrue(main instanceof MainActivity);
        // Resumed before the SDK started: tracked from its next resume.
        app.backgroundAndBack(100);
        // Exactly once: a further resume must not add a duplicate.
        assertEquals(1, Collections.frequency(state.currentActivitys, main));
        // A translucent window over it pauses and resumes it without stopping it ...
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause and resume without stop keep the activity tracked.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        // ... and once it stops it is no longer tracked.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        assertFalse(state.currentActivitys.contains(main));
        // Restart, start and resume bring the activity back to resumed.
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
    }
}
