/*
 * Maps the key ending in "IFingerprint<T>" to a PROVIDER RouteMeta for FingerprintGeeTest, with
 * the same path and group as KRouter$$Group$$krfingerprint.
 */
package com.kr.android.krouter.routes;

import com.kr.android.common.fingerprint.FingerprintGeeTest;
import com.kr.android.krouter.facade.enums.RouteType;
import com.kr.android.krouter.facade.model.RouteMeta;
import com.kr.android.krouter.facade.template.IProviderGroup;

import java.util.Map;

public class KRouter$$Providers$$fingerprint implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        // The key contains the literal text "<T>", so a lookup must use exactly this string.
        if (!map.containsKey("com.kr.android.common.route.service.IFingerprint<T>")) {
            map.put("com.kr.android.common.route.service.IFingerprint<T>", RouteMeta.build(RouteType.PROVIDER
                    , FingerprintGeeTest.class, "/krfingerprint/geetest", "krfingerprint", null, -1, -2147483648));
        } else {
            // Reached when the plain key is already present: the suffixed key keeps both entries,
            // and any further run of loadInto overwrites only this one.
            map.put("com.kr.android.common.route.service.IFingerprint<T>_155035f2-37f8-4f99-9422-3c30bc0e47b7"
                    , RouteMeta.build(RouteType.PROVIDER
                    , FingerprintGeeTest.class, "/krfingerprint/geetest", "krfingerprint", null, -1, -2147483648));
        }
    }
}
