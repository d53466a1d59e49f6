/*
 * Response with a finished game's player id and record id, read through the two shortcut getters.
 */
package com.norvovex.zennorio.retrofit.response;

public class QueryRecordResponse extends BaseResponse {
    private GameRecordInfo data;

    public GameRecordInfo getData() {
        return data;
    }

    public void setData(GameRecordInfo data) {
        this.data = data;
    }

    /**
     * Reads data directly, so it throws NullPointerException when data is null; check getData()
     * first.
     */
    public String getPlayerId() {
        return data.playerId;
    }

    public String getRecordId() {
        return data.recordId;
    }

    public class GameRecordInfo {
        private String playerId;
        private String recordId;
    }
}
