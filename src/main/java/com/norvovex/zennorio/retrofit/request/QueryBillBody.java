/*
 * Request body for the bill query. It carries the previous operation's timestamp as the paging
 * cursor, and the consumption type to filter by.
 */
package com.norvovex.zennorio.retrofit.request;

public class QueryBillBody {

    //上1次操作时间的时戳(用于分页)
    private long latestOperateTime;

    //消费类型
    private int payType;

    public long getLatestOperateTime() {
        return latestOperateTime;
    }

    public void setLatestOperateTime(long latestOperateTime) {
        this.latestOperateTime = latestOperateTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public QueryBillBody(long latestOperateTime, int payType) {
        this.latestOperateTime = latestOperateTime;
        this.payType = payType;
    }
}
