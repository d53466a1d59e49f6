/*
 * Offers HumePlugin as a provider of AbstractPluginLogic in the caller's map, pointing at the
 * "/krpluginhume/hume" route.
 */
package com.kr.android.krouter.routes;

import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;
import com.kr.android.plugin.hume.HumePlugin;

import java.util.Map;

public class KRouter$$Providers$$hume implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // KRouter$$Providers$$kwaichannel and KRouter$$Providers$$vasdolly check this same key, so
        // whichever of the three runs first holds the plain name and the others fall back to their
        // own suffixed keys.
        if (!map.containsKey("com.kr.android.core.route.base.AbstractPluginLogic")) {
            map.put("com.kr.android.core.route.base.AbstractPluginLogic"
                    , RouteMeta.build(RouteType.PROVIDER, HumePlugin.class, "/krpluginhume/hume", "krpluginhume", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.core.route.base.AbstractPluginLogic_c6bd1ecd-1243-4a3f-9f7f-4e3f57aabbbe"
                    , RouteMeta.build(RouteType.PROVIDER, HumePlugin.class, "/krpluginhume/hume", "krpluginhume", null, -1, -2147483648));
        }
    }
}
