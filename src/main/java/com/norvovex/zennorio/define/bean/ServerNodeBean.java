/*
 * Carries one node entry from the node list: an id, a display name, a raw state code and two
 * waiting times, each behind a plain getter and setter with no checks.
 */
package com.norvovex.zennorio.define.bean;

import java.io.Serializable;

/**
 * One node of GamePlay/NodeList; wait times are in seconds.
 */
public class ServerNodeBean implements Serializable {
    private String nodeId;
    private String nodeName;
    /**
     * Kept as the raw int; nothing here maps it to a meaning.
     */
    private int state;
    /**
     * fastWaiting and slowWaiting are independent; nothing here orders or compares them.
     */
    private int fastWaiting;
    private int slowWaiting;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFastWaiting() {
        return fastWaiting;
    }

    public void setFastWaiting(int fastWaiting) {
        this.fastWaiting = fastWaiting;
    }

    public int getSlowWaiting() {
        return slowWaiting;
    }

    public void setSlowWaiting(int slowWaiting) {
        this.slowWaiting = slowWaiting;
    }
}
