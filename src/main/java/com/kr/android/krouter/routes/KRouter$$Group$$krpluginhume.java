/*
 * Adds the "/krpluginhume/hume" path to the route map as a PROVIDER entry for HumePlugin.
 */
package com.kr.android.krouter.routes;

import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;
import com.kr.android.plugin.hume.HumePlugin;

import java.util.Map;

public class KRouter$$Group$$krpluginhume implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // KRouter$$Providers$$hume registers the same class and path again, keyed there by a
        // base-class name.
        map.put("/krpluginhume/hume", RouteMeta.build(RouteType.PROVIDER
                , HumePlugin.class, "/krpluginhume/hume", "krpluginhume", null, -1, -2147483648));
    }
}
