/*
 * Builds one Retrofit client from the remote config's server URL and timeout, and hands out
 * ApiService instances from it. initService must run before getService; until then, getService
 * logs an error and returns null.
 */
package com.norvovex.zennorio.dataSource;

import android.util.Log;

import com.norvovex.zennorio.define.bean.RemoteConfig;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.service.ApiService;

import retrofit2.Retrofit;

public class RemoteDataSource {
    private static Retrofit serverRetrofit;

    public static void initService() {
        RemoteConfig remoteConfig = ConfigDataSource.getRemoteConfig();

        serverRetrofit = RetrofitFactory.createServer(remoteConfig.ServerUrl, remoteConfig.RequestTimeout);
    }

    public static boolean isReady() {
        return serverRetrofit != null;
    }

    public static ApiService getService() {
        if (serverRetrofit == null) {
            Log.e("knight", "CDN配置未初始化，无法发起服务器请求");
            return null;
        }

        // Each call creates a new service proxy from the shared client.
        return serverRetrofit.create(ApiService.class);
    }

}
