/*
 * Holds an unread-message count for a user id; the id starts empty and the count starts at zero.
 */
package com.kr.sdk.bean.cpresponse;

public class CpCustomerServiceUnreadResponse {
    private String cuid = "";
    private int count;

    public String getCuid() {
        return cuid;
    }

    /**
     * Null is ignored, so getCuid never returns null.
     */
    public void setCuid(String cuid) {
        if (cuid == null) {
            return;
        }
        this.cuid = cuid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
