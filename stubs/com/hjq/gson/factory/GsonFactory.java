// Stand-in for GsonFactory (com.hjq.gson.factory; not served by any registry): only the members this app calls.
package com.hjq.gson.factory;

import com.google.gson.Gson;

/** Hands out one shared Gson instance. */
public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    // This is a plain Gson, which throws on a JSON value of the wrong type; the
                    // library's instance tolerates such values instead.
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
