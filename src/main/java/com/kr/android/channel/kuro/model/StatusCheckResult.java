/*
 * Holds a status-check response with nullable wrapper fields. Its data field is typed as
 * ReportOnlineBean.DataBean from core, not as the nested DataBean declared here.
 */
package com.kr.android.channel.kuro.model;

import com.kr.android.core.model.status.ReportOnlineBean;

public class StatusCheckResult {

    public Integer code;
    public String msg;
    public ReportOnlineBean.DataBean data;
    public Boolean success;

    public String error_description;

    public static class DataBean {

        public Integer status;
        public Boolean showTips;
        public Integer sumTime;
        public Object remind;
        public Integer surplusTime;
        public String message;
    }
}
