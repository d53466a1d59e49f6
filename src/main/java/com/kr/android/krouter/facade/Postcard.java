package com.kr.android.krouter.facade;

import com.kr.android.krouter.launcher.KRouter;

/**
 * A route request for one path, made by {@link KRouter#build(String)}.
 */
public final class Postcard {
    private final String path;
    /**
     * This is the first path segment, or null when the path has none; it decides which group table
     * is loaded.
     */
    private final String group;

    public Postcard(String path, String group) {
        this.path = path;
        this.group = group;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    /**
     * Resolves the route; for a provider route this is the provider instance, for an unknown path
     * null.
     */
    public Object navigation() {
        // Resolution runs under the router's lock.
        return KRouter.getInstance().navigation(this);
    }
}
