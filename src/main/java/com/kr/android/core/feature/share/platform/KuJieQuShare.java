/*
 * Builds one ElteTixSharePacket from a KuJieQuShareData and hands it to ElteTixShareHelper on the
 * current activity. The packet holds the game id parsed from the configured appId, the image
 * bytes, and a topic when a topic id is given. The helper answers at once with an ElteTixResult,
 * whose code becomes one KRManager share success or error report. Each path through share ends in
 * exactly one notify call.
 */
package com.kr.android.core.feature.share.platform;

import android.text.TextUtils;

import com.eltetix.share.ElteTixShareHelper;
import com.eltetix.share.KuroTopicBean;
import com.eltetix.share.entity.ElteTixResult;
import com.eltetix.share.entity.ElteTixSharePacket;
import com.kr.android.core.feature.share.platform.data.KuJieQuShareData;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.share.ThirdShareParams;
import com.kr.android.core.utils.CpLogger;

/**
 * Shares one image, with an optional topic, to 库街区 through ElteTixShareHelper; always reported
 * under platform code 1. The configured kujiequ appId is the 库街区 game id.
 */
public class KuJieQuShare extends BaseShare<KuJieQuShareData> {
    private static final String TAG = "KuJieQuShare";

    @Override
    public void share(KuJieQuShareData shareData) {
        byte[] image = shareData.getImage();
        // Only null is caught here; an empty array still goes into the packet.
        if (image == null) {
            KRManager.getInstance().notifyInternalShareError(1, -1, "Image is null.");
            return;
        }

        ElteTixSharePacket.Builder builder = new ElteTixSharePacket.Builder()
                .setGameId(gameIdOf(shareData.getParams()))
                .addShareBytes(image);
        // The topic is added only when its id is non-empty; topicName may be null and is passed as
        // is.
        if (!TextUtils.isEmpty(shareData.getTopicId())) {
            builder.addTopic(new KuroTopicBean(shareData.getTopicId(), shareData.getTopicName()));
        }

        ElteTixResult result = ElteTixShareHelper.getInstance().send(getActivity(), builder.build());
        switch (result.getCode()) {
            // 255 only means 库街区 was opened with the post; no later result comes back.
            case ElteTixResult.CODE_SUCCESS:
                KRManager.getInstance().notifyInternalShareSuccess(1);
                break;
            // A missing app is reported as 102, the same code BilibiliShare and DouYinShare use,
            // rather than the helper's own code.
            case ElteTixResult.CODE_KJQ_NOT_INSTALL:
                KRManager.getInstance().notifyInternalShareError(1, 102, "KuJieQu not install.");
                break;
            case ElteTixResult.CODE_PARAMS_IS_WRONG:
                KRManager.getInstance().notifyInternalShareError(1, result.getCode(), "Share params are wrong.");
                break;
            case ElteTixResult.CODE_PARAMS_IMG_SIZE_TOO_BIG:
                KRManager.getInstance().notifyInternalShareError(1, result.getCode(), "Image is too big.");
                break;
            default:
                // Any other code is passed on as it is, with the throwable's message when there is
                // one and a fixed text otherwise.
                Throwable throwable = result.getThrowable();
                String msg = throwable != null ? throwable.getMessage() : "KuJieQu share failed.";
                KRManager.getInstance().notifyInternalShareError(1, result.getCode(), msg);
                break;
        }
    }

    /**
     * A missing or non-numeric appId gives 0, which the packet rejects as a wrong game id.
     */
    private static int gameIdOf(ThirdShareParams.Kujiequ params) {
        if (params == null || TextUtils.isEmpty(params.appId)) {
            return 0;
        }
        try {
            // Example: an appId of " 42 " is trimmed and gives 42, while "abc" is logged and gives
            // 0.
            return Integer.parseInt(params.appId.trim());
        } catch (NumberFormatException e) {
            CpLogger.e(TAG, "Bad kujiequ appId: " + params.appId);
            return 0;
        }
    }
}
