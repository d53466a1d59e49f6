package com.norvovex.zennorio.module.main.login;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.kr.android.core.api.KrImp;
import com.kr.android.core.constant.UpdateRoleInfoScene;
import com.kr.android.core.listener.ILoginListener;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.model.user.UserInfo;
import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;
import com.norvovex.zennorio.architecture.viewModel.ViewModelData;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.KrSdkDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.Interface.IFetchRemoteConfig;
import com.norvovex.zennorio.define.bean.MaintainConfig;
import com.norvovex.zennorio.define.bean.OpUpdateInfoConfig;
import com.norvovex.zennorio.define.bean.RemoteConfig;
import com.norvovex.zennorio.define.bean.SdkUserBean;
import com.norvovex.zennorio.define.bean.ServerUserBean;
import com.norvovex.zennorio.define.bean.UpdateVersionBean;
import com.norvovex.zennorio.network.NetworkManager;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.request.LoginBody;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.LoginResponse;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.norvovex.zennorio.sdk.base.ICloudSdk;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;
import com.norvovex.zennorio.utils.VersionUtil;

import java.util.HashMap;

/**
 * Login screen state: loads the remote config from the CDN list, offers app updates, starts the
 * cloud SDK, then signs in through the account SDK and the game server (Login/Login). A server
 * maintenance answer (304/305) shows the CDN's maintenance notice.
 */
public class LoginViewModel extends BaseViewModel {
    /**
     * onClickLogin blocks a second start only while serverLoginState is Logging. A repeated SDK
     * login just moves sdkLoginState again.
     */
    public ViewModelData<ELoginState> sdkLoginState = new ViewModelData<>(ELoginState.Default);
    public ViewModelData<ELoginState> serverLoginState = new ViewModelData<>(ELoginState.Default);
    public ViewModelData<HttpErrorBean> mHttpError = new ViewModelData<>();
    public ViewModelData<MaintainConfig> mMaintainConfig = new ViewModelData<>();
    /**
     * Names what is loading; the empty string means nothing is (never null, the view calls
     * isEmpty on it).
     */
    public ViewModelData<String> bLoading = new ViewModelData<>("");
    public ViewModelData<UpdateVersionBean> bNeedUpdateVersion = new ViewModelData<>();
    public ViewModelData<Boolean> bRemoteConfigFail = new ViewModelData<>(false);
    public ViewModelData<Boolean> bPlatformServiceInitFail = new ViewModelData<>(false);
    public ViewModelData<Boolean> bNetConnected = new ViewModelData<>(true);

    @Override
    protected void onInit() {
        // The login screen shows when nobody is signed in: at start and after a logout.
        AppDataSource.getInstance().setSdkUser(null);
        AppDataSource.getInstance().setServerUser(null);
        fetchRemoteConfig();
    }

    /**
     * Loads the remote config again from the first CDN of the environment in use; the retry of a
     * failed load, since a plain fetch would go on from the CDN that failed last.
     */
    public void changeEnvironment() {
        ConfigDataSource.reset();
        fetchRemoteConfig();
    }

    /**
     * Starts the cloud SDK (and the second provider in multi-vendor mode) for the loaded config; a
     * failure offers a retry.
     */
    public void initPlatformService() {
        RemoteConfig remoteConfig = ConfigDataSource.getRemoteConfig();
        // Error texts by provider: code 0 is the fallback for codes without their own text.
        HashMap<String, SparseArray<String>> errorMsgs = new HashMap<>();
        String fallback = mContext.getString(R.string.cloudSdk_error_default);
        for (String provider : new String[]{KRCloudSdk.WL, KRCloudSdk.HS}) {
            SparseArray<String> msgs = new SparseArray<>();
            msgs.put(0, fallback);
            errorMsgs.put(provider, msgs);
        }
        KRCloudSdk.getInstance(MyApplication.Instance).init(errorMsgs, ConfigDataSource.getEnvironment(),
                remoteConfig.isOpenMoreGame(), new ICloudSdk.InitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("knight", "cloud sdk init success");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.e("knight", "cloud sdk init fail, code: " + errCode + ", msg: " + errMsg);
                        bPlatformServiceInitFail.set(true);
                    }
                });
    }

    /**
     * The login button: account SDK login first, then the game server login with its user.
     */
    public void onClickLogin() {
        // With no network, only bNetConnected changes and nothing else starts.
        if (!checkNetwork()) {
            return;
        }
        // Without a config, the tap only restarts loading from the first CDN, and the player taps
        // again once it is in. This also keeps reportRole from reading a config that is not there.
        if (!ConfigDataSource.isRemoteConfigReady()) {
            changeEnvironment();
            return;
        }
        // A server login in flight finishes first; the SDK login may be asked again, the SDK keeps
        // only the latest request.
        if (serverLoginState.get().getValue() == ELoginState.Logging) {
            return;
        }
        sdkLoginState.set(ELoginState.Logging);
        KuroSdkManager.getInstance().login(mContext, new ILoginListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i("knight sdklogin", "Success, uid: " + userInfo.getUid());
                // This is stored before serverLogin, which builds its LoginBody from getSdkUser().
                // The device id comes from the local store, not from the SDK.
                AppDataSource.getInstance().setSdkUser(new SdkUserBean(userInfo, LocalDataSource.getInstance().getDeviceId()));
                sdkLoginState.set(ELoginState.Success);
                serverLogin();
            }

            @Override
            public void onCancel() {
                Log.i("knight sdklogin", "Cancel");
                // A cancel or failure leaves the server login untouched.
                sdkLoginState.set(ELoginState.Cancel);
            }

            @Override
            public void onFailed(String errorMsg) {
                Log.e("knight sdklogin", "Fail: " + errorMsg);
                sdkLoginState.set(ELoginState.Fail);
            }
        });
    }

    private boolean checkNetwork() {
        boolean isConnected = NetworkManager.getIsConnected();
        // This is set on every check, so a later check with the network back clears the view's
        // offline state.
        bNetConnected.set(isConnected);
        return isConnected;
    }

    private void fetchRemoteConfig() {
        if (!checkNetwork()) {
            return;
        }
        // It is cleared in both callbacks, so the loading text never outlives the fetch.
        bLoading.set("RemoteConfig");
        ConfigDataSource.fetchConfig(mContext, new IFetchRemoteConfig<RemoteConfig>() {
            @Override
            public void onSuccess(RemoteConfig remoteConfig) {
                bLoading.set("");
                // This runs before any server call, since serverLogin sends through
                // RemoteDataSource.getService().
                RemoteDataSource.initService();
                checkAppVersion(remoteConfig);
                // This runs whatever checkAppVersion decides, so an update prompt does not hold
                // back the cloud SDK.
                initPlatformService();
            }

            @Override
            public void onFail() {
                bLoading.set("");
                bRemoteConfigFail.set(true);
            }
        });
    }

    /**
     * An app older than FoUpdateVerAnd must update (the prompt can't be closed); one older than
     * OpUpdateVerAnd is offered the update at most once per OpUpdateCD milliseconds. The texts and
     * the link come from the update info file, else the built-in texts and AppUrlAndroid.
     */
    private void checkAppVersion(RemoteConfig remoteConfig) {
        // This is final because both callbacks below read it. A forced update skips the cooldown
        // and records no show time.
        final boolean forced = !TextUtils.isEmpty(remoteConfig.FoUpdateVerAnd)
                && VersionUtil.checkVersion(remoteConfig.FoUpdateVerAnd);
        if (!forced) {
            if (TextUtils.isEmpty(remoteConfig.OpUpdateVerAnd) || !VersionUtil.checkVersion(remoteConfig.OpUpdateVerAnd)) {
                return;
            }
            // A missing OpUpdateCD means no cooldown, so the optional prompt comes at every config
            // load. Example: with OpUpdateCD 3600000 and the prompt last shown 1800000 ms ago,
            // 1800000 < 3600000, so there is no prompt.
            long cd = remoteConfig.OpUpdateCD == null ? 0 : remoteConfig.OpUpdateCD;
            long now = System.currentTimeMillis();
            if (now - LocalDataSource.getInstance().getOpUpdateShowTime() < cd) {
                return;
            }
            // The time is recorded before the info fetch, so the cooldown starts even if that
            // fetch fails; the prompt still shows then.
            LocalDataSource.getInstance().setOpUpdateShowTime(now);
        }
        ConfigDataSource.fetchOpUpdateInfoConfig(new IFetchRemoteConfig<OpUpdateInfoConfig>() {
            @Override
            public void onSuccess(OpUpdateInfoConfig info) {
                String title = "";
                String content = "";
                // Only the zhHans texts are read; without them, title and content stay empty.
                if (info.languageConfig != null && info.languageConfig.zhHans != null) {
                    title = info.languageConfig.zhHans.title;
                    content = info.languageConfig.zhHans.content;
                }
                String updateUrl = "";
                String packageId = KrSdkDataSource.getInstance(MyApplication.Instance).getConfigValue("KR_PKG_ID");
                if (info.packageConfig != null) {
                    // The first entry whose packageId equals KR_PKG_ID gives the link; with no
                    // match, the link stays empty.
                    for (OpUpdateInfoConfig.PackageConfig packageConfig : info.packageConfig) {
                        if (TextUtils.equals(packageConfig.packageId, packageId)) {
                            updateUrl = packageConfig.updateUrl;
                            break;
                        }
                    }
                }
                bNeedUpdateVersion.set(new UpdateVersionBean(forced, title, content, updateUrl));
            }

            @Override
            public void onFail() {
                // The update is still offered, with empty texts and link, so a failed info fetch
                // never skips a forced update.
                bNeedUpdateVersion.set(new UpdateVersionBean(forced, "", "", ""));
            }
        });
    }

    private void serverLogin() {
        // Setting Logging here makes onClickLogin ignore taps until the answer comes.
        serverLoginState.set(ELoginState.Logging);
        bLoading.set("ServerLogin");
        LoginBody loginBody = new LoginBody(AppDataSource.getInstance().getSdkUser(), LocalDataSource.getInstance().getPushCID());
        RetrofitFactory.Subscribe(RemoteDataSource.getService().login(loginBody), new RetrofitObserver<LoginResponse>() {
            @Override
            protected void onSuccess(LoginResponse response) {
                ServerUserBean serverUser = response.getData();
                if (serverUser == null) {
                    // A success without data takes the failure path, so the state ends as Fail and
                    // an error is shown.
                    onFail(new HttpErrorBean(mContext.getString(R.string.dialogTips_content_http_null_data)));
                    return;
                }
                // The user is stored before the state turns Success, so whatever reacts to Success
                // finds the server user.
                AppDataSource.getInstance().setServerUser(serverUser);
                reportRole(serverUser);
                serverLoginState.set(ELoginState.Success);
            }

            @Override
            protected void onFail(HttpErrorBean error) {
                Log.e("knight", "server login fail: " + error.getCode() + ", " + error.getMsg());
                serverLoginState.set(ELoginState.Fail);
                // On maintenance, the notice replaces the error dialog; mHttpError is set only
                // when the notice can't be loaded.
                if (error.bMaintaining()) {
                    showMaintaining(error);
                } else {
                    mHttpError.set(error);
                }
            }

            @Override
            protected void onFinally() {
                // This runs after success and failure alike, so the loading text is always
                // cleared.
                bLoading.set("");
            }
        });
    }

    /**
     * The notice comes from the CDN's maintenance file; without it the server's error is shown.
     */
    private void showMaintaining(HttpErrorBean error) {
        ConfigDataSource.fetchMaintainConfig(new IFetchRemoteConfig<MaintainConfig>() {
            @Override
            public void onSuccess(MaintainConfig maintainConfig) {
                mMaintainConfig.set(maintainConfig);
            }

            @Override
            public void onFail() {
                mHttpError.set(error);
            }
        });
    }

    /**
     * Tells the account SDK which player signed in (the player id the server gave).
     */
    private void reportRole(ServerUserBean serverUser) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(serverUser.getUniqueIdTrim());
        // The config is loaded at this point, because onClickLogin starts no login before
        // isRemoteConfigReady.
        roleInfo.setServerId(ConfigDataSource.getRemoteConfig().ServerId);
        KrImp.getInstance().updateRoleInfo(roleInfo, UpdateRoleInfoScene.LOGIN);
    }
}
