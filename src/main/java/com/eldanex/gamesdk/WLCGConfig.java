/*
 * Exposes the SDK as static methods that keep no state of their own. Each method looks up the
 * service singleton on every call and passes its arguments on unchanged, returning the service's
 * value for the getters. The two super resolution calls are the only ones that build an argument
 * before forwarding: they pick a GenericMethodEnum and a string payload for the service's generic
 * method channel.
 */
package com.eldanex.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.eldanex.bridge.entity.GenericMethodEnum;
import com.eldanex.bridge.entity.StartGameEntity;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.bridge.listener.WLCGListener;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;
import com.obrevo.solid.callback.InitListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry of the cloud game SDK. Every call goes to the one ZennoRioService, which runs it on
 * the game plugin or keeps it until the plugin is loaded.
 */
public final class WLCGConfig {

    /**
     * Private constructor: the class only holds static forwards and is never instantiated.
     */
    private WLCGConfig() {
    }

    /**
     * Looked up on each call rather than cached in a field, so every forward reaches whatever
     * instance getInstance returns at that moment.
     */
    private static ZennoRioService service() {
        return ZennoRioService.getInstance();
    }

    /**
     * Fetches the tenant config for env ("beta", "preview", "online"), then starts the plugin host.
     * initListener hears whether the config arrived; installListener hears the plugin install.
     */
    public static void init(Application application, String env, WLPluginInstallListener installListener, InitListener initListener) {
        // Application, env and both listeners go on to the service unchanged.
        service().requestTenantConfig(application, env, installListener, initListener);
    }

    public static void getNodeList(ResultCallBackListener listener) {
        service().getNodeList(listener);
    }

    /**
     * Takes the Activity, the FrameLayout the game view goes into, the entity describing the
     * session and the listener for its events, all forwarded as given.
     */
    public static void startGame(Activity activity, FrameLayout container, StartGameEntity entity, WLCGListener listener) {
        service().startGame(activity, container, entity, listener);
    }

    public static void openAutoReconnectServer(boolean open) {
        service().openAutoReconnectServer(open);
    }

    public static String getBizData() {
        return service().getBizData();
    }

    /**
     * length travels separately from data rather than being taken from the array.
     */
    public static void sendDataToGame(byte[] data, int length) {
        service().sendDataToGame(data, length);
    }

    public static void sendDataToGameWithKey(String key, byte[] data, int length) {
        service().sendDataToGameWithKey(key, data, length);
    }

    /**
     * min and max are forwarded as given; nothing here checks that min is at most max.
     */
    public static void setBitrateRange(int min, int max) {
        service().setBitrateRange(min, max);
    }

    public static void setFps(int fps) {
        service().setFps(fps);
    }

    public static void autoBitrateAdjust(int type) {
        service().autoBitrateAdjust(type);
    }

    /**
     * Super resolution goes through the plugin's generic method channel.
     */
    public static void initSuperResolution() {
        // initSR needs no arguments, so its payload is an empty string.
        service().callGenericMethod(GenericMethodEnum.initSR, "");
    }

    public static void openSuperResolution(boolean open) {
        // The payload is a JSON object with one boolean field; for example, open(true) sends
        // {"open":true} with openSR.
        JSONObject json = new JSONObject();
        try {
            json.put("open", open);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If put had thrown, the trace is printed and the call still goes ahead with the empty
        // object "{}".
        service().callGenericMethod(GenericMethodEnum.openSR, json.toString());
    }

    public static void setGameResolution(int width, int height) {
        service().setGameResolution(width, height);
    }

    public static int getMediaCodecType() {
        return service().getMediaCodecType();
    }

    public static void sendStrToClipboard(String text) {
        service().sendStrToClipboard(text);
    }

    /**
     * level is forwarded unchanged alongside the on/off flag.
     */
    public static void openDebug(boolean open, int level) {
        service().openDebug(open, level);
    }

    public static void onResume() {
        service().onResume();
    }

    public static void onPause() {
        service().onPause();
    }

    public static void onKeyBoardEvent(int action, int keyCode) {
        service().onKeyBoardEvent(action, keyCode);
    }

    public static void exitGame() {
        service().exitGame();
    }

    /**
     * The raw KeyEvent goes along with its key code; defaultOnKeyUp below is the matching release
     * path.
     */
    public static void defaultOnKeyDown(int keyCode, KeyEvent event) {
        service().defaultOnKeyDown(keyCode, event);
    }

    public static void defaultOnKeyUp(int keyCode, KeyEvent event) {
        service().defaultOnKeyUp(keyCode, event);
    }

    public static void defaultOnGenericMotionEvent(MotionEvent event) {
        service().defaultOnGenericMotionEvent(event);
    }
}
