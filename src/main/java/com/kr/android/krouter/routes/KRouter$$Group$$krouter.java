/*
 * Registers both "/krouter" service routes, autowired and interceptor, as PROVIDER RouteMeta
 * entries in the caller's map under the group name "krouter".
 */
package com.kr.android.krouter.routes;

import com.kr.android.krouter.core.AutowiredServiceImpl;
import com.kr.android.krouter.core.InterceptorServiceImpl;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IRouteGroup;

import java.util.Map;

public class KRouter$$Group$$krouter implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // Each path is its own key, so the two puts never collide; calling loadInto again simply
        // replaces both entries.
        map.put("/krouter/service/autowired", RouteMeta.build(RouteType.PROVIDER
                , AutowiredServiceImpl.class, "/krouter/service/autowired", "krouter", null, -1, -2147483648));
        map.put("/krouter/service/interceptor", RouteMeta.build(RouteType.PROVIDER
                , InterceptorServiceImpl.class, "/krouter/service/interceptor", "krouter", null, -1, -2147483648));
    }
}
