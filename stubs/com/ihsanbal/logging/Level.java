// Stand-in for the okhttp LoggingInterceptor (com.ihsanbal.logging; not served by any registry): only the members this app calls.
package com.ihsanbal.logging;

/** How much of each exchange is logged; BASIC is the request line and the response status. */
public enum Level {
    BASIC
}
