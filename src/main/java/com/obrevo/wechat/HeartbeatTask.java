/*
 * Periodic liveness sweep over the factor's connected-user map. Every user whose last update is at
 * least 5000 ms old is logged, reported through the message callback and removed. The sweep then
 * reschedules itself through checkWechatHearbet, so it runs again 5 s later.
 */
package com.obrevo.wechat;

import com.obrevo.solid.entity.WechatUserInfoEntity;
import com.obrevo.utils.log.WLLog;

import java.util.Iterator;
import java.util.Map;

public final class HeartbeatTask implements Runnable {
    public final ObreVoWechatFactor factor;

    public HeartbeatTask(ObreVoWechatFactor factor) {
        this.factor = factor;
    }

    @Override
    public final void run() {
        Iterator<Map.Entry<String, WechatUserInfoEntity>> iterator = factor.mWechatInfo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, WechatUserInfoEntity> next = iterator.next();
            if (System.currentTimeMillis() - next.getValue().getLastTime() >= 5000L) {
                WLLog.i("WXLOG", next.getValue().getNick() + " 断开了" + next.getValue().getUserIndex());
                if (factor.mIWechatMsgCallback != null) {
                    factor.mIWechatMsgCallback.onWechatVirtualDisConnect(next.getValue().getUserIndex(), next.getValue().getAvatar(), next.getValue().getNick());
                }
                // Removal goes through the iterator, so the map can shrink during the loop without
                // a ConcurrentModificationException.
                iterator.remove();
            }
        }
        factor.checkWechatHearbet();
    }
}
