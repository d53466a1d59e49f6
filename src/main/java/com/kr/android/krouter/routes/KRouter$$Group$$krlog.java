/*
 * Maps the path "/krlog/logger" to a PROVIDER RouteMeta for LogUtil in the map supplied by the
 * caller.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.log.LogUtil;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;

import java.util.Map;

public class KRouter$$Group$$krlog implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // An existing entry with the same path is overwritten, since Map.put replaces it.
        map.put("/krlog/logger", RouteMeta.build(RouteType.PROVIDER
                , LogUtil.class, "/krlog/logger", "krlog", null, -1, -2147483648));
    }
}
