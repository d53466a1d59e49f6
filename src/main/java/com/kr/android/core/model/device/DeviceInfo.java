/*
 * Holds three device identifier strings with plain getters and setters and a readable toString. No
 * field is validated or given a default, so each stays null until its setter runs.
 */
package com.kr.android.core.model.device;

public class DeviceInfo {
   private String did;   //融合设备id
   private String oaId; // OAID
   private String jyDid; //聚易的did

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public String getJyDid() {
        return jyDid;
    }

    public void setJyDid(String jyDid) {
        this.jyDid = jyDid;
    }

    @Override
    public String toString() {
        // A null field prints inside the quotes, so an untouched instance gives
        // DeviceInfo{did='null', oaId='null', jyDid='null'}.
        return "DeviceInfo{" +
                "did='" + did + '\'' +
                ", oaId='" + oaId + '\'' +
                ", jyDid='" + jyDid + '\'' +
                '}';
    }
}
