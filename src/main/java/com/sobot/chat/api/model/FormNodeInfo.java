/*
 * Plain serializable holder for one form node: its display and error text, the field it binds to,
 * option limits, dropdown ids and values, and a status. It has no parsing or logic of its own.
 * Every field is written only by its setter, so strings start as null and ints as 0 until
 * something sets them.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class FormNodeInfo implements Serializable {
    private String id;
    private String name;//节点名称
    /**
     * Node kinds are held as raw ints; this class defines no constants and checks no range, so any
     * int is accepted.
     */
    private int nodeHeadType;//表单头部类型
    private int nodeType;//节点类型
    /**
     * Kept as one string; this class neither parses it nor checks its format.
     */
    private String coordinate;//坐标
    private String tips;//提示语
    private String errorTips;//错误提示语

    private String fieldId;//字段id
    private String fieldName;//字段名称
    private int fieldFrom;//来源
    private int fieldType;//字段类型

    private int branchType;//标准字段类型
    /**
     * These option fields are plain strings. Nothing here splits them or keeps fieldDataIds and
     * fieldDataValues in step, so any pairing between them is left to the code that reads them.
     */
    private String limitOptions;//限制选项
    private String limitChar;//限制字符
    private String fieldDataIds;//下拉选框id
    private String fieldDataValues;//下拉选框值
    private String fieldValues;
    private String fieldVariable;

    /**
     * An unset status reads as 0, the same as an explicitly stored 0.
     */
    private int status;

    /**
     * Accessors are unchecked get/set pairs, so null or empty strings are accepted and returned
     * exactly as given.
     */
    public String getFieldVariable() {
        return fieldVariable;
    }

    public void setFieldVariable(String fieldVariable) {
        this.fieldVariable = fieldVariable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNodeHeadType() {
        return nodeHeadType;
    }

    public void setNodeHeadType(int nodeHeadType) {
        this.nodeHeadType = nodeHeadType;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getFieldFrom() {
        return fieldFrom;
    }

    public void setFieldFrom(int fieldFrom) {
        this.fieldFrom = fieldFrom;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public int getBranchType() {
        return branchType;
    }

    public void setBranchType(int branchType) {
        this.branchType = branchType;
    }

    public String getLimitOptions() {
        return limitOptions;
    }

    public void setLimitOptions(String limitOptions) {
        this.limitOptions = limitOptions;
    }

    public String getLimitChar() {
        return limitChar;
    }

    public void setLimitChar(String limitChar) {
        this.limitChar = limitChar;
    }

    public String getFieldDataIds() {
        return fieldDataIds;
    }

    public void setFieldDataIds(String fieldDataIds) {
        this.fieldDataIds = fieldDataIds;
    }

    public String getFieldDataValues() {
        return fieldDataValues;
    }

    public void setFieldDataValues(String fieldDataValues) {
        this.fieldDataValues = fieldDataValues;
    }

    public String getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(String fieldValues) {
        this.fieldValues = fieldValues;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
