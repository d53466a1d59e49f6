/*
 * A serializable description of one region node: its delay, provider, state, score, sub-node list,
 * and two estimated waits in seconds. getWaitingSecond picks the fast wait for the Pay queue type
 * and the slow wait for any other type. The minute getters convert seconds through
 * TimeUtils.secondToMinute. Some accessor names differ from their fields: the node name is stored
 * in regionName and the ping result in regionDelay.
 */
package com.norvovex.zennorio.define.bean;

import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class NodeBean implements Serializable {
    private String nodeId;
    private String regionName;
    private int regionDelay;
    public int provider;
    public int regionState;
    /**
     * The constructor does not set this list, so it stays null until assigned.
     */
    public List<ResourceNodeData> nodeList;
    public int fastWaiting;//快速排队时的节点预计等待秒数
    public int slowWaiting;//非快速排队时的节点预计等待秒数

    public int regionScore;//节点得分

    public int getWaitingMinute(int queueType) {
        return TimeUtils.secondToMinute(getWaitingSecond(queueType));
    }

    public int getWaitingSecond(int queueType) {
        // For example, with fastWaiting 90 and slowWaiting 600, Pay (2) gives 90, while Free (1)
        // or Invalid (-1) gives 600.
        return queueType == Constant.QueueOperatingType.Pay ? fastWaiting : slowWaiting;
    }

    public int getFastWaiting() {
        return fastWaiting;
    }

    public int getFastWaitingMinute() {
        return TimeUtils.secondToMinute(fastWaiting);
    }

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
        return regionName;
    }

    public void setNodeName(String regionName) {
        this.regionName = regionName;
    }

    public int getPingResult() {
        return regionDelay;
    }

    public void setPingResult(int regionDelay) {
        this.regionDelay = regionDelay;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public int getRegionState() {
        return regionState;
    }

    public void setRegionState(int regionState) {
        this.regionState = regionState;
    }

    /**
     * The two waits come last, fast before slow. nodeList and regionScore are not set here and
     * stay null and 0.
     */
    public NodeBean(String nodeId, String nodeName, int pingResult, int provider, int regionState, int fastWaiting, int slow_waiting) {
        this.nodeId = nodeId;
        this.regionName = nodeName;
        this.regionDelay = pingResult;
        this.provider = provider;
        this.regionState = regionState;
        this.fastWaiting = fastWaiting;
        this.slowWaiting = slow_waiting;


    }
}
