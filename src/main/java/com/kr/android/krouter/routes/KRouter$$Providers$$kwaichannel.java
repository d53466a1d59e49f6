/*
 * Offers KwaiChannelSdkPlugin under the shared AbstractPluginLogic key, with the
 * "/krpluginkwai/kwai" route and group.
 */
package com.kr.android.krouter.routes;

import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;
import com.kr.android.plugin.kwai.KwaiChannelSdkPlugin;

import java.util.Map;

public class KRouter$$Providers$$kwaichannel implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The hume and vasdolly provider groups test the same key; if one of them ran first, this
        // plugin is stored under its own suffixed key and leaves theirs untouched.
        if (!map.containsKey("com.kr.android.core.route.base.AbstractPluginLogic")) {
            map.put("com.kr.android.core.route.base.AbstractPluginLogic"
                    , RouteMeta.build(RouteType.PROVIDER, KwaiChannelSdkPlugin.class, "/krpluginkwai/kwai", "krpluginkwai", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.core.route.base.AbstractPluginLogic_d0b06078-071d-4afa-8d23-b9b05fde47eb"
                    , RouteMeta.build(RouteType.PROVIDER, KwaiChannelSdkPlugin.class, "/krpluginkwai/kwai", "krpluginkwai", null, -1, -2147483648));
        }
    }
}
