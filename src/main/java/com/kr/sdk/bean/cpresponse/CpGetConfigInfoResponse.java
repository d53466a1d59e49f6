/*
 * Holds five configuration strings: game, package and channel identifiers plus the channel name
 * and channel op. Each starts empty and each setter returns early on null, so the getters never
 * return null and a later null cannot erase a value that was already set.
 */
package com.kr.sdk.bean.cpresponse;

public class CpGetConfigInfoResponse {
    private String gameId = "";
    private String pkgId = "";
    private String channelId = "";
    private String channelName = "";
    private String channelOp = "";

    public String getGameId() {
        return gameId;
    }

    /**
     * Null is skipped rather than stored; pass an empty string to clear a value.
     */
    public void setGameId(String gameId) {
        if (gameId == null) {
            return;
        }
        this.gameId = gameId;
    }

    public String getPkgId() {
        return pkgId;
    }

    public void setPkgId(String pkgId) {
        if (pkgId == null) {
            return;
        }
        this.pkgId = pkgId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        if (channelId == null) {
            return;
        }
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        if (channelName == null) {
            return;
        }
        this.channelName = channelName;
    }

    public String getChannelOp() {
        return channelOp;
    }

    public void setChannelOp(String channelOp) {
        if (channelOp == null) {
            return;
        }
        this.channelOp = channelOp;
    }
}
