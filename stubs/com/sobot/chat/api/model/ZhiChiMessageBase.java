// Stand-in for the Sobot (ZhiChi) customer-service SDK (not served by any registry): only the members this app calls.
package com.sobot.chat.api.model;

import java.io.Serializable;

/** One chat message: ids, send status ("1" first part, "2" end of a streamed answer), content. */
public class ZhiChiMessageBase implements Serializable {
    private String id;
    private String msgId;
    private String sendStatus;
    private String content;

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
