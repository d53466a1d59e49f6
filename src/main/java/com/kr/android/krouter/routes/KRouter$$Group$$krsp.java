/*
 * Fills the caller's map with the three "/krsp" routes, one each for the boolean, integer and
 * string SharedPreference handlers, all as PROVIDER entries in group "krsp".
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.io.sp.SharedPreferenceBooleanHandler;
import com.kr.android.common.io.sp.SharedPreferenceIntegerHandler;
import com.kr.android.common.io.sp.SharedPreferenceStringHandler;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;

import java.util.Map;

public class KRouter$$Group$$krsp implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The three paths differ, so none of these puts overwrites another; the same handlers and
        // paths appear again in KRouter$$Providers$$io, keyed there by typed interface name.
        map.put("/krsp/boolean", RouteMeta.build(RouteType.PROVIDER
                , SharedPreferenceBooleanHandler.class, "/krsp/boolean", "krsp", null, -1, -2147483648));
        map.put("/krsp/integer", RouteMeta.build(RouteType.PROVIDER
                , SharedPreferenceIntegerHandler.class, "/krsp/integer", "krsp", null, -1, -2147483648));
        map.put("/krsp/string", RouteMeta.build(RouteType.PROVIDER
                , SharedPreferenceStringHandler.class, "/krsp/string", "krsp", null, -1, -2147483648));
    }
}
