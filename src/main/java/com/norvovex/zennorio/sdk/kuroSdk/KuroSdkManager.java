/*
 * Wraps the KrImp SDK singleton. init() forwards activity lifecycle events to KrImp and starts
 * KrImp initialization from a created activity once the user has agreed to the protocol. Login and
 * notice setup requested before that finishes are parked in one pending slot each, and doAfterInit
 * replays them and installs the login, logout and kick listeners. Login results go to a single
 * callback that is consumed by one result. Logout results fan out to a listener set whose removals
 * during dispatch are deferred. Static helpers open notices, web pages, the user center and
 * customer service with common query parameters and a session key.
 */
package com.norvovex.zennorio.sdk.kuroSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.igexin.sdk.PushManager;
import com.kr.android.core.api.KrImp;
import com.kr.android.core.listener.IInitListener;
import com.kr.android.core.listener.IKickListener;
import com.kr.android.core.listener.ILoginListener;
import com.kr.android.core.listener.ILogoutListener;
import com.kr.android.core.listener.IOpenPostWebViewListener;
import com.kr.android.core.listener.IinitializePostWebViewListener;
import com.kr.android.core.model.CustomerServiceParams;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.model.user.UserInfo;
import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.KrSdkDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.QueryEnterGameBeginTimeResponse;
import com.norvovex.zennorio.utils.JsonUtils;
import com.norvovex.zennorio.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class KuroSdkManager {

    private static final String TAG = KuroSdkManager.class.getSimpleName();
    private static final KuroSdkManager sInstance = new KuroSdkManager();

    /**
     * Initing is set while KrImp.init is running, Inited after its success, and Default again
     * after a failure so a later activity creation retries.
     */
    enum InitState
    {
        Default,
        Initing,
        Inited
    }
    private InitState bKrImpInited = InitState.Default;

    /**
     * Logout listeners, plus the removals requested while the set is being iterated; the flag is
     * true only during that iteration.
     */
    private Set<ILogoutListener> mLogoutCallbacks = new HashSet<>();
    private Set<ILogoutListener> mLogoutCallbacksIllegal = new HashSet<>();
    private boolean bLogoutCallbacksIllegal = false;
    /**
     * Each pending slot holds one value, so a second request made before initialization replaces
     * the first.
     */
    private ILoginListener mLoginCallback;
    private InitCallBack mInitCallback;
    private InitCallBack mInitPostAfterInit;
    private INoticeRedCallBack mNoticeRed;

    private KuroSdkManager() {
    }

    public static KuroSdkManager getInstance() {
        return sInstance;
    }

    public void init(Application app) {
        Log.i("knight krsdk", "init");

        if (!TextUtils.isEmpty(Constant.zennoRioConfig.fontPath))
            KrImp.getInstance().setFontPath(1, Constant.zennoRioConfig.fontPath);

        // The callback object registered here stays registered for the application's lifetime, so
        // every activity's events reach KrImp.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Without protocol agreement neither initialization nor KrImp.onCreate happens for
                // this activity, while the other lifecycle events are still forwarded.
                if (!KrImp.getInstance().getIsAgreeProtocol(activity)) return;

                KuroSdkManager.getInstance().initKrImp(activity);
                KrImp.getInstance().onCreate(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                KrImp.getInstance().onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                KrImp.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                KrImp.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                KrImp.getInstance().onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                KrImp.getInstance().onSaveInstanceState(activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                KrImp.getInstance().onDestroy(activity);
            }
        });
    }

    private void initKrImp(Context ctx) {
        if (!KrImp.getInstance().getIsAgreeProtocol(ctx)) return;
        // Only the Inited state short-circuits; after a failure the state is back to Default and
        // the next created activity tries again.
        if (bKrImpInited == InitState.Inited) return;

        bKrImpInited = InitState.Initing;
        Log.i("knight krsdk", "KrImp Initing");

        // Push setup runs only when the gt config entry is enabled, and it runs before KrImp.init.
        if (Constant.zennoRioConfig.gt.enable) {
            PushManager.getInstance().preInit(ctx);
            PushManager.getInstance().initialize(ctx);
        }

        KrImp.getInstance().setInitListener(new IInitListener() {
            @Override
            public void onSuccess() {
                bKrImpInited = InitState.Inited;
                Log.i("knight krsdk", "KrImp Inited");

                // The Handler is bound to the looper of the thread delivering onSuccess, so
                // doAfterInit runs there 10 ms later, after this listener has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doAfterInit();
                    }
                }, 10);
            }

            @Override
            public void onFailed(String msg) {
                bKrImpInited = InitState.Default;
                Log.i("knight krsdk", "KrImp Inited fail");
            }
        });
        KrImp.getInstance().init(ctx);
    }

    /**
     * Runs the parked init callback (login) and then the parked notice callback, clearing each so
     * it fires once, and then installs the SDK listeners.
     */
    private void doAfterInit(){
        Log.i("knight krsdk", "doInit");
        if (null != mInitCallback){
            mInitCallback.onSuccess();
            mInitCallback = null;
        }

        if (null != mInitPostAfterInit){
            mInitPostAfterInit.onSuccess();
            mInitPostAfterInit = null;
        }

        KrImp.getInstance().setLoginListener(new ILoginListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i("knight krsdk", "Login onSuccess");
                // The login callback is cleared after any of the three outcomes, so a new login()
                // call must supply it again.
                if (mLoginCallback != null){
                    mLoginCallback.onSuccess(userInfo);
                    mLoginCallback = null;
                }
            }

            @Override
            public void onFailed(String msg) {
                Log.i("knight krsdk", "Login onFailed");
                if (mLoginCallback != null){
                    mLoginCallback.onFailed(msg);
                    mLoginCallback = null;
                }
            }

            @Override
            public void onCancel() {
                Log.i("knight krsdk", "Login onCancel");
                if (mLoginCallback != null) {
                    mLoginCallback.onCancel();
                    mLoginCallback = null;
                }
            }
        });

        KrImp.getInstance().setLogoutListener(new ILogoutListener() {
            @Override
            public void onSuccess() {
                Log.e("knight krsdk", "logout suc");
                // While the flag is set, removeLogoutCallback only queues removals, so a listener
                // that unregisters itself inside onSuccess does not modify the HashSet under
                // iteration, which would throw ConcurrentModificationException.
                bLogoutCallbacksIllegal = true;
                for (ILogoutListener e : mLogoutCallbacks) {
                    e.onSuccess();
                }
                bLogoutCallbacksIllegal = false;
                // The queued removals are applied only after the loop finishes.
                validateLogoutCallback();
            }

            @Override
            public void onFailed(String msg) {
                Log.e("knight krsdk", "logout fail");
                bLogoutCallbacksIllegal = true;
                for (ILogoutListener e : mLogoutCallbacks) {
                    e.onFailed(msg);
                }
                bLogoutCallbacksIllegal = false;
                validateLogoutCallback();
            }
        });

        KrImp.getInstance().setKickListener(new IKickListener() {
            @Override
            public void onKick(int code, String msg){
                Log.i("knight krsdk", "kick, code: " + code + ", msg:"+ msg);
                // A kick code of 0 is answered with "1"; any other code is answered with "-1".
                if (0 == code) {
                    //成功的处理
                    KrImp.getInstance().notifyKickResult("1");
                } else {
                    //失败的处理
                    KrImp.getInstance().notifyKickResult("-1");
                }
            }
        });
    }

    /**
     * Sends a RoleInfo carrying only the user's uid as the role id, with update type 1.
     */
    private void updateRoleInfo(UserInfo userinfo) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(userinfo.getUid());
        KrImp.getInstance().updateRoleInfo(roleInfo, 1);
    }

    private void doInitPostWebView(){
        InitNoticeParam initNoticeParam = new InitNoticeParam();
        initNoticeParam.language = "zh-Hans";
        initNoticeParam.serverId = ConfigDataSource.getRemoteConfig().ServerId;
        // The player id is set only when a server user exists; otherwise it stays null in the
        // JSON.
        if (!AppDataSource.getInstance().isServerUserEmpty()) initNoticeParam.playerId = AppDataSource.getInstance().getServerUser().getUniqueIdTrim();
        initNoticeParam.cdn = ConfigDataSource.getRemoteConfig().NoticeUrls;
        String jsonData = JsonUtils.toJson(initNoticeParam);
        Log.i("knight", "初始化公告， param: " + jsonData);
        KrImp.getInstance().initializePostWebView(jsonData, new IinitializePostWebViewListener() {
            @Override
            public void onPostWebViewData(int code, String data) {
                // A non-zero code ends the handling here, so mNoticeRed is not called.
                if (code != 0){
                    Log.e("knight", "公告红点回调失败， code:" + code);
                    return;
                }

                Log.i("knight", "公告红点回调，" + " data:" + data);
                try {
                    JSONObject jData = new JSONObject(data);
                    // A missing or non-boolean showRed throws JSONException, which is caught
                    // below, so neither notice callback fires.
                    boolean noticeRed = jData.getBoolean("showRed");
                    if (mNoticeRed != null){
                        // The raw data is delivered before the boolean flag.
                        mNoticeRed.onMsg(data);
                        mNoticeRed.onChange(noticeRed);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void onConfigurationChanged(Context ctx, Configuration newConfig) {
        KrImp.getInstance().onConfigurationChanged(ctx, newConfig);
    }

    public void login(final Context ctx, ILoginListener callback){
        mLoginCallback = callback;
        // Before initialization, the login is deferred to doAfterInit through mInitCallback, which
        // it overwrites.
        if (bKrImpInited == InitState.Inited)
            KrImp.getInstance().login(ctx);
        else
            mInitCallback = new InitCallBack() {
                @Override
                public void onSuccess() {
                    KrImp.getInstance().login(ctx);
                }
            };
    }

    /**
     * The backing HashSet ignores a listener that is already registered.
     */
    public void setLogoutCallback(ILogoutListener callback){
        mLogoutCallbacks.add(callback);
    }

    /**
     * During logout dispatch, the removal is only queued and is applied by validateLogoutCallback
     * after the loop.
     */
    public void removeLogoutCallback(ILogoutListener callback){
        if (bLogoutCallbacksIllegal){
            mLogoutCallbacksIllegal.add(callback);
        }else {
            mLogoutCallbacks.remove(callback);
        }
    }
    private void validateLogoutCallback(){
        for (ILogoutListener e: mLogoutCallbacksIllegal){
            mLogoutCallbacks.remove(e);
        }
        mLogoutCallbacksIllegal.clear();
    }

    /**
     * The callback is stored even when initialization is pending, and mInitPostAfterInit runs
     * doInitPostWebView after the login slot in doAfterInit.
     */
    public void initNotice(INoticeRedCallBack callBack){
        mNoticeRed = callBack;
        if (bKrImpInited == InitState.Inited)
            doInitPostWebView();
        else
            mInitPostAfterInit = new InitCallBack() {
                @Override
                public void onSuccess() {
                    doInitPostWebView();
                }
            };
    }

    /**
     * Requires a server user, then either opens the first configured notice URL in a web view or
     * asks KrImp to show its own notice page.
     */
    public static void openNotice(){
        if (AppDataSource.getInstance().isServerUserEmpty()){
            Log.e("knight", "公告不可用");
            return;
        }
        if (Constant.zennoRioConfig.noticeType.equals("webView")) {
            List<String> urls = ConfigDataSource.getRemoteConfig().NoticeUrls;
            // Only the first URL is used, and it must be non-empty and the remote config ready,
            // otherwise only an error is logged.
            if (ConfigDataSource.isRemoteConfigReady() && urls != null && !urls.isEmpty() && !TextUtils.isEmpty(urls.get(0))){
                String url = formatNoticeUrl(urls.get(0));
                // The web view opens with an empty title, landscape and transparent, and
                // openWebView appends the common query parameters.
                openWebView(new OpenWebViewParam("", url, true, true));
            }else{
                Log.e(TAG, "远端配置拉取失败，无有效公告Url配置");
            }
            return;
        }

        // The SDK notice page is used for any noticeType other than "webView"; its player id comes
        // from the server user checked above.
        OpenNoticeParam param = new OpenNoticeParam();
        param.language = "zh-Hans";
        param.type = "cn";
        param.playerId = AppDataSource.getInstance().getServerUser().getUniqueIdTrim();
        String jsonData = JsonUtils.toJson(param);
        Log.i("knight", "打开公告， param: " + jsonData);
        KrImp.getInstance().openPostWebView(jsonData, new IOpenPostWebViewListener() {
            @Override
            public void onPostWebViewData(int code, String data) {
                if (code == 0)
                    Log.d("knight", "打开公告成功");
                else
                    Log.d("knight", "打开公告失败, code: " + code);
            }
        });
    }

    /**
     * Replaces the placeholders literally, so "a=${platform}&b=${deviceId}" becomes "a=1&b="
     * followed by Build.MODEL; the channel id is turned into a string by concatenation.
     */
    private static String formatNoticeUrl(String url) {
        url = url.replace("${deviceId}", Build.MODEL);
        url = url.replace("${appChannelId}", Constant.zennoRioConfig.appChannelId);
        url = url.replace("${channelId}", KrImp.getInstance().getChannelInfo().getChannelId() + "");
        url = url.replace("${platform}", "1");

        return url;
    }

    public static void openUserCenter(){
        if (false == KrImp.getInstance().isUserCenterAvailable()){
            Log.e("knight", "sdk账号中心不可用");
            return;
        }
        KrImp.getInstance().showUserCenter();
    }

    public static void openWebView(OpenWebViewParam param){
        // The URL passes through addCommonQuery before KrImp receives it, together with the other
        // four fields of the parameter.
        KrImp.getInstance().openWebView(param.title, addCommonQuery(param.url), param.isLandscape, param.transparent, param.webAccelerated);
    }

    /**
     * Adds client_entry=1 plus the package and channel ids read from the KrSdk config.
     */
    private static String addCommonQuery(String url){
        if (TextUtils.isEmpty(url)) return url;
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("client_entry", "1");
        queryParams.put("packageId_cloud", KrSdkDataSource.getInstance(MyApplication.Instance).getConfigValue("KR_PKG_ID"));
        queryParams.put("channelId_cloud", KrSdkDataSource.getInstance(MyApplication.Instance).getConfigValue("KR_CHANNEL_ID"));

        String appendedUrl = UrlUtils.appendMultipleParameters(url, queryParams);
        // If the appended URL fails URLUtil.isValidUrl, the original URL is returned unchanged.
        if (URLUtil.isValidUrl(appendedUrl)) url = appendedUrl;

        return url;
    }

    public static void openUrl(String url) {
        if (url == null || url.isEmpty()) {
            Log.e("knight", "打开外部网页，Url为空");
            return;
        }
        KrImp.getInstance().openURL(addCommonQuery(url));
    }

    public static void openCustomerServiceInGame(OpenCustomerServiceParam param){
        // Called from the game, it always requests a real session key rather than the "Empty"
        // marker.
        openCustomerService(param.toSdkCustomerServiceParams(), false);
    }

    public static void openCustomerServiceInApp(boolean useEmptySessionKey){
        if (AppDataSource.getInstance().isServerUserEmpty()) {
            Log.e("knight", "客服不可用");
            return;
        }
        CustomerServiceParams customerServiceParams = new CustomerServiceParams();
        // The parameters mark a logged-in user with from set to 2 and a landscape layout, and use
        // the server user's trimmed unique id as the role id.
        customerServiceParams.setIsLogin(1);
        customerServiceParams.setFrom(2);
        customerServiceParams.setIsLandscape(true);
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(AppDataSource.getInstance().getServerUser().getUniqueIdTrim());
        customerServiceParams.setRoleInfo(roleInfo);
        openCustomerService(customerServiceParams, useEmptySessionKey);
    }

    /**
     * Nothing is shown unless KrImp reports customer service available and refreshSessionKey
     * invokes its callback.
     */
    private static void openCustomerService(CustomerServiceParams customerServiceParams, boolean useEmptySessionKey){
        if (false == KrImp.getInstance().isCustomerServiceAvailable()){
            Log.e("knight", "sdk客服不可用");
            return;
        }
        refreshSessionKey(useEmptySessionKey, (sessionKey) -> {
            // The session key is wrapped as one extends entry with key and label both "SessionId",
            // then serialized to JSON into the params.
            KuroSdkManager.CustomerServiceExtendsInfo required = new KuroSdkManager.CustomerServiceExtendsInfo();
            required.data.add(new KuroSdkManager.CustomerServiceExtendsInfo.ExtendsData("SessionId", sessionKey, "SessionId"));
            customerServiceParams.setExtendsInfo(JsonUtils.toJson(required));

            Log.i("knight", "打开客服, param: " + JsonUtils.toJson(customerServiceParams));
            KrImp.getInstance().showCustomerService(customerServiceParams);
            return true;
        });
    }



    /**
     * Delivers a session key to result through one of three routes: the literal "Empty" when
     * requested, a cached key, or a key fetched from the server and then cached.
     */
    private static void refreshSessionKey(boolean useEmptySessionKey, Function1<String, Boolean> result) {
        if (useEmptySessionKey) {
            result.invoke("Empty");
            return;
        }

        // If the remote data source is not ready, result is never invoked, so the caller's action
        // does not happen.
        if (!RemoteDataSource.isReady()) return;

        String sessionKey = LocalDataSource.getInstance().getSessionKey();
        // A cached value of "Empty" is treated as missing and triggers a fetch.
        if (!TextUtils.isEmpty(sessionKey) && !Objects.equals(sessionKey, "Empty")) {
            result.invoke(sessionKey);
            return;
        }
        RetrofitFactory.Subscribe(RemoteDataSource.getService().queryEnterGameBeginTime(), new RetrofitObserver<QueryEnterGameBeginTimeResponse>() {
            @Override
            protected void onSuccess(QueryEnterGameBeginTimeResponse queryEnterGameBeginTimeResponse) {
                // An empty key in the response, or a request failure, leaves result uninvoked and
                // the cache untouched.
                if (!TextUtils.isEmpty(queryEnterGameBeginTimeResponse.getData().getSessionKey())) {
                    LocalDataSource.getInstance().setSessionKey(queryEnterGameBeginTimeResponse.getData().getSessionKey());
                    result.invoke(queryEnterGameBeginTimeResponse.getData().getSessionKey());
                }
            }

            @Override
            protected void onFail(HttpErrorBean httpErrorBean) {

            }
        });
    }

    /**
     * Serialized by JsonUtils as the argument to openPostWebView.
     */
    public static class OpenNoticeParam {
        public String language;
        public String type;
        public String playerId;
    }

    /**
     * Serialized by JsonUtils for initializePostWebView; cdn defaults to an empty list but is
     * replaced by the remote NoticeUrls.
     */
    public static class InitNoticeParam {
        public String language;

        public String serverId;

        public String playerId;

        public ArrayList<String> cdn = new ArrayList<>();
    }

    /**
     * Serialized into CustomerServiceParams' extends info as a list of key, value and label
     * entries.
     */
    public static class CustomerServiceExtendsInfo {
        public static class ExtendsData {
            public String key;
            public String value;
            public String label;

            public ExtendsData(String key, String value, String label) {
                this.key = key;
                this.value = value;
                this.label = label;
            }
        }

        public ArrayList<ExtendsData> data = new ArrayList<>();
    }
}
