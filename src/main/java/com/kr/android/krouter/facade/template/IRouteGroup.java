package com.kr.android.krouter.facade.template;

import com.kr.android.krouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Generated table of one route group: puts its routes into the map keyed by path.
 */
public interface IRouteGroup {

    /**
     * Called once per group; a path already present is overwritten.
     */
    void loadInto(Map<String, RouteMeta> atlas);
}
