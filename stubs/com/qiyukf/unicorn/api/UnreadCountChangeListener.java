// Stand-in for the QiYu customer-service SDK (not served by any registry): only the members this app calls.
package com.qiyukf.unicorn.api;

/** Told when the number of unread service messages changes. */
public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
