/*
 * Process-wide holder for session state: user records, the latest start-game info, order details
 * and a queue of server messages. getInstance lazily creates the single instance with
 * double-checked locking on the volatile field. Messages go in through saveServerMessage and come
 * out in arrival order through popServerMessage. A set of sequence numbers is kept in step with
 * the queue to drop duplicates.
 */
package com.norvovex.zennorio.dataSource;

import android.util.Log;

import com.norvovex.zennorio.define.bean.PlatformStartGameBean;
import com.norvovex.zennorio.define.bean.SdkUserBean;
import com.norvovex.zennorio.define.bean.ServerMessageBean;
import com.norvovex.zennorio.define.bean.ServerUserBean;
import com.dravovik.crashsight.crashreport.CrashReport;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

public class AppDataSource {
    private static volatile AppDataSource mInstance;
    private SdkUserBean sdkUser; // 用户信息
    private ServerUserBean serverUser; // 服务器下发的用户信息
    // 服务器下发的消息队列，按 seqNo 去重
    private final Queue<ServerMessageBean> serverMessageBeanQueue = new ArrayDeque<>();
    /**
     * Holds the seqNo of every message currently queued; an entry leaves when its message is
     * popped.
     */
    private final Set<Integer> serverMessageIdNoRepeat = new HashSet<>();
    private PlatformStartGameBean platformStartGameBean; // 最新的开始游戏信息
    /**
     * Starts at -1 until setPayType is called.
     */
    private int payType = -1; // 此下单来自什么支付方式
    private String nodeName;
    private String goodsMd5;

    public PlatformStartGameBean getPlatformStartGameBean() {
        return platformStartGameBean;
    }

    public void setPlatformStartGameBean(PlatformStartGameBean platformStartGameBean) {
        this.platformStartGameBean = platformStartGameBean;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getGoodsMd5() {
        return goodsMd5;
    }

    public void setGoodsMd5(String goodsMd5) {
        this.goodsMd5 = goodsMd5;
    }

    public static AppDataSource getInstance() {
        if (mInstance == null) {
            synchronized (AppDataSource.class) {
                if (mInstance == null) {
                    Log.i("knight", "AppDataSource new instance");
                    mInstance = new AppDataSource();
                }
            }
        }
        return mInstance;
    }

    public SdkUserBean getSdkUser() {
        return sdkUser;
    }

    public void setSdkUser(SdkUserBean sdkUser) {
        this.sdkUser = sdkUser;
    }

    public ServerUserBean getServerUser() {
        return serverUser;
    }

    public boolean isServerUserEmpty() {
        return serverUser == null;
    }

    public void setServerUser(ServerUserBean serverUser) {
        this.serverUser = serverUser;
        if (serverUser != null) {
            // Setting null clears the field but does not touch the crash reporter's user id.
            CrashReport.setUserId(serverUser.getUniqueId());
        }
    }

    public void saveServerMessage(ServerMessageBean serverMessageBean) {
        // A duplicate is dropped only while the earlier copy is still queued: save seqNo 5 twice
        // and the second is ignored, but once it has been popped a new 5 is accepted again.
        int seqNo = serverMessageBean.getSeqNo();
        if (serverMessageIdNoRepeat.contains(seqNo)) {
            return;
        }
        serverMessageIdNoRepeat.add(seqNo);
        serverMessageBeanQueue.add(serverMessageBean);
    }

    public ServerMessageBean popServerMessage() {
        // poll returns null on an empty queue, and that null is passed straight to the caller.
        ServerMessageBean serverMessageBean = serverMessageBeanQueue.poll();
        if (serverMessageBean == null) {
            return null;
        }
        serverMessageIdNoRepeat.remove(serverMessageBean.getSeqNo());
        return serverMessageBean;
    }
}
