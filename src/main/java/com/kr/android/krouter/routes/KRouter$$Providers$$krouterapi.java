/*
 * Publishes AutowiredServiceImpl and InterceptorServiceImpl under the AutowiredService and
 * InterceptorService interface names, each with its route path from KRouter$$Group$$krouter. The
 * two registrations are independent checks on separate keys.
 */
package com.kr.android.krouter.routes;

import com.kr.android.krouter.core.AutowiredServiceImpl;
import com.kr.android.krouter.core.InterceptorServiceImpl;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;

import java.util.Map;

public class KRouter$$Providers$$krouterapi implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // If another provider group has already stored an AutowiredService, that entry keeps the
        // plain key and this implementation goes under the suffixed name.
        if (!map.containsKey("com.kr.android.krouter.facade.service.AutowiredService")) {
            map.put("com.kr.android.krouter.facade.service.AutowiredService", RouteMeta.build(RouteType.PROVIDER
                    , AutowiredServiceImpl.class, "/krouter/service/autowired", "krouter", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.krouter.facade.service.AutowiredService_8b2306e8-a89f-43e7-8856-cc75ef8f2aaf"
                    , RouteMeta.build(RouteType.PROVIDER
                    , AutowiredServiceImpl.class, "/krouter/service/autowired", "krouter", null, -1, -2147483648));
        }
        // Only the InterceptorService key decides this branch, so one service can land under its
        // plain name while the other falls back.
        if (!map.containsKey("com.kr.android.krouter.facade.service.InterceptorService")) {
            map.put("com.kr.android.krouter.facade.service.InterceptorService", RouteMeta.build(RouteType.PROVIDER
                    , InterceptorServiceImpl.class, "/krouter/service/interceptor", "krouter", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.krouter.facade.service.InterceptorService_2289a700-7b70-44a6-8c75-331b1ac3b890"
                    , RouteMeta.build(RouteType.PROVIDER
                    , InterceptorServiceImpl.class, "/krouter/service/interceptor", "krouter", null, -1, -2147483648));
        }
    }
}
