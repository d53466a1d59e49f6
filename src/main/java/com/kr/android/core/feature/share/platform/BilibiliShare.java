package com.kr.android.core.feature.share.platform;

import com.kr.android.core.feature.share.platform.data.BilibiliShareData;
import com.kr.android.core.manager.KRManager;

/**
 * Share to 哔哩哔哩, reported under platform code 6. The bilibili share SDK is not part of this
 * build, so the share reports 102 when the bilibili app is missing and a failure otherwise.
 */
public class BilibiliShare extends BaseShare<BilibiliShareData> {
    private static final String BILIBILI_PACKAGE = "tv.danmaku.bili";

    @Override
    public void share(BilibiliShareData shareData) {
        // The install check runs first, so a missing app is reported as 102 and not as the generic
        // -1.
        if (!isClientInstalled(BILIBILI_PACKAGE)) {
            KRManager.getInstance().notifyInternalShareError(6, 102, "哔哩哔哩 not install.");
            return;
        }
        // With the app installed this share can still only fail, with -1 as its generic code.
        KRManager.getInstance().notifyInternalShareError(6, -1, "哔哩哔哩 share SDK is not available.");
    }
}
