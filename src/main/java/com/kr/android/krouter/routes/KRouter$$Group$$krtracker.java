/*
 * Registers DataTracker as the PROVIDER behind the path "/krtracker/tracker" in the supplied route
 * map.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.data.DataTracker;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;

import java.util.Map;

public class KRouter$$Group$$krtracker implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // KRouter$$Providers$$data reuses this exact path and group when it keys DataTracker by
        // interface name.
        map.put("/krtracker/tracker", RouteMeta.build(RouteType.PROVIDER
                , DataTracker.class, "/krtracker/tracker", "krtracker", null, -1, -2147483648));
    }
}
