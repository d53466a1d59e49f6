/*
 * Report response with code and msg; its data payload has no fields.
 */
package com.kr.android.core.model;

/**
 * 事件上报接口返回结果实体类
 */
public class EventsReportedResult {
    public int code;

    public DataBean data;

    public String msg;

    public static class DataBean {
    }
}
