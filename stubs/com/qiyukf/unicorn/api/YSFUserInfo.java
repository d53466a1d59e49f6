// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api;

/** The user reported to customer service; data is a JSON array of key/value items. */
public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
