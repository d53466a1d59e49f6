package com.kr.android.core.feature.share.platform;

import com.kr.android.core.feature.share.platform.data.DouYinShareData;
import com.kr.android.core.manager.KRManager;

/**
 * Share to 抖音, reported under platform code 8. The Douyin open SDK is not part of this build, so
 * the share reports 102 when the Douyin app is missing and a failure otherwise.
 */
public class DouYinShare extends BaseShare<DouYinShareData> {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    @Override
    public void share(DouYinShareData shareData) {
        // The install check runs first, so a missing app is reported as 102 and not as the generic
        // -1.
        if (!isClientInstalled(DOUYIN_PACKAGE)) {
            KRManager.getInstance().notifyInternalShareError(8, 102, "抖音 not install.");
            return;
        }
        // With the app installed this share can still only fail, with -1 as its generic code.
        KRManager.getInstance().notifyInternalShareError(8, -1, "抖音 share SDK is not available.");
    }
}
