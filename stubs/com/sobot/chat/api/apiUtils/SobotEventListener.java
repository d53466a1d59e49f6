// Stand-in for the Sobot (ZhiChi) customer-service SDK (not served by any registry): only the members this app calls.
package com.sobot.chat.api.apiUtils;

import com.sobot.chat.api.model.ZhiChiMessageBase;

/** Events of a streamed (SSE) robot answer. */
public interface SobotEventListener {
    void sendSuccess();

    void sendFail();

    void receiveMsg(ZhiChiMessageBase message, String msgId);

    void receiveMsgEnd(String msgId);
}
