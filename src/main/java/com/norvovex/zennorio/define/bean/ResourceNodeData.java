/*
 * Pairs a sub-node id with its ping delay; NodeBean keeps a list of these.
 */
package com.norvovex.zennorio.define.bean;

public class ResourceNodeData {
    public String nodeId;//节点id
    public int delay;//ping时间

    public ResourceNodeData(String node_id, int delay) {
        this.nodeId = node_id;
        this.delay = delay;
    }
}
