/*
 * Runnable that the socket posts after a failure; it forwards the failure to the socket's
 * registered callback if one is set.
 */
package com.obrevo.wechat;

public final class FailureNotifyTask implements Runnable {
    public final ObrevoWebSocket socket;
    public FailureNotifyTask(ObrevoWebSocket socket) {
        this.socket = socket;
    }

    @Override
    public final void run() {
        if (socket.mIObrevoSocketCallback != null) {
            socket.mIObrevoSocketCallback.onObrevoSocketFailure();
        }
    }
}
