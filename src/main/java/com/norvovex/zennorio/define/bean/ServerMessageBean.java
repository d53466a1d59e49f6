package com.norvovex.zennorio.define.bean;

import java.io.Serializable;

/**
 * One message from Message/FetchMessage, acknowledged by seqNo. data is a JSON string whose shape
 * depends on dataType (see Constant.ServerMessageDataType).
 */
public class ServerMessageBean implements Serializable {
    private int seqNo;
    private int dataType;
    /**
     * Kept as a string; it is parsed again once dataType says what it holds.
     */
    private String data;

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
