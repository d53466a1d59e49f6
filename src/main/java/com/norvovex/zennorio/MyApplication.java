package com.norvovex.zennorio;

import android.app.Application;

import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.network.NetworkManager;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;

/**
 * Process entry: keeps the application instance and starts the app's parts in dependency order
 * (asset config first, since the others read it).
 */
public class MyApplication extends Application {

    /**
     * Set at the start of onCreate, before any part starts, so their init code can already read
     * it.
     */
    public static MyApplication Instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Instance = this;

        Constant.init(this);
        LocalDataSource.getInstance().init(this);
        NetworkManager.Init(this);
        KuroSdkManager.getInstance().init(this);
        ConfigDataSource.init();
    }
}
