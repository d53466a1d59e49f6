// Stand-in for the Volcengine cloud-game SDK (not served by any registry): only the members this
// app calls.
package com.volcengine.cloudcore.common.mode;

/**
 * One entry of the SDK's own queue report: the user's place and the queue length.
 */
public class QueueInfo {
    public final String userId;
    public final int position;
    public final int total;

    public QueueInfo(String userId, int position, int total) {
        this.userId = userId;
        this.position = position;
        this.total = total;
    }

    @Override
    public String toString() {
        return "QueueInfo{userId='" + userId + "', position=" + position + ", total=" + total + "}";
    }
}
