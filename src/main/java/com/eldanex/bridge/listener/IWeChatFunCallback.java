package com.eldanex.bridge.listener;

/**
 * Answers of the WeChat functions the game asks for.
 */
public interface IWeChatFunCallback {
    /**
     * One callback for every WeChat function; code tells the outcome.
     */
    void onResult(int code, String msg);
}
