// Stand-in for the streaming engine inside the game plugin (wl_game.apk, not rebuilt here). It
// answers the node list (nodes from the tenant's PaaS host, each with a delay measured by a TCP
// connect to it), starts a "game" by putting a plain coloured surface into the container and
// sending the success events, answers codec type and biz data, and records every call it gets
// (calls, last) so tests can read what the host set. No video is streamed.
package wlengine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldanex.bridge.WLCGGame;
import com.eldanex.bridge.entity.AudioChannelTypeEnum;
import com.eldanex.bridge.entity.GenericMethodEnum;
import com.eldanex.bridge.entity.MeasureSpeedConfigEnum;
import com.eldanex.bridge.entity.StartGameEntity;
import com.eldanex.bridge.listener.CheckPlayPerformanceListener;
import com.eldanex.bridge.listener.DownloadWithPlayListener;
import com.eldanex.bridge.listener.IWeChatFunCallback;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.bridge.listener.WLCGListener;
import com.obrevo.solid.abs.IWeChatFactor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * init must come first, as it keeps the host URL and tenant key that node requests use; without it
 * they fail with 6104. Node lookups fetch /node/list on a new thread and time a TCP connect to
 * each node, then post every answer, surface changes included, to the main looper. getNode with a
 * null id keeps the first node with the strictly lowest pingResult, else the last node with that
 * id, and gives 6105 when none matches. calls and lastArgs are static, so all instances share one
 * record; byte arrays are logged as their length plus B, and getBitrateConfig echoes the last
 * setBitrateRange arguments.
 */
public class StandInGame implements WLCGGame {
    /** Tag of the surface view startGame adds to the container. */
    public static final String SURFACE_TAG = "wl_game_surface";
    /** Codec the stand-in decodes with (CodecTypeEnum.H264). */
    public static final int CODEC_H264 = 18;

    /** Every call, oldest first, as "name(arg1,arg2)". */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    /** The arguments of the last call of each method, joined with ",". */
    private static final Map<String, String> lastArgs = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String hostUrl;
    private String tenantKey;
    private View surface;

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

    // ---- init, nodes --------------------------------------------------------------------------

    @Override
    public void init(String app, Context applicationContext, String applicationSecure, String manifestPackageName) {
        record("init", app, applicationSecure, manifestPackageName);
        this.hostUrl = app;
        this.tenantKey = applicationSecure;
    }

    @Override
    public void getNodeList(ResultCallBackListener listener) {
        getNodeList(null, listener);
    }

    @Override
    public void getNodeList(String group, ResultCallBackListener listener) {
        record("getNodeList", group);
        new Thread(() -> {
            try {
                JSONArray nodes = measuredNodes(group);
                JSONObject answer = new JSONObject().put("nodeResult", nodes);
                main.post(() -> listener.success(answer.toString()));
            } catch (IOException | JSONException e) {
                main.post(() -> listener.error(6104, "getNodeList fail: " + e.getMessage()));
            }
        }, "wl-nodes").start();
    }

    @Override
    public void getNode(ResultCallBackListener listener) {
        getNode(null, MeasureSpeedConfigEnum.MEASURE_AGAIN, true, listener);
    }

    @Override
    public void getNode(String nodeId, ResultCallBackListener listener) {
        getNode(nodeId, MeasureSpeedConfigEnum.MEASURE_AGAIN, true, listener);
    }

    /**
     * The node with nodeId, or (null id) the node with the lowest delay.
     */
    @Override
    public void getNode(String nodeId, MeasureSpeedConfigEnum config, boolean refresh, ResultCallBackListener listener) {
        record("getNode", nodeId, config, refresh);
        new Thread(() -> {
            try {
                JSONArray nodes = measuredNodes(null);
                JSONObject best = null;
                for (int i = 0; i < nodes.length(); i++) {
                    JSONObject node = nodes.getJSONObject(i);
                    if (nodeId != null ? nodeId.equals(node.optString("nodeId"))
                            : best == null || node.optInt("pingResult") < best.optInt("pingResult")) {
                        best = node;
                    }
                }
                if (best == null) {
                    main.post(() -> listener.error(6105, "no node " + nodeId));
                } else {
                    String answer = best.toString();
                    main.post(() -> listener.success(answer));
                }
            } catch (IOException | JSONException e) {
                main.post(() -> listener.error(6104, "getNode fail: " + e.getMessage()));
            }
        }, "wl-node").start();
    }

    /**
     * Asks the tenant's PaaS host for its nodes and measures each node's delay (TCP connect).
     */
    private JSONArray measuredNodes(String group) throws IOException, JSONException {
        if (hostUrl == null) {
            throw new IOException("init was not called");
        }
        String url = hostUrl + "/node/list?tenantKey=" + URLEncoder.encode(String.valueOf(tenantKey), "UTF-8")
                + (group == null ? "" : "&group=" + URLEncoder.encode(group, "UTF-8"));
        JSONObject answer = new JSONObject(httpGet(url));
        if (!"200".equals(answer.optString("code"))) {
            throw new IOException("node list answer " + answer.optString("code") + " " + answer.optString("msg"));
        }
        JSONArray servers = answer.optJSONArray("data");
        JSONArray nodes = new JSONArray();
        for (int i = 0; servers != null && i < servers.length(); i++) {
            JSONObject server = servers.getJSONObject(i);
            JSONObject node = new JSONObject();
            node.put("nodeId", server.optString("nodeId"));
            node.put("nodeName", server.optString("nodeName"));
            node.put("pingResult", ping(server.optString("host"), server.optInt("port")));
            node.put("provider", 1);
            node.put("state", server.optInt("state"));
            node.put("fastWaiting", server.optInt("fastWaiting"));
            node.put("slowWaiting", server.optInt("slowWaiting"));
            nodes.put(node);
        }
        return nodes;
    }

    /** Milliseconds to open a TCP connection to the node (at least 1), 9999 if it cannot be reached. */
    private static int ping(String host, int port) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 2000);
            return (int) Math.max(1, (System.nanoTime() - start) / 1_000_000);
        } catch (IOException e) {
            return 9999;
        }
    }

    private static String httpGet(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    // ---- session ------------------------------------------------------------------------------

    /**
     * Puts a plain coloured surface into the container, then reports the session active and its
     * first picture on screen.
     */
    @Override
    public void startGame(Activity activity, FrameLayout parentContainer, StartGameEntity startGameEntity, WLCGListener listener) {
        record("startGame", startGameEntity == null ? null : startGameEntity.getOnlineUserId(),
                startGameEntity == null ? null : startGameEntity.getSdkMsg());
        main.post(() -> {
            if (activity == null || parentContainer == null || startGameEntity == null) {
                listener.startGameError(6001, "startGame", "activity, container and start parameters are required");
                return;
            }
            removeSurface();
            surface = new View(activity);
            surface.setTag(SURFACE_TAG);
            surface.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x5f));
            parentContainer.addView(surface, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            try {
                listener.startGameInfo(6066, new JSONObject().put("noInputTotal", 300)
                        .put("noInputTime", 0).put("active", true).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.startGameScreen();
        });
    }

    private void removeSurface() {
        if (surface != null && surface.getParent() instanceof ViewGroup) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
        surface = null;
    }

    @Override
    public void exitGame() {
        exitGame(true);
    }

    @Override
    public void exitGame(boolean isSendQuitParam) {
        record("exitGame", isSendQuitParam);
        main.post(this::removeSurface);
    }

    @Override
    public void reStartGame() {
        record("reStartGame");
    }

    @Override
    public void reconnectServer() {
        record("reconnectServer");
    }

    @Override
    public boolean isUDPConnected() {
        return false;
    }

    @Override
    public int getMediaCodecType() {
        record("getMediaCodecType");
        return CODEC_H264;
    }

    @Override
    public String getBizData() {
        record("getBizData");
        try {
            return new JSONObject().put("tenantKey", tenantKey).put("model", Build.MODEL)
                    .put("os", "Android " + Build.VERSION.RELEASE).put("codec", CODEC_H264).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getExtData() {
        record("getExtData");
        return "{}";
    }

    @Override
    public void getBitrateConfig(ResultCallBackListener listener) {
        record("getBitrateConfig");
        String range = last("setBitrateRange");
        main.post(() -> listener.success("{\"bitrateRange\":\"" + (range == null ? "" : range) + "\"}"));
    }

    @Override
    public void extraGetMethod(ResultCallBackListener listener) {
        record("extraGetMethod");
        main.post(() -> listener.success("{}"));
    }

    @Override
    public void extraSetMethod(int key, boolean boolParam, ResultCallBackListener callBackListener) {
        record("extraSetMethod", key, boolParam);
        main.post(() -> callBackListener.success("{}"));
    }

    @Override
    public void extraSetMethod(int key, int intParam, ResultCallBackListener callBackListener) {
        record("extraSetMethod", key, intParam);
        main.post(() -> callBackListener.success("{}"));
    }

    @Override
    public void extraSetMethod(int key, String jsonString, ResultCallBackListener callBackListener) {
        record("extraSetMethod", key, jsonString);
        main.post(() -> callBackListener.success("{}"));
    }

    @Override
    public void checkHevcPlayPerformance(Activity activity, boolean needDialog, CheckPlayPerformanceListener listener) {
        record("checkHevcPlayPerformance", needDialog);
        main.post(() -> listener.onResult(false, "the stand-in decodes H264 only"));
    }

    @Override
    public void setDownloadWithPlay(DownloadWithPlayListener listener) {
        record("setDownloadWithPlay");
    }

    @Override
    public void setWeChatFunCallback(IWeChatFactor factor, IWeChatFunCallback callback) {
        record("setWeChatFunCallback");
    }

    // ---- setters and input: recorded ------------------------------------------------------------

    @Override
    public void openTouchForSurfaceView(boolean open) {
        record("openTouchForSurfaceView", open);
    }

    @Override
    public void openVerificationForLastGameData(boolean isOpenPermit) {
        record("openVerificationForLastGameData", isOpenPermit);
    }

    @Override
    public void setUA(String ua) {
        record("setUA", ua);
    }

    @Override
    public void setOAID(String oaId) {
        record("setOAID", oaId);
    }

    @Override
    public void setGameResolution(int width, int height) {
        record("setGameResolution", width, height);
    }

    @Override
    public void setFps(int fps) {
        record("setFps", fps);
    }

    @Override
    public void openDebug(boolean open, int level) {
        record("openDebug", open, level);
    }

    @Override
    public void openVibration(boolean open) {
        record("openVibration", open);
    }

    @Override
    public void onPause() {
        record("onPause");
    }

    @Override
    public void onResume() {
        record("onResume");
    }

    @Override
    public void setVideoArea(short left, short top, short right, short bottom) {
        record("setVideoArea", left, top, right, bottom);
    }

    @Override
    public void setVideoScreen(int screen) {
        record("setVideoScreen", screen);
    }

    @Override
    public void setGamePadUserIndex(int id) {
        record("setGamePadUserIndex", id);
    }

    @Override
    public void sendDataToGame(byte[] buffer, int size) {
        record("sendDataToGame", buffer, size);
    }

    @Override
    public void genericMethod(GenericMethodEnum type, String param) {
        record("genericMethod", type, param);
    }

    @Override
    public void reportToPaasInPlugin(int eventId, String param) {
        record("reportToPaasInPlugin", eventId, param);
    }

    @Override
    public void setPluginDecoderWhiteList(String whiteList) {
        record("setPluginDecoderWhiteList", whiteList);
    }

    @Override
    public void switchAudioChannel(boolean isOpen, int timeMs, int streamType) {
        record("switchAudioChannel", isOpen, timeMs, streamType);
    }

    @Override
    public void setAVLagThreshold(int timeMs, int streamType) {
        record("setAVLagThreshold", timeMs, streamType);
    }

    @Override
    public void setAVLagThreshold(int threshold) {
        record("setAVLagThreshold", threshold);
    }

    @Override
    public void setAudioChannelType(AudioChannelTypeEnum channelType) {
        record("setAudioChannelType", channelType);
    }

    @Override
    public void autoBitrateAdjust(int type) {
        record("autoBitrateAdjust", type);
    }

    @Override
    public void setBitrate(int type) {
        record("setBitrate", type);
    }

    @Override
    public void setBitrateGear(int gear) {
        record("setBitrateGear", gear);
    }

    @Override
    public void setBitrateRange(int min, int max) {
        record("setBitrateRange", min, max);
    }

    @Override
    public void setCameraEncodeConfig(String gameEvent) {
        record("setCameraEncodeConfig", gameEvent);
    }

    @Override
    public void setReceiveDateTime(Context applicationContext, int key) {
        record("setReceiveDateTime", key);
    }

    @Override
    public void sendCameraEncodeStream(byte[] buffer) {
        record("sendCameraEncodeStream", buffer);
    }

    @Override
    public void setMicroterminalInfo(String microterminalInfo) {
        record("setMicroterminalInfo", microterminalInfo);
    }

    @Override
    public String setBitrateByLevel(int fps) {
        record("setBitrateByLevel", fps);
        return "";
    }

    @Override
    public void defaultOnKeyDown(int keyCode, KeyEvent event) {
        record("defaultOnKeyDown", keyCode);
    }

    @Override
    public void defaultOnKeyUp(int keyCode, KeyEvent event) {
        record("defaultOnKeyUp", keyCode);
    }

    @Override
    public void defaultOnGenericMotionEvent(MotionEvent event) {
        record("defaultOnGenericMotionEvent", event == null ? null : event.getAction());
    }

    @Override
    public void onGamePadAxis(int id, int x_axis, int y_axis, int layout_axis) {
        record("onGamePadAxis", id, x_axis, y_axis, layout_axis);
    }

    @Override
    public void onGamePadButton(int id, int button, int evntKey) {
        record("onGamePadButton", id, button, evntKey);
    }

    @Override
    public void onKeyBoardEvent(int keyCode, int evntKey) {
        record("onKeyBoardEvent", keyCode, evntKey);
    }

    @Override
    public void onMouseEvent(int wxId, int wxEvent, float wxButton, float wxX, float wxY, float wxScroll) {
        record("onMouseEvent", wxId, wxEvent, wxButton, wxX, wxY, wxScroll);
    }

    @Override
    public void onCustomMouseEvent(int action, int actionButton, int buttonState, int wheelValue) {
        record("onCustomMouseEvent", action, actionButton, buttonState, wheelValue);
    }

    @Override
    public void setDeviceType(int deviceType) {
        record("setDeviceType", deviceType);
    }

    @Override
    public void keepAliveForGame() {
        record("keepAliveForGame");
    }

    @Override
    public void customOperatorForType(String type) {
        record("customOperatorForType", type);
    }

    @Override
    public void sendStrToClipboard(String text) {
        record("sendStrToClipboard", text);
    }

    @Override
    public void setCursorMode(int mode) {
        record("setCursorMode", mode);
    }

    @Override
    public void sendHighFqDataToGame(String key, byte[] buffer, int length) {
        record("sendHighFqDataToGame", key, buffer, length);
    }

    @Override
    public void setCustomSensorParameter(double threshold, double delay) {
        record("setCustomSensorParameter", threshold, delay);
    }

    @Override
    public void onCustomTouchEvent(MotionEvent motionEvent) {
        record("onCustomTouchEvent", motionEvent == null ? null : motionEvent.getAction());
    }

    @Override
    public void openSensor(boolean isOpen) {
        record("openSensor", isOpen);
    }

    @Override
    public void sendAudioPCMDataToGame(short[] shortsData) {
        record("sendAudioPCMDataToGame", shortsData == null ? 0 : shortsData.length);
    }

    @Override
    public void sendMSGToGame(String feature) {
        record("sendMSGToGame", feature);
    }

    @Override
    public void openAutoReconnectServer(boolean autoReconnectServerEnable) {
        record("openAutoReconnectServer", autoReconnectServerEnable);
    }

    @Override
    public void openAutoReconnectServer(boolean autoReconnectServerEnable, int reconnectCount, int duration) {
        record("openAutoReconnectServer", autoReconnectServerEnable, reconnectCount, duration);
    }

    @Override
    public void setUseV2InputMethod(boolean useV2InputMethod) {
        record("setUseV2InputMethod", useV2InputMethod);
    }

    @Override
    public void sendDataToGameWithKey(String key, byte[] buffer, int size) {
        record("sendDataToGameWithKey", key, buffer, size);
    }

    @Override
    public void enableLowDelayAudio(boolean enable) {
        record("enableLowDelayAudio", enable);
    }
}
