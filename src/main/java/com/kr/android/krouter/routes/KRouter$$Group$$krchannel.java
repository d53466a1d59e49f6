/*
 * Registers one provider route in the map passed to loadInto, keyed by the path "/krchannel/kuro"
 * and pointing at KRSdkPluginLogic.
 */
package com.kr.android.krouter.routes;

import com.kr.android.channel.kuro.KRSdkPluginLogic;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;

import java.util.Map;

public class KRouter$$Group$$krchannel implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // Map.put replaces any earlier entry stored under this same path.
        map.put("/krchannel/kuro", RouteMeta.build(RouteType.PROVIDER,
                KRSdkPluginLogic.class, "/krchannel/kuro", "krchannel",
                null, -1, -2147483648));
    }
}
