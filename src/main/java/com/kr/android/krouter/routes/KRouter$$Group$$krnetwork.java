/*
 * Puts one PROVIDER route, "/krnetwork/http" backed by HttpService, into the caller's route map.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.network.HttpService;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;

import java.util.Map;

public class KRouter$$Group$$krnetwork implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The last two build arguments are -1 and Integer.MIN_VALUE, the same values as in every
        // other route shown here.
        map.put("/krnetwork/http", RouteMeta.build(RouteType.PROVIDER
                , HttpService.class, "/krnetwork/http", "krnetwork", null, -1, -2147483648));
    }
}
