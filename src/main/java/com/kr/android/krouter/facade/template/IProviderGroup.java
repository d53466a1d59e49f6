package com.kr.android.krouter.facade.template;

import com.kr.android.krouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Generated table of one module's providers: puts them into the map keyed by the name of the
 * service interface they implement.
 */
public interface IProviderGroup {

    /**
     * A later table overwrites an earlier entry for the same interface name.
     */
    void loadInto(Map<String, RouteMeta> providers);
}
