/*
 * Plain serializable link record holding an id, the previous and next node ids, a dropdown option
 * id and a branch sort value, with get/set pairs and no logic. The ids are plain strings that this
 * class never checks against any other object, and branchSort reads as 0 when never set.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class FormNodeRelInfo implements Serializable {
    private String id;
    private String nextNodeId;//下一个节点id
    private String preNodeId;//上一个节点id
    private String fieldDataId;//下拉选框id
    private int branchSort;//分支排序

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNextNodeId() {
        return nextNodeId;
    }

    public void setNextNodeId(String nextNodeId) {
        this.nextNodeId = nextNodeId;
    }

    public String getPreNodeId() {
        return preNodeId;
    }

    public void setPreNodeId(String preNodeId) {
        this.preNodeId = preNodeId;
    }

    public String getFieldDataId() {
        return fieldDataId;
    }

    public void setFieldDataId(String fieldDataId) {
        this.fieldDataId = fieldDataId;
    }

    public int getBranchSort() {
        return branchSort;
    }

    public void setBranchSort(int branchSort) {
        this.branchSort = branchSort;
    }
}
