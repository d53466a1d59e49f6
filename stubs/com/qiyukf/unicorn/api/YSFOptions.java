// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.event.SDKEvents;

/** SDK options: event hooks, chat page look and message template. */
public class YSFOptions {
    public SDKEvents sdkEvents;
    public UICustomization uiCustomization;
    public long templateId;
}
