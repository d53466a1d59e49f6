/*
 * Fetches remote configuration JSON from lists of CDN URLs and keeps the results in static fields.
 * init must run first, since it resets all state and builds the Retrofit client that every fetch
 * uses. fetchConfig loads the main RemoteConfig, whose URL lists then feed the banner, maintenance
 * and update-info fetches, so those follow a successful fetchConfig. Each fetch family keeps its
 * own URL index, fails over to the next URL on error and reports failure once its list runs out.
 * The banner result is also cached for the image URL helpers.
 */
package com.norvovex.zennorio.dataSource;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.define.Interface.IFetchRemoteConfig;
import com.norvovex.zennorio.define.bean.BannerConfig;
import com.norvovex.zennorio.define.bean.MaintainConfig;
import com.norvovex.zennorio.define.bean.OpUpdateInfoConfig;
import com.norvovex.zennorio.define.bean.RemoteConfig;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserverOriginal;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.service.ApiServiceFromCdn;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class ConfigDataSource {
    private final String TAG = "ConfigDataSource";

    /**
     * Null until a fetchConfig succeeds, and null again after reset.
     */
    private static RemoteConfig remoteConfig;
    private static boolean bInitialized = false; // 标记是否成功获取过一次配置
    private static Retrofit retrofit;
    /**
     * Each index points to the next URL to try for its fetch family and survives between calls
     * until reset. After a success, later calls start at the URL that worked.
     */
    private static int currentCdnUrlIndex;
    public static BannerConfig bannerConfig;
    private static int currentCdnUrlIndexBanner;
    private static int currentCdnUrlIndexMaintain;
    private static int currentCdnUrlIndexOpUpdateInfo;

    /**
     * Fixed at 2 and passed to Constant to pick the config and image URL lists.
     */
    public static int getEnvironment() {
        return 2;
    }

    public static RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public static boolean isRemoteConfigReady() {
        return remoteConfig != null;
    }

    public static boolean isInitialized() {
        return bInitialized;
    }

    // 重置状态并创建 retrofit
    public static void init() {
        reset();
        retrofit = RetrofitFactory.createCdn();
    }

    /**
     * Clears results and indexes but keeps the Retrofit client.
     */
    public static void reset() {
        remoteConfig = null;
        currentCdnUrlIndex = 0;
        bInitialized = false;
        bannerConfig = null;
        currentCdnUrlIndexBanner = 0;
        currentCdnUrlIndexMaintain = 0;
        currentCdnUrlIndexOpUpdateInfo = 0;
    }

    public static void fetchConfig(Context context, IFetchRemoteConfig<RemoteConfig> fetchRemoteConfig) {
        String[] cdnUrls = Constant.getCdnUrls(getEnvironment());
        // Once every URL has failed, the index stays past the end, so further calls fail at once
        // until reset. With three URLs where the first two fail, the index goes 0, 1, 2 and the
        // third URL's result is used.
        if (currentCdnUrlIndex >= cdnUrls.length) {
            fetchRemoteConfig.onFail();
            return;
        }
        // A fresh service proxy is created from the shared client on every attempt.
        ApiServiceFromCdn basisService = retrofit.create(ApiServiceFromCdn.class);

        RetrofitFactory.Subscribe(basisService.getConfig(cdnUrls[currentCdnUrlIndex]),
                new RetrofitObserverOriginal<RemoteConfig>() {
                    @Override
                    protected void onSuccess(RemoteConfig iRemoteConfig) {
                        // bInitialized is set before the callback, so the callback already sees
                        // isInitialized as true; the cloud SDK config request starts only after
                        // the callback returns.
                        remoteConfig = iRemoteConfig;
                        bInitialized = true;
                        fetchRemoteConfig.onSuccess(remoteConfig);

                        // fetch云手机sdk的配置
                        if (!TextUtils.isEmpty(remoteConfig.CloudSdkConfig)) {
                            Log.i("ConfigDataSource", "CloudSdkConfig: " + remoteConfig.CloudSdkConfig);
                            fetchCloudSdkConfig(remoteConfig.CloudSdkConfig);
                        } else {
                            Log.i("ConfigDataSource", "CloudSdkConfig is Empty");
                        }
                    }

                    @Override
                    protected void onFail(HttpErrorBean error) {
                        // Advance the index and retry recursively with the same callback.
                        currentCdnUrlIndex++;
                        fetchConfig(context, fetchRemoteConfig);
                    }
                }
        );
    }

    /**
     * On success the parsed platform config is pushed into PlatformDataSource; a failure is only
     * logged and not retried.
     */
    private static void fetchCloudSdkConfig(String url) {
        ApiServiceFromCdn basisService = retrofit.create(ApiServiceFromCdn.class);
        RetrofitFactory.Subscribe(basisService.getPlatformConfig(url),
                new RetrofitObserverOriginal<PlatformDataSource.PlatformConfig>() {
                    @Override
                    protected void onSuccess(PlatformDataSource.PlatformConfig platformConfig) {
                        if (platformConfig != null) {
                            PlatformDataSource.getInstance().update(platformConfig);
                        } else {
                            Log.i("ConfigDataSource", "Get Platform Config Success, But Parse Fail");
                        }
                    }

                    @Override
                    protected void onFail(HttpErrorBean error) {
                        Log.i("ConfigDataSource",
                                "Get Platform Config Fail, Url: " + url +
                                        ", ErrorCode: " + error.getCode() + ", ErrorMsg: " + error.getMsg()
                        );
                    }
                }
        );
    }

    public static void fetchBannerConfig(IFetchRemoteConfig<BannerConfig> fetchRemoteConfig) {
        // remoteConfig must already be loaded here; a null URL list counts as failure.
        ArrayList<String> urls = remoteConfig.BannerConfigCdnUrls;
        if (urls == null || currentCdnUrlIndexBanner >= urls.size()) {
            // 请求所有的url都失败就算失败，后续不再请求
            if (fetchRemoteConfig != null) {
                fetchRemoteConfig.onFail();
            }
            return;
        }

        ApiServiceFromCdn basisService = retrofit.create(ApiServiceFromCdn.class);
        RetrofitFactory.Subscribe(basisService.getBannerConfig(urls.get(currentCdnUrlIndexBanner)),
                new RetrofitObserverOriginal<BannerConfig>() {
                    @Override
                    protected void onSuccess(BannerConfig config) {
                        // Cached so the image URL helpers below can resolve indexes.
                        bannerConfig = config;
                        if (fetchRemoteConfig != null) {
                            fetchRemoteConfig.onSuccess(config);
                        }
                    }

                    @Override
                    protected void onFail(HttpErrorBean error) {
                        currentCdnUrlIndexBanner++;
                        fetchBannerConfig(fetchRemoteConfig);
                    }
                }
        );
    }

    public static boolean isImageBaseUrlIndexValid(int index) {
        // False until a banner config has loaded; after that it checks that the index is within
        // CdnImageUrls.
        return bannerConfig != null && index >= 0 && index < bannerConfig.CdnImageUrls.length;
    }

    public static String getBannerImageBaseUrl(int baseUrlIndex) {
        // With CdnImageUrls {"x", "y"}, index 1 gives "y/" and index 2 gives an empty string.
        return isImageBaseUrlIndexValid(baseUrlIndex) ? (bannerConfig.CdnImageUrls[baseUrlIndex] + "/") : "";
    }

    public static void fetchOpUpdateInfoConfig(IFetchRemoteConfig<OpUpdateInfoConfig> fetchRemoteConfig) {
        // Unlike the banner and maintenance fetches, a missing remoteConfig is treated as failure
        // here.
        ArrayList<String> urls = remoteConfig == null ? null : remoteConfig.OpUpdateInfo;
        if (urls == null || currentCdnUrlIndexOpUpdateInfo >= urls.size()) {
            // 请求所有的url都失败就算失败，后续不再请求
            if (fetchRemoteConfig != null) {
                fetchRemoteConfig.onFail();
            }
            return;
        }

        ApiServiceFromCdn basisService = retrofit.create(ApiServiceFromCdn.class);
        RetrofitFactory.Subscribe(basisService.getOpUpdateInfoConfig(urls.get(currentCdnUrlIndexOpUpdateInfo)),
                new RetrofitObserverOriginal<OpUpdateInfoConfig>() {
                    @Override
                    protected void onSuccess(OpUpdateInfoConfig config) {
                        // The update-info result goes only to the callback and is not stored.
                        if (fetchRemoteConfig != null) {
                            fetchRemoteConfig.onSuccess(config);
                        }
                    }

                    @Override
                    protected void onFail(HttpErrorBean error) {
                        currentCdnUrlIndexOpUpdateInfo++;
                        fetchOpUpdateInfoConfig(fetchRemoteConfig);
                    }
                }
        );
    }

    public static void fetchMaintainConfig(IFetchRemoteConfig<MaintainConfig> fetchRemoteConfig) {
        // Like the banner fetch, this needs remoteConfig loaded; the maintenance result goes only
        // to the callback.
        ArrayList<String> urls = remoteConfig.MaintainingNoticeUrls;
        if (urls == null || currentCdnUrlIndexMaintain >= urls.size()) {
            // 请求所有的url都失败就算失败，后续不再请求
            if (fetchRemoteConfig != null) {
                fetchRemoteConfig.onFail();
            }
            return;
        }

        ApiServiceFromCdn basisService = retrofit.create(ApiServiceFromCdn.class);
        RetrofitFactory.Subscribe(basisService.getMaintainConfig(urls.get(currentCdnUrlIndexMaintain)),
                new RetrofitObserverOriginal<MaintainConfig>() {
                    @Override
                    protected void onSuccess(MaintainConfig config) {
                        if (fetchRemoteConfig != null) {
                            fetchRemoteConfig.onSuccess(config);
                        }
                    }

                    @Override
                    protected void onFail(HttpErrorBean error) {
                        currentCdnUrlIndexMaintain++;
                        fetchMaintainConfig(fetchRemoteConfig);
                    }
                }
        );
    }

    public static boolean isBgBaseUrlIndexValid(int index) {
        // Checked against the fixed image URL list from Constant, independent of any fetched
        // config.
        return index >= 0 && index < Constant.getCdnImageUrls(getEnvironment()).length;
    }

    public static String getBgUrl(int index) {
        // The file name is appended directly with no separator added, and an invalid index yields
        // an empty string.
        return isBgBaseUrlIndexValid(index) ?
                (Constant.getCdnImageUrls(getEnvironment())[index] + "login.webp") : "";
    }
}
