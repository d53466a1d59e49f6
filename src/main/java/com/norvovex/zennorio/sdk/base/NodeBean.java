package com.norvovex.zennorio.sdk.base;

import com.norvovex.zennorio.sdk.base.utils.TimeUtils;

import java.io.Serializable;

/**<br>Node information object<br>
 * Including node id, node name, ping measurement results, provider, status information, fast queue waiting time, slow queue waiting time, etc.
 */
public class NodeBean implements Serializable {
    /**
     * Node id
     */
    private String nodeId;

    /**
     * Node name
     */
    private String nodeName;

    /**
     * ping result
     */
    private int pingResult;


    /**
     * Provider id
     */
    public int provider;

    /**
     * Node state
     */
    public int state;

    /**
     * Current fast queue waiting time, in seconds
     */
    public int fastWaiting;

    /**
     * Current slow queue waiting time, in seconds
     */
    public int slowWaiting;


    /**
     * Same queue selection as getWaitingSecond, converted to minutes by TimeUtils.secondToMinute.
     */
    public int getWaitingMinute(int queueType) {
        return TimeUtils.secondToMinute(getWaitingSecond(queueType));
    }

    /**
     * Any queueType other than 2, unknown values included, falls through to the slow queue's wait.
     */
    public int getWaitingSecond(int queueType) {
        // 2 = fast queue
        if (queueType == 2) {
            return fastWaiting;
        }
        return slowWaiting;
    }

    public int getFastWaiting() {
        return fastWaiting;
    }

    public int getFastWaitingMinute() {
        return TimeUtils.secondToMinute(fastWaiting);
    }

    /**
     * No range check; the value, even a negative one, goes straight to the minute conversion.
     */
    public void setFastWaiting(int fastWaiting) {
        this.fastWaiting = fastWaiting;
    }

    public int getSlowWaiting() {
        return slowWaiting;
    }

    public int getSlowWaitingMinute() {
        return TimeUtils.secondToMinute(slowWaiting);
    }

    public void setSlowWaiting(int slowWaiting) {
        this.slowWaiting = slowWaiting;
    }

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

    public int getPingResult() {
        return pingResult;
    }

    public void setPingResult(int pingResult) {
        this.pingResult = pingResult;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public NodeBean(String nodeId, String nodeName, int pingResult, int provider, int state, int fastWaiting, int slowWaiting) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.pingResult = pingResult;
        this.provider = provider;
        this.state = state;
        this.fastWaiting = fastWaiting;
        this.slowWaiting = slowWaiting;
    }

    /**
     * Leaves the name null and provider, state and both waits at 0. The waiting getters then
     * return secondToMinute(0) or 0.
     */
    public NodeBean(String nodeId, int pingResult) {
        this.nodeId = nodeId;
        this.pingResult = pingResult;
    }

    /**
     * Constant class
     */
    public static final class Constant {
        /**
         * Payment method
         */
        public static final class PayType {
            // No payment method
            public static final int Invalid = -1;
            // Free mode
            public static final int Free = 1;
            // Pay as you go mode
            public static final int Pay = 2;
            // Fixed card time mode
            public static final int Card = 3;
        }
    }
}
