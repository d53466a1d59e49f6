/*
 * Holds one business line's settings along with its ungrouped question entries and its groups, and
 * fills itself from a JSON object in initDate. initDate copies each known key that is present and
 * not JSON null through the matching setter, so absent keys leave that field as it was. It builds
 * the nested FaqDocRespVo and GroupRespVo lists by calling each element type's own initDate on
 * every array item. Any exception inside it is printed and swallowed, so the object can end up
 * only partly filled.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessLineRespVo implements Serializable {
    private String businessLineId;// 业务线Id
    private String businessLineName;// 业务线名称
    private String companyId;// 公司ID
    private int hasGroup;// 是否开启了分组
    private String imgUrl;// 图标
    private String titleImgUrl;//业务线标题图
    private int sort;// 排序
    private int model;// 模式

    private String businessLineUrl;// 业务线网址
    private int guidePageCount;// 导航页数量
    /**
     * This list and groupRespVos stay null until initDate sees their key; a key that is present
     * but not an array gives an empty list instead.
     */
    private List<FaqDocRespVo> faqDocRespVos;//不分组的问题
    private List<GroupRespVo> groupRespVos;
    /**
     * initDate never writes this field; only its setter does, so it is still null after parsing.
     */
    private String tempBusinessLineName;

    public void setBusinessLineId(String businessLineId) {
        this.businessLineId = businessLineId;
    }

    public void setBusinessLineName(String businessLineName) {
        this.businessLineName = businessLineName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setHasGroup(int hasGroup) {
        this.hasGroup = hasGroup;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitleImgUrl(String titleImgUrl) {
        this.titleImgUrl = titleImgUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setBusinessLineUrl(String businessLineUrl) {
        this.businessLineUrl = businessLineUrl;
    }

    public void setGuidePageCount(int guidePageCount) {
        this.guidePageCount = guidePageCount;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through the
     * getter.
     */
    public void setFaqDocRespVos(List<FaqDocRespVo> faqDocRespVos) {
        this.faqDocRespVos = faqDocRespVos;
    }

    public void setGroupRespVos(List<GroupRespVo> groupRespVos) {
        this.groupRespVos = groupRespVos;
    }

    public String getBusinessLineId() {
        return businessLineId;
    }

    public String getBusinessLineName() {
        return businessLineName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getHasGroup() {
        return hasGroup;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public int getSort() {
        return sort;
    }

    public int getModel() {
        return model;
    }

    public String getBusinessLineUrl() {
        return businessLineUrl;
    }

    public int getGuidePageCount() {
        return guidePageCount;
    }

    public List<FaqDocRespVo> getFaqDocRespVos() {
        return faqDocRespVos;
    }

    public List<GroupRespVo> getGroupRespVos() {
        return groupRespVos;
    }

    public String getTempBusinessLineName() {
        return tempBusinessLineName;
    }

    public void setTempBusinessLineName(String tempBusinessLineName) {
        this.tempBusinessLineName = tempBusinessLineName;
    }

    /**
     * A missing or null key leaves its field untouched, so calling this twice on one instance
     * merges the second JSON object over the first. A null jsonObject makes the first has call
     * throw, and the catch only prints it.
     */
    public void initDate(JSONObject jsonObject) {
        try {
            // optString returns the text form of a non-string value, so a numeric id 1024 is
            // stored as "1024".
            if (jsonObject.has("businessLineId") && !jsonObject.isNull("businessLineId")) {
                setBusinessLineId(jsonObject.optString("businessLineId"));
            }
            if (jsonObject.has("businessLineName") && !jsonObject.isNull("businessLineName")) {
                setBusinessLineName(jsonObject.optString("businessLineName"));
            }
            if (jsonObject.has("companyId") && !jsonObject.isNull("companyId")) {
                setCompanyId(jsonObject.optString("companyId"));
            }
            // optInt converts a numeric string such as "1" to 1 and gives 0 for text that is not a
            // number, so a malformed flag reads the same as an explicit 0.
            if (jsonObject.has("hasGroup") && !jsonObject.isNull("hasGroup")) {
                setHasGroup(jsonObject.optInt("hasGroup"));
            }
            if (jsonObject.has("imgUrl") && !jsonObject.isNull("imgUrl")) {
                setImgUrl(jsonObject.optString("imgUrl"));
            }
            if (jsonObject.has("titleImgUrl") && !jsonObject.isNull("titleImgUrl")) {
                setTitleImgUrl(jsonObject.optString("titleImgUrl"));
            }
            if (jsonObject.has("sort") && !jsonObject.isNull("sort")) {
                setSort(jsonObject.optInt("sort"));
            }
            if (jsonObject.has("model") && !jsonObject.isNull("model")) {
                setModel(jsonObject.optInt("model"));
            }
            if (jsonObject.has("businessLineUrl") && !jsonObject.isNull("businessLineUrl")) {
                setBusinessLineUrl(jsonObject.optString("businessLineUrl"));
            }
            if (jsonObject.has("guidePageCount") && !jsonObject.isNull("guidePageCount")) {
                setGuidePageCount(jsonObject.optInt("guidePageCount"));
            }

            if (jsonObject.has("faqDocRespVos") && !jsonObject.isNull("faqDocRespVos")) {
                // The list is built locally and assigned only after the loop, so if an element
                // fails, the field keeps its previous value rather than a partial list.
                List<FaqDocRespVo> listFaqDocRespVo = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("faqDocRespVos");
                // optJSONArray returns null when the value is not an array, as with
                // {"faqDocRespVos":"x"}; the loop is then skipped and an empty list is set.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws for an item that is not an object; the catch then
                        // ends all parsing, so groupRespVos is skipped as well.
                        JSONObject item = jsonArray.getJSONObject(i);
                        FaqDocRespVo infoVo = new FaqDocRespVo();
                        infoVo.initDate(item);
                        listFaqDocRespVo.add(infoVo);
                    }
                }
                setFaqDocRespVos(listFaqDocRespVo);
            }

            if (jsonObject.has("groupRespVos") && !jsonObject.isNull("groupRespVos")) {
                List<GroupRespVo> listGroupRespVo = new ArrayList<>();
                JSONArray jsonArray = jsonObject.optJSONArray("groupRespVos");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        GroupRespVo infoVo = new GroupRespVo();
                        infoVo.initDate(item);
                        listGroupRespVo.add(infoVo);
                    }
                }
                setGroupRespVos(listGroupRespVo);
            }

        } catch (Exception e) {
            // The caller gets no signal of failure and keeps whatever fields were set before the
            // exception.
            e.printStackTrace();
        }
    }
}
