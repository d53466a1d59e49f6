/*
 * Response envelope (success, code, message, error description) with a data block holding a
 * status, a message, summed and remaining times in two fields each, an untyped remind value and a
 * tip flag.
 */
package com.kr.android.core.model.status;

public class ReportOnlineBean {

    public DataBean data;

    public Boolean success;
    public Integer codes;
    public String msg;
    public String error_description;

    public static class DataBean {
        public String message;
        public Integer status;
        public Integer sumTime;
        public Integer sumTimeSec;
        public Object remind;
        public Integer surplusTime;
        public Integer surplusTimeSec;
        public Boolean showTips;
    }
}
