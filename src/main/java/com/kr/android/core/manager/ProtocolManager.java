package com.kr.android.core.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;
import com.kr.android.core.constant.KRSPConstants;
import com.kr.android.core.dialog.protocol.ProtocolUpdateTipsDialog;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.KRProtocolResult;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.service.KrHttpCommonCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述:用户协议。协议列表从隐私域名下载（主域名失败时用备用域名），同意结果和同意时的协议版本
 * 存在本地（kr_sp），是否已同意决定 SDK 能否初始化。
 * 项目名称:KRCore
 */
public class ProtocolManager {

    /**
     * Protocol list under the privacy host: PROTOCOL_PATH + KR_GAME_ID + ".json".
     */
    private static final String PROTOCOL_PATH = "/protocol/";

    /**
     * volatile so a thread that skips the lock never sees a partly built instance.
     */
    private static volatile ProtocolManager INSTANCE;

    private KRProtocolResult protocolResult;
    /**
     * Set by whichever host answered last, so it can change back to false on a later success from
     * the main host.
     */
    private boolean usePrivacyHostStandby;

    public interface OnProtocolResult {
        /**
         * result is the downloaded list, or the last cached one when both hosts failed; null when
         * there is neither.
         */
        void onResult(KRProtocolResult result);
    }

    private ProtocolManager() {
    }

    public static ProtocolManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ProtocolManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProtocolManager();
                }
            }
        }
        return INSTANCE;
    }

    public boolean isAgree() {
        return KRSharedPreferenceHandler.getInstance().getValue(KRSPConstants.KEY_IS_AGREE_PROTOCOL, false);
    }

    /**
     * Stores the agreement together with the version of the protocols the user saw, so a later
     * version asks again.
     */
    public void agree() {
        // The flag is written first. When no protocol list is known, the stored version keeps its
        // earlier value (0 if never set), so checkUpdate asks again for any newer version.
        KRSharedPreferenceHandler.getInstance().setValue(KRSPConstants.KEY_IS_AGREE_PROTOCOL, true);
        KRProtocolResult result = getProtocolResult();
        if (result != null && result.version != null) {
            KRSharedPreferenceHandler.getInstance().setValue(KRSPConstants.KEY_PROTOCOL_VERSION, result.version);
        }
        KRTracker.getInstance().track("agreement_agree");
    }

    /**
     * True once the main privacy host failed and the standby one answered; other privacy-host
     * requests then go to the standby host too.
     */
    public boolean isUsePrivacyHostStandby() {
        return usePrivacyHostStandby;
    }

    /**
     * The protocols last downloaded, or the cached copy from an earlier run; null before any.
     */
    public KRProtocolResult getProtocolResult() {
        if (protocolResult == null) {
            // The cache is read only while nothing is in memory. A parse failure is logged, null
            // is returned, and the next call tries again.
            String cached = KRSharedPreferenceHandler.getInstance().getValue(KRSPConstants.KEY_PROTOCOL_RESULT, "");
            if (!TextUtils.isEmpty(cached)) {
                try {
                    protocolResult = JSON.parseObject(cached, KRProtocolResult.class);
                } catch (Exception e) {
                    KRLogger.getInstance().e(e);
                }
            }
        }
        return protocolResult;
    }

    /**
     * Downloads the protocol list; the result arrives on the UI thread.
     */
    public void requestProtocol(OnProtocolResult callback) {
        request(false, callback);
    }

    private void request(boolean standby, OnProtocolResult callback) {
        KRConfig config = KRConfig.getInstance();
        String host = standby ? config.getKrPrivacyHostStandby() : config.getKrPrivacyHost();
        // An empty host counts as a failed request: an empty main host goes straight to the
        // standby host, and an empty standby host returns the cached list.
        if (TextUtils.isEmpty(host)) {
            onRequestFailed(standby, callback);
            return;
        }
        // E.g. game id 1001 gives host + "/protocol/1001.json".
        String url = host + PROTOCOL_PATH + config.getKrGameId() + ".json";
        KRequest.getInstance().get(url).build().execute(new KrHttpCommonCallback<KRProtocolResult>() {
            @Override
            public void onSuccess(KRProtocolResult result) {
                // Memory and cache are updated before the callback, so agree() called from it
                // stores this list's version.
                usePrivacyHostStandby = standby;
                protocolResult = result;
                KRSharedPreferenceHandler.getInstance().setValue(KRSPConstants.KEY_PROTOCOL_RESULT, JSON.toJSONString(result));
                callback.onResult(result);
            }

            @Override
            public void onError(int code, KrDefaultException e) {
                KRLogger.getInstance().e("protocol request failed: " + code + " " + e.getMessage());
                onRequestFailed(standby, callback);
            }
        });
    }

    private void onRequestFailed(boolean standby, OnProtocolResult callback) {
        // At most two tries, main then standby. A standby failure never loops back.
        if (!standby) {
            request(true, callback);
        } else {
            // Both hosts failed: the in-memory or cached list is returned, or null.
            callback.onResult(getProtocolResult());
        }
    }

    /**
     * Title to link of the protocols shown before the first start, in list order.
     */
    public static Map<String, String> getInitProtocols(KRProtocolResult result) {
        // Keeps server order. A repeated title keeps its first position but takes the last link.
        Map<String, String> protocols = new LinkedHashMap<>();
        // A null result or list gives an empty map.
        List<KRProtocolResult.InitBean> init = result == null ? null : result.init;
        if (init != null) {
            for (KRProtocolResult.InitBean bean : init) {
                protocols.put(bean.title, bean.link);
            }
        }
        return protocols;
    }

    /**
     * After an earlier agreement, asks again when the server lists a newer protocol version:
     * agreeing stores the new version, rejecting ends the app (ProtocolUpdateTipsDialog).
     */
    public void checkUpdate(Activity activity) {
        // Users who have not agreed yet are skipped.
        if (!isAgree()) {
            return;
        }
        requestProtocol(result -> {
            // The answer arrives later, so the activity may be finishing by then; no dialog is
            // shown on it.
            if (result == null || result.version == null || activity.isFinishing()) {
                return;
            }
            // 0 when no version was stored, so any positive server version asks again.
            int agreedVersion = KRSharedPreferenceHandler.getInstance().getValue(KRSPConstants.KEY_PROTOCOL_VERSION, 0);
            // An equal or older version does not ask again.
            if (result.version <= agreedVersion) {
                return;
            }
            // agree() stores the version of getProtocolResult(), which is this same result on both
            // the success and fallback paths.
            new ProtocolUpdateTipsDialog(activity, getInitProtocols(result), result.content)
                    .setOnClickListener(v -> agree())
                    .showDialog();
        });
    }
}
