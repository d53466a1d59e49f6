package com.norvovex.zennorio.module.main.tools;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.kr.android.core.api.KrImp;
import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;
import com.norvovex.zennorio.sdk.kuroSdk.OpenWebViewParam;

import java.util.List;

/**
 * Actions of the tool centre: QR-code scan login through the SDK, and the lottery and guide pages
 * from the remote config opened in the SDK web view.
 */
public class ToolViewModel extends BaseViewModel {
    private static final String TAG = "ToolFragment";

    @Override
    protected void onInit() {

    }

    public void scan(Activity activity) {
        // The scan opens only when the SDK allows it; the answer is logged either way.
        boolean isScanQRCode = KrImp.getInstance().isScanQRCode();
        if (isScanQRCode) {
            KrImp.getInstance().scanQRCode(activity);
        }
        Log.i(TAG, "isScanQRCode: " + isScanQRCode);
    }

    public void openLottery(String title) {
        // Before the config is loaded, the url list is null, so openPage logs and opens nothing;
        // the same holds for the guide.
        openPage(title, ConfigDataSource.isRemoteConfigReady() ? ConfigDataSource.getRemoteConfig().GachaUrl : null);
    }

    public void openGuide(String title) {
        openPage(title, ConfigDataSource.isRemoteConfigReady() ? ConfigDataSource.getRemoteConfig().GuideUrl : null);
    }

    /**
     * Opens the first url of the list in landscape with a title bar; nothing opens without one.
     */
    private void openPage(String title, List<String> urls) {
        if (urls == null || urls.isEmpty() || TextUtils.isEmpty(urls.get(0))) {
            Log.e(TAG, "no url in the remote config for " + title);
            return;
        }
        KuroSdkManager.openWebView(new OpenWebViewParam(title, urls.get(0), true, false));
    }
}
