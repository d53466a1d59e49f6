/*
 * Response to a key redemption request; data holds a CdkResult whose three integer fields are
 * filled from the server reply.
 */
package com.norvovex.zennorio.retrofit.response;

public class ExchangeCdkResponse extends BaseResponse {

    private CdkResult data;

    public CdkResult getData() {
        return data;
    }

    public void setData(CdkResult data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each CdkResult instance belongs to an enclosing
     * ExchangeCdkResponse; any field never set keeps Java's default of 0.
     */
    public class CdkResult{
        private int timeCard;
        private int payTime;
        private int freeTime;

        public int getTimeCard() {
            return timeCard;
        }

        public void setTimeCard(int timeCard) {
            this.timeCard = timeCard;
        }

        public int getPayTime() {
            return payTime;
        }

        public void setPayTime(int payTime) {
            this.payTime = payTime;
        }

        public int getFreeTime() {
            return freeTime;
        }

        public void setFreeTime(int freeTime) {
            this.freeTime = freeTime;
        }
    }
}
