/*
 * Registers VasdollyPlugin under the path "/krpluginvasdolly/vasdolly" as a PROVIDER route in the
 * caller's map.
 */
package com.kr.android.krouter.routes;

import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;
import com.kr.android.plugin.vasdolly.VasdollyPlugin;

import java.util.Map;

public class KRouter$$Group$$krpluginvasdolly implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The group string equals the first path segment, following the same pattern as every
        // group registration here.
        map.put("/krpluginvasdolly/vasdolly", RouteMeta.build(RouteType.PROVIDER
                , VasdollyPlugin.class, "/krpluginvasdolly/vasdolly", "krpluginvasdolly", null, -1, -2147483648));
    }
}
