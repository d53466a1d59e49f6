/*
 * Adds the "/krfingerprint/geetest" route to the caller's map, mapping it to a PROVIDER RouteMeta
 * for FingerprintGeeTest.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.fingerprint.FingerprintGeeTest;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;

import java.util.Map;

public class KRouter$$Group$$krfingerprint implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The group argument repeats the path's first segment, and the map key equals the path
        // stored inside the RouteMeta.
        map.put("/krfingerprint/geetest", RouteMeta.build(RouteType.PROVIDER
                , FingerprintGeeTest.class, "/krfingerprint/geetest", "krfingerprint", null, -1, -2147483648));
    }
}
