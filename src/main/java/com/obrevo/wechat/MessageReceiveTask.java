/*
 * Runnable that carries one received text frame to the main thread and hands it to the socket's
 * callback, if one is set.
 */
package com.obrevo.wechat;

public final class MessageReceiveTask implements Runnable {
    public final ObrevoWebSocket socket;
    public final String message;

    public MessageReceiveTask(ObrevoWebSocket socket, String message) {
        this.socket = socket;
        this.message = message;
    }

    @Override
    public final void run() {
        if (socket.mIObrevoSocketCallback != null) {
            socket.mIObrevoSocketCallback.onObrevoSocketReceiver(message);
        }
    }
}
