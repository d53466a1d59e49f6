/*
 * Holds one third-party login result: channel tag and type number, user id, access token, expiry
 * value, nickname and a free-form extra map. Fields are filled by setters, from a channel, or by
 * parseJson, and buildJson writes the same keys back out, so a result can be stored as JSON text
 * and restored.
 */
package com.kr.android.channel.kuro.third.login.model;

import com.kr.android.channel.kuro.third.login.ThirdChannel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult {

    private String tag;
    private String uid;
    private String accessToken;
    private long expiresIn;
    /**
     * Final and handed out directly by getExtra, so writes to the returned map change this result.
     */
    private final Map<String, Object> extra = new HashMap<String, Object>();
    private int typeInt;
    private String nickName;
    
    public LoginResult() {

    }

    /**
     * Leaves tag, typeInt and nickName unset; the third argument is stored as expiresIn.
     */
    public LoginResult(String openId, String token, long deadline) {


        this.uid = openId;

        this.accessToken = token;

        this.expiresIn = deadline;
    }

    public LoginResult(ThirdChannel channel) {
        setThirdChannel(channel);
    }

    /**
     * Copies the channel's tag and integer value; channel must be non-null.
     */
    public void setThirdChannel(ThirdChannel channel) {
    	this.tag = channel.getTag();
    	this.typeInt = channel.getValueInt();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void putExtra(String key, Object data) {
        extra.put(key, data);
    }

    @Override
    public String toString() {
        return "LoginResult{" +
                "typeInt=" + typeInt +
                ", tag='" + tag + '\'' +
                ", uid='" + uid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", expiresIn=" + expiresIn +
                ", extra=" + extra +
                '}';
    }
    
    /**
     * JSONObject.put drops a key whose value is null, so an unset uid, token or nickname is simply
     * absent, and parseJson reads it back as an empty string.
     */
    public JSONObject buildJson() throws JSONException {
    	final JSONObject result = new JSONObject();
    	result.put("typeInt", typeInt);
    	result.put("tag", tag);
    	result.put("uid", uid);
    	result.put("accessToken", accessToken);
    	result.put("expiresIn", expiresIn);
    	result.put("nickName", nickName);
    	
    	final JSONObject extra = new JSONObject();
    	final Map<String, Object> kv = getExtra();
    	// Extra values are written as-is, so they must be types JSONObject accepts.
    	for(Map.Entry<String, Object> i : kv.entrySet()) {
    		extra.put(i.getKey(), i.getValue());
    	}
    	result.put("extra", extra);
    	return result;
    }

	public int getTypeInt() {
		return typeInt;
	}

	public void setTypeInt(int typeInt) {
		this.typeInt = typeInt;
	}
	
	public void parseJson(String json) {
		try {
			parseJson(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseJson(JSONObject jsonObject) {
    	// Missing keys fall back to 0 or an empty string, so a round trip turns a null uid into
    	// "", while expiresIn 3600 comes back as 3600.
    	this.typeInt = jsonObject.optInt("typeInt", 0);
    	this.tag = jsonObject.optString("tag", "");
    	this.uid = jsonObject.optString("uid", "");
    	this.accessToken = jsonObject.optString("accessToken", "");
    	this.expiresIn = jsonObject.optLong("expiresIn", 0);
    	this.nickName = jsonObject.optString("nickName", "");
    	
    	// Cleared first so the parsed map replaces the old extras instead of merging; nested
    	// objects stay as JSONObject values.
    	extra.clear();
    	final JSONObject kv = jsonObject.optJSONObject("extra");
    	if(kv != null) {
    		Iterator<String> keys = kv.keys();
    		while(keys.hasNext()) {
    			String k = keys.next();
    			Object v = kv.opt(k);
    			putExtra(k, v);
    		}
    	}
		
	}

	public String getNickName() {
		return nickName;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public String getShortName() {
		return "LoginResult";
	}
}
