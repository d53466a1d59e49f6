// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api.event;

/** Gives the handler for an event type, or null when the app does not handle it. */
public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
