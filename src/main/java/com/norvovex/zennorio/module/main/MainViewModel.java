/*
 * Holds the main screen's network, background-index and logout state, and ties the screen's
 * lifetime to the SDK session. onInit requests background index 0 and registers a logout listener
 * with KuroSdkManager. onCleared logs out through KrImp and removes that same listener. downloadBg
 * publishes an index only when ConfigDataSource accepts it and the network is connected.
 */
package com.norvovex.zennorio.module.main;

import android.util.Log;

import com.kr.android.core.api.KrImp;
import com.kr.android.core.listener.ILogoutListener;
import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;
import com.norvovex.zennorio.architecture.viewModel.ViewModelData;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.network.NetworkManager;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;

public class MainViewModel extends BaseViewModel {
    public ViewModelData<Boolean> bNetConnected = new ViewModelData<>(true);
    /**
     * Stays -1 until downloadBg publishes an accepted index.
     */
    public ViewModelData<Integer> bgCdnIndex = new ViewModelData<>(-1);      // cdn index

    /**
     * 手动退出
     */
    public ViewModelData<Boolean> bLogout = new ViewModelData<>(false);
    /**
     * sdk退出成功
     */
    public ViewModelData<Boolean> bAfterSdkLogout = new ViewModelData<>(false);
    @Override
    protected void onInit() {
        downloadBg(0);
        Log.i("knight MainViewModel", "onInit");
        initSdkListener();
    }
    @Override
    protected void onCleared() {
        Log.i("knight krsdk", "logout MainViewModel");
        // 只要从MainActivity退出,就执行登出逻辑
        KrImp.getInstance().logout(mContext);
        // Removal passes the same instance that initSdkListener registered, so this field must not
        // be reassigned.
        KuroSdkManager.getInstance().removeLogoutCallback(mLogoutListener);
    }
    private void initSdkListener() {
        Log.i("knight krsdk", "initSdkListener MainViewModel");
        KuroSdkManager.getInstance().setLogoutCallback(mLogoutListener);
    }

    private ILogoutListener mLogoutListener = new ILogoutListener() {
        @Override
        public void onSuccess() {
            Log.i("knight krsdk", "logout suc, " + "MainViewModel: " + bAfterSdkLogout.get().getValue());
            bAfterSdkLogout.setDifferent(true);
        }
        // Failures are ignored, which leaves bAfterSdkLogout unchanged.
        @Override
        public void onFailed(String msg) {
        }
    };

    public void downloadBg(int index) {
        // The index is checked before the network, so an index past the last CDN ends a retry
        // chain without touching bNetConnected.
        if(!ConfigDataSource.isBgBaseUrlIndexValid(index)) {
            return;
        }
        if(!checkNetwork()){
            return;
        }

        bgCdnIndex.set(index);
    }
    /**
     * Each call refreshes bNetConnected, so observers also see a failed check.
     */
    private boolean checkNetwork() {
        boolean isConnected = NetworkManager.getIsConnected();
        bNetConnected.set(isConnected);
        return  isConnected;
    }

}
