package com.norvovex.zennorio.define.bean;

import java.io.Serializable;

/**
 * Start-game data from GamePlay/StartGame or CommonStartGame (and built from QueueInfo once a
 * queue is dispatched): which provider runs the game and what it needs to start it.
 */
public class PlatformStartGameBean implements Serializable {
    /**
     * Provider result code inside the data: StartGame answers 200 (started) or 4000 (queued).
     */
    private int code;
    private String msg;
    /**
     * Start message for the ObreVo (Well-Link) engine.
     */
    public String sdkMsg;
    /**
     * 1 ObreVo (Well-Link), 2 HuoShan (Volcengine).
     */
    public int providerType;
    public String regionName;
    /**
     * DispatchResult must stay Serializable; a non-serializable field here makes serializing this
     * bean throw.
     */
    public DispatchResult dispatchResult;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * What the chosen provider needs to start the session; startAppParam is the command line the
     * game is launched with.
     */
    public static class DispatchResult implements Serializable {
        public String sdkMsg;
        public String roundId;
        public String gameId;
        public String startAppParam;

        /**
         * startAppParam is left null; set it after construction when the game needs a command
         * line.
         */
        public DispatchResult(String sdkMsg, String roundId, String gameId) {
            this.sdkMsg = sdkMsg;
            this.roundId = roundId;
            this.gameId = gameId;
        }
    }
}
