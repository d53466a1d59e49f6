package com.norvovex.zennorio.sdk.base;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * <br>Cloud game sdk external interface
 */
public interface ICloudSdk {

    /**
     * Receives events from the game session started by startGame.
     */
    interface KRCloudListener {
        /**
         * Screen rendering started
         */
        void startGameScreen();

        /**
         * Server error message notified
         */
        void onServerMessage(String[] strings);

        /**
         * Game data at game end
         * @param bytes byte[]
         */
        void onGameData(byte[] bytes);

        /**
         * Keyed counterpart of onGameData, matching sendDataToGameWithKey.
         */
        void onGameDataWithKey(String key, byte[] bytes);

        /**
         * Game streaming statistics data
         * @param info text data
         */
        void showGameStatisticsData(String info);

        /**
         * Gamepad vibration
         * @param index joystick number 0-3
         * @param leftTrigger left button intensity
         * @param rightTrigger right button intensity
         */
        void OnGamePadVibration(int index, int leftTrigger, int rightTrigger);

        /**
         * Cursor data message
         * @param message string
         */
        void onCursorData(String message);

        /**
         * Cursor position coordinate data
         * @param cursorX int
         * @param cursorY int
         */
        void onCursorPos(int cursorX, int cursorY);

        /**
         * Game exception error, please invoke sdk exitGame method
         * @param code int error code
         * @param title string server error code
         * @param message string error message
         */
        void startGameError(int code, String title, String message);

        /**
         * Game profile information
         * @param code code
         * @param info string
         */
        void startGameInfo(int code, String info);

        /**
         * Video decoding encountered an exception
         * @param msg string
         */
        void videoCodecError(String msg);

        void showConfigView();
    }

    /**
     * KRCloudSdk passes null here to HuoShan's init, so init implementations must accept a null
     * callback.
     */
    interface InitCallback {
        /**
         * Initialization successful
         */
        void onSuccess();

        /**
         * Initialization failed
         * @param errCode int error code
         * @param errMsg string error message
         */
        void onFail(int errCode, String errMsg);
    }


    /**
     * Create game
     * @param activity base activity
     * @param rootView container view
     * @param startGameEntity start game entity
     * @param mKRCloudListener game message listener
     */
    void startGame(AppCompatActivity activity, FrameLayout rootView, KRStartGameEntity startGameEntity, KRCloudListener mKRCloudListener);

    /**
     * This is the call startGameError asks the app to make after a game error.
     */
    void exitGame();

    /**
     * KRCloudSdk calls getNodeList on ObreVo with a null entity and treats a null list passed to
     * onSuccess as a failure.
     */
    interface GetNodeListCallback {
        /**
         * Get node list successful
         * @param nodeBeans List of nodeBeans
         */
        void onSuccess(List<NodeBean> nodeBeans);

        /**
         * Get node list failed
         * @param errCode int error code
         * @param errMsg string error message
         */
        void onFail(int errCode, String errMsg);


    }

    /**
     * Get node list
     * @param entity start game entity
     * @param callback node callback
     */
    void getNodeList(KRStartGameEntity entity, GetNodeListCallback callback);

    /**
     * Sdk init method
     * @param env int environment
     * @param callback init callback
     */
    void init(int env, InitCallback callback);

    void onPause();

    void onResume();

    void sendDataToGame(byte[] data, int length);

    /**
     * KRCloudSdk forwards only this keyed variant and queues it until a provider is chosen.
     */
    void sendDataToGameWithKey(String key, byte[] data, int length);

    void setQuality(int h);

    void setFps(int h);

    void onKeyBoardEvent(int code, int type);

    void onGenericMotionEvent(MotionEvent event);

    void setGameResolution(int width, int height);

    void autoBitrateAdjust(int a);

    void openDebug(boolean open, int level);

    boolean dispatchKeyEvent(KeyEvent event);

    void sendStrToClipboard(String s);

    void dispatchTouchEvent(MotionEvent event);

    boolean needOverrideDispatchKeyEvent();

    void defaultOnKeyUp(int keyCode, KeyEvent event);

    void defaultOnKeyDown(int keyCode, KeyEvent event);

    void initSuperResolution();

    void openSuperResolution(boolean open);

    /**
     * KRCloudSdk reads this, and getBizData, from the ObreVo adapter only.
     */
    int getMediaCodecType();

    String getBizData();

    /**
     * Event ids run from 0 to 10 with no gaps. A new event needs an unused value.
     */
    interface CloudEvent {

        int EVENT_ACTIVE = 0;
        int EVENT_OPEN_WEBVIEW = 1;
        int EVENT_RE_CONNECT = 2;
        int EVENT_RE_START_GAME = 3;
        int EVENT_OPEN_SUPER_RESOLUTION_FAIL = 4;
        int EVENT_CHANNEL_EVENT = 5;
        int EVENT_RESOLUTION_CHANGED = 6;
        int EVENT_PRE_OPEN = 7;
        int EVENT_SUPER_RESOLUTION_STATE = 8;
        int EVENT_DEVICE_RESOLUTION_CHANGED = 9;
        int EVENT_SAVE_PHOTO = 10;
    }

    /**
     * Values for the env argument of init. KRCloudSdk passes the same env to both providers.
     */
    final class Environment {
        public static final int Debug = 0;
        public static final int Pre = 1;
        public static final int Product = 2;
        public static final int NewPre = 3;
        public static final int Debug_HUOSHAN = 4;
    }


}
