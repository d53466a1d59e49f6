// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api.event;

/** Event hooks the app gives the SDK. */
public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
