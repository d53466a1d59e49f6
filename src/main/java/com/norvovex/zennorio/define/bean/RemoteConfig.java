/*
 * Remote settings with public fields named as in the source data, plus two derived checks.
 * getHuoShanGameId walks the nested provider section and returns an empty string instead of null
 * when any level or the id is missing. isOpenMoreGame is true only when the multi-vendor section
 * exists, is enabled, and names a version for which VersionUtil.checkVersion returns false.
 */
package com.norvovex.zennorio.define.bean;

import android.text.TextUtils;

import com.norvovex.zennorio.utils.VersionUtil;

import java.util.ArrayList;

public class RemoteConfig {
    public int RequestTimeout;
    public String CmdLine;
    public ArrayList<String> GuideUrl;
    //网络延迟大于多少变红
    public int TurnRedLatency;
    //客户端版本信息
    public String ClientVersionIOS;
    public String PackageUrlIOS;
    public String AppUrlIOS;
    public String CDKeyAvailableVersionIOS;
    public String PackageUrlAndroid;
    public String AppUrlAndroid;
    public String AppDescUrlAndroid;
    public String AppCustomerServiceUrl;

    /**
     * 儿童隐私协议
     */
    public String ChildPrivacyUrl;
    /**
     *隐私协议
     */
    public String PersonalPrivacyUrl;
    /**
     *个人信息收集清单
     */
    public String PersonalListUrl;
    /**
     * 第三方SDK信息清单
     */
    public String SdkListUrl;

    //游戏服务器id
    public String GameServerId;
    //服务器id
    public String ServerId;
    public String ServerUrl;
    //备案号链接
    public String IcpUrl;
    //协议公示地址
    public String AgreementPublicUrl;
    //公告的url数组
    public ArrayList<String> NoticeUrls;
    //游戏维护公告
    public ArrayList<String> MaintainingNoticeUrls;
    //GachaUrl
    public ArrayList<String> GachaUrl;
    //BannerUrl
    public ArrayList<String> BannerConfigCdnUrls;

    //op号更新信息
    public Long OpUpdateCD;
    public ArrayList<String> OpUpdateInfo;
    public  String OpUpdateVerAnd;
    public String FoUpdateVerAnd;

    public int FetchMessagePeriod;
    public int AutoSelectNodeTime;

    //多厂商
    public MultiVendors MultiVendors;
    public String CloudSdkConfig;
    /**
     * 排队轮询间隔
     */
    public int QueuePeriod;

    public ProviderConfig providerConfig;

    /**
     * 排队后自动进入的时间
     */
    public int AutoEnterAfterQueueTime;

    /**
     * Nested sections mirror the source data; among the shown methods, only getHuoShanGameId reads
     * huoshan.gameId.
     */
    public static class ProviderConfig {
        public Huoshan huoshan;

        public static class Huoshan {
            public String gameId;
        }

    }

    public String getHuoShanGameId() {
        // TextUtils.isEmpty treats null and "" the same, so both cases return "" and callers never
        // get null.
        if (providerConfig == null || providerConfig.huoshan == null || TextUtils.isEmpty(providerConfig.huoshan.gameId)) {
            return "";
        }

        return providerConfig.huoshan.gameId;
    }

    public static class MultiVendors {
        public boolean Enable;
        public String VerAnd;
    }

    public boolean isOpenMoreGame() {
        // Each guard returns false, so a missing, disabled or version-less section all count as
        // off.
        if (MultiVendors == null) {
            return false;
        }

        if (!MultiVendors.Enable) {
            return false;
        }

        if (TextUtils.isEmpty(MultiVendors.VerAnd)) {
            return false;
        }

        // The result is the negation of VersionUtil.checkVersion for the configured version
        // string.
        return !VersionUtil.checkVersion(MultiVendors.VerAnd);
    }

}
