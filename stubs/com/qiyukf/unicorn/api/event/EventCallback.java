// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api.event;

/** Lets an event handler answer the SDK; no member is called by this app. */
public interface EventCallback<T> {
}
