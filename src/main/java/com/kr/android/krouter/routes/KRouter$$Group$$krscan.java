/*
 * Puts the "/krscan/scanner" route, a PROVIDER RouteMeta for KRZxingHandler, into the map handed
 * to loadInto.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.zxing.KRZxingHandler;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;

import java.util.Map;

public class KRouter$$Group$$krscan implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // A later put under the same path would replace this entry.
        map.put("/krscan/scanner", RouteMeta.build(RouteType.PROVIDER
                , KRZxingHandler.class, "/krscan/scanner", "krscan", null, -1, -2147483648));
    }
}
