/*
 * Holds one question record's ids, titles, type, status, source and two counters, and fills itself
 * from a JSON object in initDate. BusinessLineRespVo.initDate creates one instance for each item
 * of its faqDocRespVos array and calls this method on it. Each known key that is present and not
 * JSON null is copied through its setter. Other fields keep their defaults of null or 0.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

import org.json.JSONObject;

public class FaqDocRespVo implements Serializable {
    private String faqDocRelId;//关联id
    private int sort;//问题排序
    private String faqDocId;//标准问id
    private String faqDocGroupId;//分组id
    private String companyId;//企业id
    private String questionTitle;//主问题
    private String questionName;//问题名称
    private int questionType;//类型
    /**
     * Both counters are long and read with optLong, so values past the int range survive parsing.
     */
    private long visitAskCount;//查看问题数
    private long triggeredCount;//触发问题数
    private int status;//是否启用
    private int from;//标准问题的来源
    private String fromId;//标准问题的来源ID
    private String kbId;//知识库id

    public void setFaqDocRelId(String faqDocRelId) {
        this.faqDocRelId = faqDocRelId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setFaqDocId(String faqDocId) {
        this.faqDocId = faqDocId;
    }

    public void setFaqDocGroupId(String faqDocGroupId) {
        this.faqDocGroupId = faqDocGroupId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setVisitAskCount(long visitAskCount) {
        this.visitAskCount = visitAskCount;
    }

    public void setTriggeredCount(long triggeredCount) {
        this.triggeredCount = triggeredCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setKbId(String kbId) {
        this.kbId = kbId;
    }

    public String getFaqDocRelId() {
        return faqDocRelId;
    }

    public int getSort() {
        return sort;
    }

    public String getFaqDocId() {
        return faqDocId;
    }

    public String getFaqDocGroupId() {
        return faqDocGroupId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionName() {
        return questionName;
    }

    public int getQuestionType() {
        return questionType;
    }

    public long getVisitAskCount() {
        return visitAskCount;
    }

    public long getTriggeredCount() {
        return triggeredCount;
    }

    public int getStatus() {
        return status;
    }

    public int getFrom() {
        return from;
    }

    public String getFromId() {
        return fromId;
    }

    public String getKbId() {
        return kbId;
    }

    /**
     * Only keys present in jsonObject are applied, so reusing an instance mixes old and new
     * values. A null jsonObject makes the first has call throw; the catch prints it and leaves
     * every field unchanged.
     */
    public void initDate(JSONObject jsonObject) {
        try {

            if (jsonObject.has("faqDocRelId") && !jsonObject.isNull("faqDocRelId")) {
                // optString gives the text form of a non-string value, so a numeric id such as 57
                // is stored as "57".
                setFaqDocRelId(jsonObject.optString("faqDocRelId"));
            }
            if (jsonObject.has("sort") && !jsonObject.isNull("sort")) {
                // optInt converts numeric strings, so "3" becomes 3. Text that is not a number
                // becomes 0, which cannot be told apart from a real 0.
                setSort(jsonObject.optInt("sort"));
            }
            if (jsonObject.has("faqDocId") && !jsonObject.isNull("faqDocId")) {
                setFaqDocId(jsonObject.optString("faqDocId"));
            }
            if (jsonObject.has("faqDocGroupId") && !jsonObject.isNull("faqDocGroupId")) {
                setFaqDocGroupId(jsonObject.optString("faqDocGroupId"));
            }
            if (jsonObject.has("companyId") && !jsonObject.isNull("companyId")) {
                setCompanyId(jsonObject.optString("companyId"));
            }
            if (jsonObject.has("questionTitle") && !jsonObject.isNull("questionTitle")) {
                setQuestionTitle(jsonObject.optString("questionTitle"));
            }
            if (jsonObject.has("questionName") && !jsonObject.isNull("questionName")) {
                setQuestionName(jsonObject.optString("questionName"));
            }
            if (jsonObject.has("questionType") && !jsonObject.isNull("questionType")) {
                setQuestionType(jsonObject.optInt("questionType"));
            }
            if (jsonObject.has("visitAskCount") && !jsonObject.isNull("visitAskCount")) {
                // optLong keeps a value such as 3000000000 intact, which an int field could not
                // hold.
                setVisitAskCount(jsonObject.optLong("visitAskCount"));
            }
            if (jsonObject.has("triggeredCount") && !jsonObject.isNull("triggeredCount")) {
                setTriggeredCount(jsonObject.optLong("triggeredCount"));
            }
            if (jsonObject.has("status") && !jsonObject.isNull("status")) {
                setStatus(jsonObject.optInt("status"));
            }
            if (jsonObject.has("from") && !jsonObject.isNull("from")) {
                // The from code is stored as a raw int with no range check; fromId is read
                // separately, and nothing here ties the two together.
                setFrom(jsonObject.optInt("from"));
            }
            if (jsonObject.has("fromId") && !jsonObject.isNull("fromId")) {
                setFromId(jsonObject.optString("fromId"));
            }
            if (jsonObject.has("kbId") && !jsonObject.isNull("kbId")) {
                setKbId(jsonObject.optString("kbId"));
            }

        } catch (Exception e) {
            // Exceptions are printed rather than rethrown, so BusinessLineRespVo.initDate still
            // adds this entry to its list with whatever fields were set.
            e.printStackTrace();
        }
    }

}
