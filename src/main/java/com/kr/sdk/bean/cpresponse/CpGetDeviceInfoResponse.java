/*
 * Holds four device identifier strings, each defaulting to empty. Every setter ignores null, so a
 * field keeps its prior value, or the empty default, when given null.
 */
package com.kr.sdk.bean.cpresponse;

public class CpGetDeviceInfoResponse {
    private String did = "";
    private String oaId = "";
    private String jyDid = "";
    private String idfv = "";

    public String getDid() {
        return did;
    }

    /**
     * For example, setDid("a") followed by setDid(null) still leaves "a".
     */
    public void setDid(String did) {
        if (did == null) {
            return;
        }
        this.did = did;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        if (oaId == null) {
            return;
        }
        this.oaId = oaId;
    }

    public String getJyDid() {
        return jyDid;
    }

    public void setJyDid(String jyDid) {
        if (jyDid == null) {
            return;
        }
        this.jyDid = jyDid;
    }

    public String getIdfv() {
        return idfv;
    }

    public void setIdfv(String idfv) {
        if (idfv == null) {
            return;
        }
        this.idfv = idfv;
    }
}
