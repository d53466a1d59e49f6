/*
 * Registers DataTracker under the interface name IDataTracker in the caller's provider map,
 * reusing the "/krtracker/tracker" path and group.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.data.DataTracker;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;

import java.util.Map;

public class KRouter$$Providers$$data implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The plain key is used only if it is free; otherwise the entry goes under the name plus a
        // fixed suffix, so an existing provider keeps the plain key.
        if (!map.containsKey("com.kr.android.common.route.service.IDataTracker")) {
            map.put("com.kr.android.common.route.service.IDataTracker", RouteMeta.build(RouteType.PROVIDER
                    , DataTracker.class, "/krtracker/tracker", "krtracker", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.common.route.service.IDataTracker_75ae1d4f-a09f-44fb-922a-0b25bb195a46"
                    , RouteMeta.build(RouteType.PROVIDER
                    , DataTracker.class, "/krtracker/tracker", "krtracker", null, -1, -2147483648));
        }
    }
}
