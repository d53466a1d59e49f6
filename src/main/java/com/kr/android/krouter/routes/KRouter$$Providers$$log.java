/*
 * Maps the ILogger interface name to a PROVIDER RouteMeta for LogUtil at "/krlog/logger" in the
 * caller's map.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.log.LogUtil;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;

import java.util.Map;

public class KRouter$$Providers$$log implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // An existing ILogger entry is never replaced; the new one is added beside it under the
        // name with a fixed suffix.
        if (!map.containsKey("com.kr.android.common.route.service.ILogger")) {
            map.put("com.kr.android.common.route.service.ILogger", RouteMeta.build(RouteType.PROVIDER
                    , LogUtil.class, "/krlog/logger", "krlog", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.common.route.service.ILogger_03c0c39e-2a4d-43f5-bde2-71061634d844"
                    , RouteMeta.build(RouteType.PROVIDER
                    , LogUtil.class, "/krlog/logger", "krlog", null, -1, -2147483648));
        }
    }
}
