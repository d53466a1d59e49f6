/*
 * Backs the about screen's links. Six handlers each read one URL field from ConfigDataSource's
 * remote config and pass it to KuroSdkManager.openUrl. openSDKAgreementSetting instead asks the
 * KrImp singleton to show its SDK agreement settings. The class holds no state, so the handlers
 * can be called in any order.
 */
package com.norvovex.zennorio.module.main.userCenter.about;

import com.kr.android.core.api.KrImp;
import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;

public class AboutViewModel extends BaseViewModel {
    protected void onInit() {

    }

    //更多权限
    public void openSDKAgreementSetting() {
        KrImp.getInstance().showSDKAgreementSetting();
    }


    public void skipToAgreementPublicUrl() {
        // The URL is read when the handler is called, not cached, so it always uses whatever
        // remote config is loaded at that moment.
        KuroSdkManager.openUrl(ConfigDataSource.getRemoteConfig().AgreementPublicUrl);
    }

    //点击隐私协议
    public void skipToPersonalPrivacyUrl() {
        KuroSdkManager.openUrl(ConfigDataSource.getRemoteConfig().PersonalPrivacyUrl);
    }

    //点击儿童隐私协议
    public void skipToChildPrivacyUrl() {
        KuroSdkManager.openUrl(ConfigDataSource.getRemoteConfig().ChildPrivacyUrl);
    }

    //点击第三方信息共享清单
    public void skipToSdkListUrl() {
        KuroSdkManager.openUrl(ConfigDataSource.getRemoteConfig().SdkListUrl);
    }

    //点击个人信息收集与使用清单
    public void skipToPersonalListUrl() {
        KuroSdkManager.openUrl(ConfigDataSource.getRemoteConfig().PersonalListUrl);
    }

    //点击icp
    public void skipToIcpUrl() {
        KuroSdkManager.openUrl(ConfigDataSource.getRemoteConfig().IcpUrl);
    }




}
