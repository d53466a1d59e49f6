package com.game.huoshan;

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
import com.volcengine.cloudcore.common.mode.AreaSpeedInfoData;
import com.volcengine.cloudcore.common.mode.QueueInfo;
import com.volcengine.cloudphone.apiservice.NetResultCallBackListener;
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;
import com.volcengine.cloudphone.base.CloudConfig;
import com.volcengine.zennorio.CloudGameEngine;
import com.volcengine.zennorio.GameConfig;
import com.volcengine.zennorio.NetTestConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapts the HuoShan (Volcengine) cloud game SDK to ICloudSdk. Its nodes are the SDK's areas with
 * their measured delay; the account's ak, sk and token from the start entity sign every request.
 * Every instance drives the one CloudGameEngine.
 */
public class HuoShanSdkAdapter implements ICloudSdk {

    private static final String TAG = "HuoShanSdkAdapter";
    /**
     * Provider id of the nodes, as KRCloudSdk.setImplProviderId reads it: 2 = HuoShan.
     */
    private static final int PROVIDER_HUOSHAN = 2;

    private final Application application;
    /**
     * Turns SDK error codes into the app's text for startGameError.
     */
    private final ITranErrorCodeAction iTranErrorCodeAction;
    /**
     * Quality level to bitrate range (min, max), the same gears as the ObreVo adapter.
     */
    public final Map<Integer, MinMaxBean> bitRateRangeGear = new HashMap<>();

    public HuoShanSdkAdapter(Application application, ITranErrorCodeAction iTranErrorCodeAction) {
        this.application = application;
        this.iTranErrorCodeAction = iTranErrorCodeAction;
        // Higher gears lower both ends: gear 0 spans 4000..10000 and gear 2 spans 500..3500.
        bitRateRangeGear.put(0, new MinMaxBean(4000, 10000));
        bitRateRangeGear.put(1, new MinMaxBean(2000, 8000));
        bitRateRangeGear.put(2, new MinMaxBean(500, 3500));
    }

    /**
     * Looked up on each call; the adapter keeps no reference to the engine.
     */
    private static CloudGameEngine engine() {
        return CloudGameEngine.getInstance();
    }

    /**
     * KRCloudSdk passes a null callback, so the result is only logged then. The debug sites (0
     * and 4) run the SDK in debug mode.
     */
    @Override
    public void init(int env, InitCallback initCallback) {
        // Every other env prepares the SDK without debug mode.
        boolean debug = env == Environment.Debug || env == Environment.Debug_HUOSHAN;
        // Both outcomes are logged before the callback runs, so a null callback still leaves a
        // trace in the log.
        engine().prepare(application, debug, new CloudGameEngine.PrepareListener() {
            @Override
            public void onPrepared() {
                Log.i(TAG, "init success");
                if (initCallback != null) {
                    initCallback.onSuccess();
                }
            }

            @Override
            public void onPrepareFailed(int code, String message) {
                Log.e(TAG, "init fail, code: " + code + ", msg: " + message);
                if (initCallback != null) {
                    initCallback.onFail(code, message);
                }
            }
        });
    }

    /**
     * Probes the SDK's areas with the entity's credentials; each area becomes a HuoShan node whose
     * id and name are the area. Missing credentials fail at once with code 1.
     */
    @Override
    public void getNodeList(KRStartGameEntity entity, GetNodeListCallback callback) {
        NetTestConfig config;
        // Only a NullPointerException is caught here; any other exception from the builder reaches
        // the caller.
        try {
            // A null entity takes the same path as the builder's own failure, so it also reports
            // code 1 with its message.
            if (entity == null) {
                throw new NullPointerException("start entity required.");
            }
            config = new NetTestConfig.Builder().ak(entity.ak).sk(entity.sk).token(entity.token).build();
        } catch (NullPointerException e) {
            Log.i(TAG, "getNodeList fail, msg: " + e.getMessage());
            // Fails on the calling thread, before any probe starts.
            callback.onFail(1, e.getMessage());
            return;
        }
        engine().probeAreas(config, new NetResultCallBackListener() {
            @Override
            public void onSuccess(List<AreaSpeedInfoData> data) {
                Log.i(TAG, "getNodeList succ, areas: " + data);
                // data is logged before this check, so a null list appears as "null" in the log.
                if (data == null) {
                    callback.onFail(1, "getNodeList fail, data == null");
                    return;
                }
                // An empty area list gives an empty node list, which is still reported as success.
                List<NodeBean> nodeBeans = new ArrayList<>();
                for (AreaSpeedInfoData area : data) {
                    NodeBean nodeBean = new NodeBean(area.area, area.ping);
                    nodeBean.setNodeName(area.area);
                    nodeBean.setProvider(PROVIDER_HUOSHAN);
                    nodeBeans.add(nodeBean);
                }
                callback.onSuccess(nodeBeans);
            }

            @Override
            public void onFail(int errorCode, String errorStr) {
                Log.i(TAG, "getNodeList Fail, msg: " + errorStr + ", code: " + errorCode);
                // The SDK's code and text are passed on unchanged.
                callback.onFail(errorCode, errorStr);
            }
        });
    }

    @Override
    public void startGame(AppCompatActivity activity, FrameLayout rootView, KRStartGameEntity entity, KRCloudListener krCloudListener) {
        // Precondition: entity is not null; its ak, sk and token sign the session, as they do the
        // probes in getNodeList.
        CloudConfig cloudConfig = new CloudConfig.Builder()
                .ak(entity.ak)
                .sk(entity.sk)
                .token(entity.token)
                .build();
        GameConfig gameConfig = new GameConfig.Builder()
                .cloudConfig(cloudConfig)
                .userId(entity.uniqueId)
                .gameId(entity.gameId)
                .roundId(entity.roundId)
                .reservedId(entity.reservedId)
                .startArgs(entity.startAppParam)
                .build();
        // Data from the game: unkeyed data goes to onGameData, keyed data to onGameDataWithKey.
        engine().setMessageListener((key, data) -> {
            if (key == null) {
                krCloudListener.onGameData(data);
            } else {
                krCloudListener.onGameDataWithKey(key, data);
            }
        });
        // The message listener is already set when start runs, so it is in place for the game's
        // first messages.
        engine().start(activity, rootView, gameConfig, new IGamePlayerListener() {
            @Override
            public void onError(int errCode, String message) {
                // As with ObreVo, the third argument is the app's text for the code.
                krCloudListener.startGameError(errCode, message, iTranErrorCodeAction.tranCodeMsg(errCode));
            }

            // Warnings are only logged, and the session goes on.
            @Override
            public void onWarning(int warningCode, String message) {
                Log.w(TAG, "warning " + warningCode + ": " + message);
            }

            @Override
            public void onNetworkChanged(int networkType) {
                // Network changes are logged, not forwarded as startGameInfo.
                Log.i(TAG, "network type: " + networkType);
            }

            @Override
            public void onServiceInit() {
                Log.i(TAG, "service init");
            }

            @Override
            public void onPlaySuccess(StartResult result) {
                Log.i(TAG, "play success, roundId: " + result.roundId + ", gameId: " + result.gameId);
                // Play success is reported to the listener as the first frame on screen.
                krCloudListener.startGameScreen();
            }

            @Override
            public void onQueueUpdate(List<QueueInfo> value) {
                // The app queues on its own server before starting, so this is only logged.
                Log.i(TAG, "queue: " + value);
            }

            @Override
            public void onQueueSuccessAndStart(int code) {
                Log.i(TAG, "queue success and start: " + code);
            }

            @Override
            public void onOpenSuperResolutionFail() {
                // The only SDK event in this listener that is forwarded as startGameInfo; its
                // message is empty.
                krCloudListener.startGameInfo(CloudEvent.EVENT_OPEN_SUPER_RESOLUTION_FAIL, "");
            }
        });
    }

    /**
     * The Volcengine SDK has no biz data; KRCloudSdk reads ObreVo's.
     */
    @Override
    public String getBizData() {
        return "";
    }

    @Override
    public int getMediaCodecType() {
        return engine().getVideoCodecType();
    }

    @Override
    public void sendDataToGame(byte[] bytes, int length) {
        // Arrays.copyOf keeps the first length bytes; a length larger than the array pads with
        // zeros, and a negative one throws.
        engine().sendMessage(null, Arrays.copyOf(bytes, length));
    }

    @Override
    public void sendDataToGameWithKey(String key, byte[] bytes, int length) {
        // Same copy as in sendDataToGame, so the SDK gets exactly length bytes.
        engine().sendMessage(key, Arrays.copyOf(bytes, length));
    }

    @Override
    public void setQuality(int quality) {
        // Quality levels without a gear are ignored, as in the ObreVo adapter.
        MinMaxBean minMaxBean = bitRateRangeGear.get(quality);
        // Example: quality 1 sets 2000..8000, while quality 5 has no gear and changes nothing.
        if (minMaxBean != null) {
            engine().setBitrateRange(minMaxBean.getMin(), minMaxBean.getMax());
        }
    }

    @Override
    public void setFps(int fps) {
        engine().setFps(fps);
    }

    @Override
    public void autoBitrateAdjust(int type) {
        engine().setAutoBitrate(type);
    }

    /**
     * The SDK decides at start whether super resolution can run; there is nothing to prepare.
     */
    @Override
    public void initSuperResolution() {
    }

    @Override
    public void openSuperResolution(boolean open) {
        engine().setSuperResolution(open);
    }

    /**
     * The game learns its resolution from a "Solution" message on the message channel.
     */
    @Override
    public void setGameResolution(int width, int height) {
        String message = CommonMessageUtil.generateSolutionMessageWithWidth(width, height);
        // Sent as UTF-8 bytes without a key, the same channel sendDataToGame uses.
        engine().sendMessage(null, message.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendStrToClipboard(String s) {
        engine().sendClipboard(s);
    }

    @Override
    public void openDebug(boolean open, int level) {
        engine().setDebug(open, level);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // As with ObreVo, keys take the defaultOnKeyDown / defaultOnKeyUp path.
        return false;
    }

    @Override
    public boolean needOverrideDispatchKeyEvent() {
        return false;
    }

    @Override
    public void defaultOnKeyDown(int keyCode, KeyEvent event) {
        // event is ignored; only the key code and the pressed state reach the SDK.
        engine().sendKey(keyCode, true);
    }

    @Override
    public void defaultOnKeyUp(int keyCode, KeyEvent event) {
        engine().sendKey(keyCode, false);
    }

    /**
     * code is the key code and type the KeyEvent action, as the game screen's soft keyboard
     * sends them.
     */
    @Override
    public void onKeyBoardEvent(int code, int type) {
        // Any action other than ACTION_DOWN, ACTION_UP for example, is sent as a release.
        engine().sendKey(code, type == KeyEvent.ACTION_DOWN);
    }

    @Override
    public void onGenericMotionEvent(MotionEvent motionEvent) {
        engine().sendMotion(motionEvent);
    }

    @Override
    public void dispatchTouchEvent(MotionEvent motionEvent) {
        // The SDK's surface takes touches itself through the view tree.
    }

    @Override
    public void onResume() {
        engine().resume();
    }

    @Override
    public void onPause() {
        engine().pause();
    }

    @Override
    public void exitGame() {
        // Cleared before stop, so the engine keeps no reference to this session's krCloudListener
        // once it has stopped.
        engine().setMessageListener(null);
        engine().stop();
    }
}
