/*
 * Response for the customer service unread badge, adding a payload and a trace id to the shared
 * BaseResult fields.
 */
package com.kr.android.core.model;

import com.kr.android.core.model.main.BaseResult;

public class CustomerServiceRedDotRes extends BaseResult {

    private Data mData;

    /**
     * Identifier returned with the response, kept alongside the payload.
     */
    private String mTraceId;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    /**
     * Unread message count plus an offline flag; both start at 0 and false until set.
     */
    public static class Data {

        private int mUnreadCount;

        private boolean mOffline;

        public int getUnreadCount() {
            return mUnreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            mUnreadCount = unreadCount;
        }

        public boolean isOffline() {
            return mOffline;
        }

        public void setOffline(boolean offline) {
            mOffline = offline;
        }
    }
}
