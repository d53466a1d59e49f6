/*
 * Keep-alive step: sends "ping" over the shared socket, then asks the factor to post another
 * PingTask 3 s later.
 */
package com.obrevo.wechat;

public final class PingTask implements Runnable {
    public final ObreVoWechatFactor factor;

    public PingTask(ObreVoWechatFactor factor) {
        this.factor = factor;
    }

    @Override
    public final void run() {
        ObrevoWebSocket.getInstances().sendMessage("ping");
        factor.loopMsg();
    }
}
