/*
 * Holds a single flag for whether unread announcement messages should be shown; it starts false.
 */
package com.kr.sdk.bean.cpresponse;

public class CpAnnouncementUnreadMsgResponse {
    private boolean showUnreadMsg;

    public void setShowUnreadMsg(boolean showUnreadMsg) {
        this.showUnreadMsg = showUnreadMsg;
    }

    public boolean isShowUnreadMsg() {
        return showUnreadMsg;
    }
}
