/*
 * Retrofit interface for fetching config files: each call takes the file's location as an @Url
 * argument, which replaces the path for that request, and the reply body is parsed into the
 * returned config type.
 */
package com.norvovex.zennorio.retrofit.service;

import com.norvovex.zennorio.dataSource.PlatformDataSource;
import com.norvovex.zennorio.define.bean.BannerConfig;
import com.norvovex.zennorio.define.bean.MaintainConfig;
import com.norvovex.zennorio.define.bean.OpUpdateInfoConfig;
import com.norvovex.zennorio.define.bean.RemoteConfig;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Relative filenames resolve against the Retrofit base URL, while a full URL is used as given.
 */
public interface ApiServiceFromCdn {
    /**
     * 拉取banner配置文件
     */
    @GET
    Observable<BannerConfig> getBannerConfig(@Url String filename);

    /**
     * 更新的配置文件
     */
    @GET
    Observable<OpUpdateInfoConfig> getOpUpdateInfoConfig(@Url String filename);


    /**
     * 维护配置文件
     */
    @GET
    Observable<MaintainConfig> getMaintainConfig(@Url String filename);

    /**
     * 平台配置文件
     */
    @GET
    Observable<PlatformDataSource.PlatformConfig> getPlatformConfig(@Url String filename);

    /**
     * 远程配置文件
     */
    @GET
    Observable<RemoteConfig> getConfig(@Url String filename);
}
