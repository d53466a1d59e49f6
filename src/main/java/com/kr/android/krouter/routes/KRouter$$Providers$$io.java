/*
 * Registers the three SharedPreference handlers as providers of ISharedPreference, with one key
 * per type argument: Boolean, Integer and String. Each block checks its own key and falls back to
 * a suffixed key when that key is taken, and the blocks do not depend on each other. The routes
 * reuse the "/krsp" paths and group from KRouter$$Group$$krsp.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.io.sp.SharedPreferenceBooleanHandler;
import com.kr.android.common.io.sp.SharedPreferenceIntegerHandler;
import com.kr.android.common.io.sp.SharedPreferenceStringHandler;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;

import java.util.Map;

public class KRouter$$Providers$$io implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The type argument is part of the key, so the three handlers never compete for one name
        // even though they share an interface.
        if (!map.containsKey("com.kr.android.common.route.service.io.ISharedPreference<java.lang.Boolean>")) {
            map.put("com.kr.android.common.route.service.io.ISharedPreference<java.lang.Boolean>", RouteMeta.build(RouteType.PROVIDER
                    , SharedPreferenceBooleanHandler.class, "/krsp/boolean", "krsp", null, -1, -2147483648));
        } else {
            // Each suffix differs from the other two blocks' suffixes, so a repeat call adds one
            // fallback entry per type instead of collapsing them into one.
            map.put("com.kr.android.common.route.service.io.ISharedPreference<java.lang.Boolean>_87138a49-5e6b-4c3c-908d-d6019b3616ef"
                    , RouteMeta.build(RouteType.PROVIDER
                    , SharedPreferenceBooleanHandler.class, "/krsp/boolean", "krsp", null, -1, -2147483648));
        }

        // This runs whether or not the Boolean block used its fallback; only the Integer key
        // decides this branch.
        if (!map.containsKey("com.kr.android.common.route.service.io.ISharedPreference<java.lang.Integer>")) {
            map.put("com.kr.android.common.route.service.io.ISharedPreference<java.lang.Integer>", RouteMeta.build(RouteType.PROVIDER
                    , SharedPreferenceIntegerHandler.class, "/krsp/integer", "krsp", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.common.route.service.io.ISharedPreference<java.lang.Integer>_e4a88503-d52e-4642-9ff4-f2585540b806"
                    , RouteMeta.build(RouteType.PROVIDER
                    , SharedPreferenceIntegerHandler.class, "/krsp/integer", "krsp", null, -1, -2147483648));
        }

        if (!map.containsKey("com.kr.android.common.route.service.io.ISharedPreference<java.lang.String>")) {
            map.put("com.kr.android.common.route.service.io.ISharedPreference<java.lang.String>", RouteMeta.build(RouteType.PROVIDER
                    , SharedPreferenceStringHandler.class, "/krsp/string", "krsp", null, -1, -2147483648));
        } else {
            map.put("com.kr.android.common.route.service.io.ISharedPreference<java.lang.String>_d58cc216-610d-4d4b-8db5-2bf7c95ec5f3"
                    , RouteMeta.build(RouteType.PROVIDER
                    , SharedPreferenceStringHandler.class, "/krsp/string", "krsp", null, -1, -2147483648));
        }
    }
}
