/*
 * Offers VasdollyPlugin as a provider of AbstractPluginLogic, pointing at the
 * "/krpluginvasdolly/vasdolly" route.
 */
package com.kr.android.krouter.routes;

import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;
import com.kr.android.plugin.vasdolly.VasdollyPlugin;

import java.util.Map;

public class KRouter$$Providers$$vasdolly implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // This key is shared with the hume and kwaichannel provider groups; if either ran earlier,
        // the plain key keeps their plugin and this one goes to its own suffixed key, so at most
        // one plugin holds the plain name.
        if (!map.containsKey("com.kr.android.core.route.base.AbstractPluginLogic")) {
            map.put("com.kr.android.core.route.base.AbstractPluginLogic"
                    , RouteMeta.build(RouteType.PROVIDER, VasdollyPlugin.class, "/krpluginvasdolly/vasdolly", "krpluginvasdolly", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.core.route.base.AbstractPluginLogic_c80fd376-ca2d-4113-b7a4-95f9e9fd4ea7"
                    , RouteMeta.build(RouteType.PROVIDER, VasdollyPlugin.class, "/krpluginvasdolly/vasdolly", "krpluginvasdolly", null, -1, -2147483648));
        }
    }
}
