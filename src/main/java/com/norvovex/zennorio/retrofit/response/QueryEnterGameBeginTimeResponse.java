/*
 * Response to the session info query: data is a SessionInfoResponse with the session's begin time,
 * total time, pay type, session key and two RemainingTime entries, one for the current period and
 * one for the next. RemainingTime pairs a pay type with a time value in public fields.
 */
package com.norvovex.zennorio.retrofit.response;

public class QueryEnterGameBeginTimeResponse extends BaseResponse {


    private SessionInfoResponse data;

    public SessionInfoResponse getData() {
        return data;
    }

    public void setData(SessionInfoResponse data) {
        this.data = data;
    }

    public static class SessionInfoResponse {
        /**
         * Held as a long, unlike the int time fields, so it can hold values beyond the int range.
         */
        private long beginTime;
        private RemainingTime curRemainingTime;
        private RemainingTime nextRemainingTime;
        private int totalTime;
        private int payType;
        /**
         * Has a getter but no setter here, so code outside can read the key but not change it.
         */
        private String sessionKey;

        public String getSessionKey() {
            return sessionKey;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public RemainingTime getCurRemainingTime() {
            return curRemainingTime;
        }

        public void setCurRemainingTime(RemainingTime curRemainingTime) {
            this.curRemainingTime = curRemainingTime;
        }

        public RemainingTime getNextRemainingTime() {
            return nextRemainingTime;
        }

        public void setNextRemainingTime(RemainingTime nextRemainingTime) {
            this.nextRemainingTime = nextRemainingTime;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }


        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }
    }

    /**
     * Static nested class with public fields and no accessors; each instance pairs a pay type with
     * a time amount.
     */
    public static class RemainingTime {
        public int payType;
        public int time;
    }
}
