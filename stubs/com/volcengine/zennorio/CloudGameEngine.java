// Stand-in for the Volcengine cloud-game SDK (not served by any registry): only the members this
// app calls. No video is streamed: prepare reads the areas from the asset
// volcengine_sdk_settings.json, the area probe measures each area's delay with a TCP connect to
// its address, start puts a plain coloured surface into the container and reports success, and
// every call is recorded (calls, last) so tests can read what the app set.
package com.volcengine.zennorio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.volcengine.cloudcore.common.mode.AreaSpeedInfoData;
import com.volcengine.cloudphone.apiservice.NetResultCallBackListener;
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;
import com.volcengine.cloudphone.base.CloudConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's one engine: prepare once, probe the areas, then start and drive one session at a
 * time. Callbacks arrive on the main thread.
 */
public final class CloudGameEngine {
    /** Asset holding {"areas":[{"area", "host", "port"}]}: the areas and where to probe them. */
    public static final String SETTINGS_ASSET = "volcengine_sdk_settings.json";
    /** Tag of the surface view start adds to the container. */
    public static final String SURFACE_TAG = "volc_game_surface";
    /** Codec the stand-in decodes with. */
    public static final int CODEC_H264 = 1;

    public static final int ERROR_NOT_PREPARED = 10001;
    public static final int ERROR_SETTINGS = 10002;
    public static final int ERROR_AUTH = 10003;
    public static final int ERROR_START_PARAMS = 10004;

    /** Every call, oldest first, as "name(arg1,arg2)". */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    private static final Map<String, String> lastArgs = new ConcurrentHashMap<>();

    private static final CloudGameEngine INSTANCE = new CloudGameEngine();

    /** The areas of the settings: null until prepare has read them. */
    private volatile JSONArray areas;
    private View surface;
    private MessageListener messageListener;

    /** Answers prepare. */
    public interface PrepareListener {
        void onPrepared();

        void onPrepareFailed(int code, String message);
    }

    /** Data the game sends to the app over the message channel; key is null for unkeyed data. */
    public interface MessageListener {
        void onMessage(String key, byte[] data);
    }

    private CloudGameEngine() {
    }

    public static CloudGameEngine getInstance() {
        return INSTANCE;
    }

    /** The arguments of the last call of method (joined with ","), or null if never called. */
    public static String last(String method) {
        return lastArgs.get(method);
    }

    private static void record(String method, Object... args) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) joined.append(',');
            Object arg = args[i];
            joined.append(arg instanceof byte[] ? ((byte[]) arg).length + "B" : String.valueOf(arg));
        }
        lastArgs.put(method, joined.toString());
        calls.add(method + "(" + joined + ")");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- prepare, areas ------------------------------------------------------------------------

    public void prepare(Context context, boolean debug, PrepareListener listener) {
        record("prepare", debug);
        try (InputStream in = context.getAssets().open(SETTINGS_ASSET)) {
            JSONArray read = new JSONObject(readAll(in)).getJSONArray("areas");
            areas = read;
            post(listener::onPrepared);
        } catch (IOException | JSONException e) {
            post(() -> listener.onPrepareFailed(ERROR_SETTINGS, "settings " + SETTINGS_ASSET + ": " + e.getMessage()));
        }
    }

    /**
     * Measures the delay to every area, once the credentials of config are accepted.
     */
    public void probeAreas(NetTestConfig config, NetResultCallBackListener listener) {
        record("probeAreas");
        JSONArray known = areas;
        if (known == null) {
            post(() -> listener.onFail(ERROR_NOT_PREPARED, "the engine is not prepared"));
            return;
        }
        if (!validCredentials(config.getCloudConfig())) {
            post(() -> listener.onFail(ERROR_AUTH, "ak, sk and token are required"));
            return;
        }
        new Thread(() -> {
            List<AreaSpeedInfoData> data = new ArrayList<>();
            for (int i = 0; i < known.length(); i++) {
                JSONObject area = known.optJSONObject(i);
                if (area == null) continue;
                data.add(new AreaSpeedInfoData(area.optString("area"), ping(area.optString("host"), area.optInt("port"))));
            }
            post(() -> listener.onSuccess(data));
        }, "volc-probe").start();
    }

    private static boolean validCredentials(CloudConfig config) {
        return config != null && !TextUtils.isEmpty(config.ak) && !TextUtils.isEmpty(config.sk)
                && !TextUtils.isEmpty(config.token);
    }

    /** Milliseconds to open a TCP connection (at least 1), 9999 if it cannot be reached. */
    private static int ping(String host, int port) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 2000);
            return (int) Math.max(1, (System.nanoTime() - start) / 1_000_000);
        } catch (IOException | IllegalArgumentException e) {
            return 9999;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- session -------------------------------------------------------------------------------

    /**
     * Puts a plain coloured surface into the container, then reports the service up and the
     * game playing.
     */
    public void start(Activity activity, FrameLayout container, GameConfig config, IGamePlayerListener listener) {
        record("start", config == null ? null : config.userId, config == null ? null : config.gameId,
                config == null ? null : config.roundId, config == null ? null : config.startArgs);
        post(() -> {
            if (areas == null) {
                listener.onError(ERROR_NOT_PREPARED, "the engine is not prepared");
                return;
            }
            if (activity == null || container == null || config == null) {
                listener.onError(ERROR_START_PARAMS, "activity, container and config are required");
                return;
            }
            if (!validCredentials(config.cloudConfig)) {
                listener.onError(ERROR_AUTH, "ak, sk and token are required");
                return;
            }
            if (TextUtils.isEmpty(config.gameId) || TextUtils.isEmpty(config.roundId)) {
                listener.onError(ERROR_START_PARAMS, "gameId and roundId are required");
                return;
            }
            removeSurface();
            surface = new View(activity);
            surface.setTag(SURFACE_TAG);
            surface.setBackgroundColor(Color.rgb(0x1f, 0x4d, 0x3a));
            container.addView(surface, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onServiceInit();
            listener.onPlaySuccess(new IGamePlayerListener.StartResult(config.roundId, config.gameId,
                    config.reservedId, 0, 0, new HashMap<>()));
        });
    }

    public void stop() {
        record("stop");
        post(this::removeSurface);
    }

    private void removeSurface() {
        if (surface != null && surface.getParent() instanceof ViewGroup) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
        surface = null;
    }

    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

    /** The game side of the message channel: delivers data from the game to the app. */
    public void fromGame(String key, byte[] data) {
        MessageListener listener = messageListener;
        if (listener != null) {
            post(() -> listener.onMessage(key, data));
        }
    }

    public int getVideoCodecType() {
        record("getVideoCodecType");
        return CODEC_H264;
    }

    // ---- setters and input: recorded -----------------------------------------------------------

    public void sendMessage(String key, byte[] data) {
        record("sendMessage", key, data);
    }

    public void setBitrateRange(int min, int max) {
        record("setBitrateRange", min, max);
    }

    public void setFps(int fps) {
        record("setFps", fps);
    }

    public void setAutoBitrate(int type) {
        record("setAutoBitrate", type);
    }

    public void setSuperResolution(boolean open) {
        record("setSuperResolution", open);
    }

    public void setDebug(boolean open, int level) {
        record("setDebug", open, level);
    }

    public void sendKey(int keyCode, boolean down) {
        record("sendKey", keyCode, down);
    }

    public void sendMotion(MotionEvent event) {
        record("sendMotion", event.getAction(), event.getX(), event.getY());
    }

    public void sendClipboard(String text) {
        record("sendClipboard", text);
    }

    public void pause() {
        record("pause");
    }

    public void resume() {
        record("resume");
    }
}
