/*
 * Registers KRSdkPluginLogic as the provider for the AbstractChannelLogic key, tied to the
 * "/krchannel/kuro" route and group "krchannel".
 */
package com.kr.android.krouter.routes;

import com.kr.android.channel.kuro.KRSdkPluginLogic;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;

import java.util.Map;

public class KRouter$$Providers$$kuro implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // No other file here uses this key, so the suffixed branch is taken only when the key was
        // stored earlier, for example by a second call to loadInto.
        if (!map.containsKey("com.kr.android.core.route.base.AbstractChannelLogic")) {
            map.put("com.kr.android.core.route.base.AbstractChannelLogic", RouteMeta.build(RouteType.PROVIDER
                    , KRSdkPluginLogic.class, "/krchannel/kuro", "krchannel", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.core.route.base.AbstractChannelLogic_9f22444d-ca9c-4a24-a8bd-fa0e2fe2057b"
                    , RouteMeta.build(RouteType.PROVIDER
                    , KRSdkPluginLogic.class, "/krchannel/kuro", "krchannel", null, -1, -2147483648));
        }
    }
}
