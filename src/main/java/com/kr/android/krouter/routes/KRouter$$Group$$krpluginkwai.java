/*
 * Maps "/krpluginkwai/kwai" to a PROVIDER RouteMeta for KwaiChannelSdkPlugin in the map the caller
 * passes in.
 */
package com.kr.android.krouter.routes;

import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;
import com.kr.android.plugin.kwai.KwaiChannelSdkPlugin;

import java.util.Map;

public class KRouter$$Group$$krpluginkwai implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // KRouter$$Providers$$kwaichannel registers this same class and path under a base-class
        // name instead of a path.
        map.put("/krpluginkwai/kwai", RouteMeta.build(RouteType.PROVIDER
                , KwaiChannelSdkPlugin.class, "/krpluginkwai/kwai", "krpluginkwai", null, -1, -2147483648));
    }
}
