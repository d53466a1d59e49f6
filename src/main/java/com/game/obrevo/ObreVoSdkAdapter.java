/*
 * Connects a host app's cloud-game calls to the WLCGConfig SDK. init turns a numeric site into an
 * environment name before starting the SDK. getNodeList turns the SDK's JSON reply into a list of
 * NodeBean. startGame configures a StartGameEntity and relays session events to the caller's
 * KRCloudListener, renumbering info codes into common types. Error codes from startGame gain text
 * from the injected ITranErrorCodeAction. setQuality goes through the bitRateRangeGear table
 * filled in the constructor; input, lifecycle and data-channel calls pass straight through.
 */
package com.game.obrevo;

import android.app.Application;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norvovex.zennorio.sdk.base.ICloudSdk;
import com.norvovex.zennorio.sdk.base.ITranErrorCodeAction;
import com.norvovex.zennorio.sdk.base.KRStartGameEntity;
import com.norvovex.zennorio.sdk.base.MinMaxBean;
import com.norvovex.zennorio.sdk.base.NodeBean;
import com.obrevo.solid.callback.InitListener;
import com.obrevo.solid.entity.TenantConfigEntity;
import com.obrevo.utils.WLCGGsonUtils;
import com.eldanex.bridge.entity.StartGameEntity;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.bridge.listener.WLCGListener;
import com.eldanex.gamesdk.WLCGConfig;
import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts the ObreVo cloud game SDK to ICloudSdk; almost every method forwards directly to the
 * static WLCGConfig, so one shared SDK state backs all instances.
 */
public class ObreVoSdkAdapter implements ICloudSdk {


    private final Application application;
    private final ITranErrorCodeAction iTranErrorCodeAction;
    /**
     * Maps a quality level to the min/max bitrate pair used by setQuality. The map is public and
     * mutable, so callers can add or replace levels before calling setQuality.
     */
    public final Map<Integer, MinMaxBean> bitRateRangeGear = new HashMap<>();

    public ObreVoSdkAdapter(Application application, ITranErrorCodeAction iTranErrorCodeAction) {
        this.application = application;
        this.iTranErrorCodeAction = iTranErrorCodeAction;
        // Lower keys give higher ranges: level 0 spans 4000 to 10000, level 1 spans 2000 to 8000,
        // and level 2 spans 500 to 3500.
        bitRateRangeGear.put(0, new MinMaxBean(4000, 10000));
        bitRateRangeGear.put(1, new MinMaxBean(2000, 8000));
        bitRateRangeGear.put(2, new MinMaxBean(500, 3500));
    }

    @Override
    public void defaultOnKeyDown(int keyCode, KeyEvent event) {
        WLCGConfig.defaultOnKeyDown(keyCode, event);
    }

    @Override
    public void defaultOnKeyUp(int keyCode, KeyEvent event) {
        WLCGConfig.defaultOnKeyUp(keyCode, event);
    }

    @Override
    public void onGenericMotionEvent(MotionEvent motionEvent) {
        WLCGConfig.defaultOnGenericMotionEvent(motionEvent);
    }

    @Override
    public void init(int site, InitCallback initCallback) {
        // Sites 0 and 4 select beta, sites 1 and 3 select preview, and site 2 selects online. Any
        // other value leaves env as initialised and still calls init.
        String env = "";
        switch (site) {
            case 0:
                env = "beta";
                break;
            case 1:
            case 3:
                env = "preview";
                break;
            case 2:
                env = "online";
                break;
            case 4:
                env = "beta";
                break;

        }
        // Plugin install results are ignored. Only the InitListener outcome reaches initCallback,
        // and its onSuccess receives no tenant config.
        WLCGConfig.init(application, env, new WLPluginInstallListener() {
            @Override
            public void installPluginResult(WLPluginInstallResult wlPluginInstallResult) {

            }
        }, new InitListener() {
            @Override
            public void onSuccess(TenantConfigEntity tenantConfigEntity) {
                initCallback.onSuccess();
            }

            @Override
            public void onFail(int errCode, String msg) {
                initCallback.onFail(errCode, msg);
            }
        });
    }

    @Override
    public void getNodeList(KRStartGameEntity krStartGameEntity, GetNodeListCallback getNodeListCallback) {
        // krStartGameEntity is not used, since the SDK call takes only the listener. Every failure
        // is reported to getNodeListCallback with code 1.
        WLCGConfig.getNodeList(new ResultCallBackListener() {
            @Override
            public void success(String result) {
                Log.i("tst", "getNodeList succ, msg: " + result);
                if (result == null) {
                    getNodeListCallback.onFail(1, "getNodeList fail, msg == null");
                    return;

                }
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A parse error is only printed, so a reply that is not JSON becomes onFail with
                // code 1.
                if (json == null) {
                    getNodeListCallback.onFail(1, "getNodeList fail, JSONObject == null");
                    return;
                }

                // optString yields the nodeResult value as text, whether it was stored as a string
                // or as an array. WLCGGsonUtils then parses that text into NodeBean objects.
                List<NodeBean> nodeBeans = WLCGGsonUtils.parseArray(json.optString("nodeResult"),NodeBean.class);
                getNodeListCallback.onSuccess(nodeBeans);


            }

            @Override
            public void error(int code, String msg) {
                Log.i("tst", "getNodeList Fail, msg: " + msg + ", code: " + code);
                // The SDK error code is dropped; callers always see 1 and only the message msg
                // tells failures apart.
                getNodeListCallback.onFail(1, msg);

            }
        });
    }

    @Override
    public void startGame(AppCompatActivity context, FrameLayout frameLayout, KRStartGameEntity krStartGameEntity, KRCloudListener krCloudListener) {
        // Only sdkMessage and uniqueId are copied from krStartGameEntity. Control-client off and
        // channel encryption on are fixed for every session.
        StartGameEntity startGameEntity = new StartGameEntity();
        startGameEntity.setSdkMsg(krStartGameEntity.sdkMessage);
        startGameEntity.setControlClient(false);
        startGameEntity.setOnlineUserId(krStartGameEntity.uniqueId);
        startGameEntity.setOpenChannelEncrypt(true);
        // Auto-reconnect is a global WLCGConfig switch, and it is turned on again before every
        // start.
        WLCGConfig.openAutoReconnectServer(true);
        WLCGConfig.startGame(context, frameLayout, startGameEntity, new WLCGListener() {
            @Override
            public void startGameError(int code, String msg, String ext) {
                // The third argument adds the ITranErrorCodeAction translation of code next to the
                // SDK's own msg; ext is dropped.
                krCloudListener.startGameError(code, msg, iTranErrorCodeAction.tranCodeMsg(code));
            }

            @Override
            public void startGameInfo(int code, String msg) {
                // Map ObreVo event codes to the common info types
                switch (code) {
                    //空闲状态
                    case 6066:
                        try {
                            // Here msg must be JSON. delta is noInputTotal minus noInputTime, so
                            // 300 and 120 give delta 180, and missing numbers count as 0. A msg
                            // that is not JSON is only printed, and no event is forwarded.
                            JSONObject jsonObject = new JSONObject(msg);
                            int noInputTotal = jsonObject.optInt("noInputTotal", 0);
                            int noInputTime = jsonObject.optInt("noInputTime", 0);
                            boolean active = jsonObject.optBoolean("active");
                            JSONObject statusJson = new JSONObject();
                            statusJson.put("active", active);
                            statusJson.put("delta", noInputTotal - noInputTime);
                            krCloudListener.startGameInfo(0, statusJson.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6089:
                        krCloudListener.startGameInfo(3, msg);
                        break;

                    case 6107:
                        krCloudListener.startGameInfo(2, msg);
                        break;

                    case 6200:
                        krCloudListener.startGameInfo(4, msg);
                        break;
                    case 6252:
                        krCloudListener.startGameInfo(5, msg);
                        break;

                    case 6253:
                        krCloudListener.startGameInfo(6, msg);
                        break;

                    case 6254:
                        krCloudListener.startGameInfo(7, msg);
                        break;
                    case 6078:
                        krCloudListener.startGameInfo(10, msg);
                        break;
                    case 6079:
                        krCloudListener.startGameInfo(1, msg);
                        break;
                    case 6426:
                        krCloudListener.startGameInfo(9, msg);
                        break;
                    case 6449:
                        krCloudListener.startGameInfo(8, msg);
                        break;
                    case 6450:
                        krCloudListener.startGameInfo(4, msg);
                        break;
                }
            }

            // The remaining WLCGListener events reach krCloudListener with their arguments
            // unchanged.
            @Override
            public void startGameScreen() {
                krCloudListener.startGameScreen();
            }

            @Override
            public void showConfigView() {
                krCloudListener.showConfigView();
            }

            @Override
            public void videoCodecError(String msg) {
                krCloudListener.videoCodecError(msg);
            }

            @Override
            public void showGameStatisticsData(String data) {
                krCloudListener.showGameStatisticsData(data);
            }

            @Override
            public void OnGamePadVibration(int pos, int ms, int value) {
                krCloudListener.OnGamePadVibration(pos, ms, value);
            }

            @Override
            public void onGameData(byte[] bytes) {
                krCloudListener.onGameData(bytes);
            }

            @Override
            public void onGameDataWithKey(String key, byte[] bytes) {
                krCloudListener.onGameDataWithKey(key, bytes);
            }

            @Override
            public void onCursorData(String data) {
                krCloudListener.onCursorData(data);
            }

            @Override
            public void onCursorPos(int x, int y) {
                krCloudListener.onCursorPos(x, y);
            }

            @Override
            public void onServerMessage(String[] strings) {
                krCloudListener.onServerMessage(strings);
            }


        });
    }

    @Override
    public String getBizData() {
        return WLCGConfig.getBizData();
    }

    /**
     * length is passed on as given, without being checked against bytes.length.
     */
    @Override
    public void sendDataToGame(byte[] bytes, int length) {
        WLCGConfig.sendDataToGame(bytes, length);
    }

    @Override
    public void sendDataToGameWithKey(String key, byte[] bytes, int length) {
        WLCGConfig.sendDataToGameWithKey(key, bytes, length);
    }

    @Override
    public void setQuality(int quality) {
        // An unknown level, such as 3, finds no entry and leaves the bitrate range unchanged.
        MinMaxBean minMaxBean = bitRateRangeGear.get(quality);
        if (minMaxBean != null) {
            WLCGConfig.setBitrateRange(minMaxBean.getMin(),minMaxBean.getMax());
        }
    }

    @Override
    public void setFps(int fps) {
        WLCGConfig.setFps(fps);
    }

    @Override
    public void autoBitrateAdjust(int type) {
        WLCGConfig.autoBitrateAdjust(type);
    }

    @Override
    public void openSuperResolution(boolean open) {
        WLCGConfig.openSuperResolution(open);
    }

    @Override
    public void initSuperResolution() {
        WLCGConfig.initSuperResolution();
    }


    @Override
    public void setGameResolution(int width, int height) {
        WLCGConfig.setGameResolution(width, height);
    }

    @Override
    public int getMediaCodecType() {
        return WLCGConfig.getMediaCodecType();
    }

    @Override
    public void sendStrToClipboard(String text) {
        WLCGConfig.sendStrToClipboard(text);
    }

    @Override
    public void openDebug(boolean open, int level) {
        WLCGConfig.openDebug(open, level);
    }

    /**
     * Key events are never consumed here, and needOverrideDispatchKeyEvent also returns false. Key
     * input is forwarded only by defaultOnKeyDown, defaultOnKeyUp and onKeyBoardEvent.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean needOverrideDispatchKeyEvent() {
        return false;
    }

    /**
     * Touches are only logged with their x coordinate and are not passed to WLCGConfig.
     */
    @Override
    public void dispatchTouchEvent(MotionEvent motionEvent) {
        Log.i("tester","x: "+motionEvent.getX());
    }

    @Override
    public void onResume() {
        WLCGConfig.onResume();
    }

    @Override
    public void onPause() {
        WLCGConfig.onPause();
    }

    @Override
    public void onKeyBoardEvent(int action, int keyCode) {
        WLCGConfig.onKeyBoardEvent(action, keyCode);
    }

    /**
     * This ends the session in the shared SDK state. The adapter keeps no session state of its
     * own, so there is nothing local to reset.
     */
    @Override
    public void exitGame() {
        WLCGConfig.exitGame();
    }

}
