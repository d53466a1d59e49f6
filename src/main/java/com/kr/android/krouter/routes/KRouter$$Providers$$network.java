/*
 * Registers HttpService as the INetService provider, using the "/krnetwork/http" path and
 * "krnetwork" group also found in KRouter$$Group$$krnetwork.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.network.HttpService;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;

import java.util.Map;

public class KRouter$$Providers$$network implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // containsKey decides the key: the plain interface name when it is free, otherwise that
        // name plus a fixed suffix, so an earlier INetService entry survives.
        if (!map.containsKey("com.kr.android.common.route.service.INetService")) {
            map.put("com.kr.android.common.route.service.INetService", RouteMeta.build(RouteType.PROVIDER
                    , HttpService.class, "/krnetwork/http", "krnetwork", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.common.route.service.INetService_b517c84a-b8d8-4c0c-a738-c35e8506a98a"
                    , RouteMeta.build(RouteType.PROVIDER
                    , HttpService.class, "/krnetwork/http", "krnetwork", null, -1, -2147483648));
        }
    }
}
