/*
 * Host-side entry point that fronts a game plugin which may not be loaded yet. Loading the class
 * registers protocol implementations with WLCGProtocolService, which init, saveGameParams and
 * requestTenantConfig later look up. init, run in the init process only, stores the application
 * and tenant key, starts the network and config services, and installs the plugin asynchronously.
 * Most façade methods call the loaded WLCGGame directly when isGameReady holds and otherwise queue
 * a matching task on listenerHub. Session-only calls are dropped instead. Crash-reporter settings
 * follow the same split: applied to crashCatch when it exists, queued as pending tasks on
 * crashReporter when it does not.
 */
package com.eldanex.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.text.TextUtils;

import com.obrevo.bussiness.config.StaticConfigManager;
import com.obrevo.bussiness.config.service.HandleBroadcastReceiverProtocol;
import com.obrevo.bussiness.config.service.WLCGKuroTenantConfigProtocol;
import com.obrevo.bussiness.config.service.WLCGPingConfigProtocol;
import com.obrevo.bussiness.config.service.impl.HandleBroadcastReceiverImpl;
import com.obrevo.bussiness.config.service.impl.WLCGKuroTenantConfigImpl;
import com.obrevo.bussiness.config.service.impl.WLCGPingConfigImpl;
import com.obrevo.file_downloader.FileTransferUtils;
import com.obrevo.solid.entity.DeviceWhiteEntity;
import com.obrevo.solid.entity.TenantConfigEntity;
import com.obrevo.utils.WLCGAsyncTask;
import com.obrevo.utils.WLCGGsonUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.network.NetworkFactory;
import com.obrevo.utils.prototol.AppActivityStateProtocol;
import com.obrevo.utils.prototol.GameSchemeEnum;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.obrevo.utils.prototol.impl.AppActivityStateImpl;
import com.eldanex.bridge.WLCGGame;
import com.eldanex.bridge.crashsdk.ICrashCatch;
import com.eldanex.bridge.entity.GenericMethodEnum;
import com.eldanex.bridge.entity.MeasureSpeedConfigEnum;
import com.eldanex.bridge.entity.StartGameEntity;
import com.eldanex.bridge.listener.CheckPlayPerformanceListener;
import com.eldanex.bridge.listener.DownloadWithPlayListener;
import com.eldanex.bridge.listener.IWeChatFunCallback;
import com.eldanex.bridge.listener.ResultCallBackListener;
import com.eldanex.bridge.listener.WLCGListener;
import com.obrevo.solid.abs.IWeChatFactor;
import com.obrevo.solid.callback.InitListener;
import com.obrevo.solid.entity._enum.CodecTypeEnum;
import com.obrevo.solid.entity.constant.WLCGSDKUrlConstant;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;
import com.well_link.shadow.core.common.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

import plugin.update.FullPackageUpdater;
import plugin.update.PluginUpdateChecker;
import plugin.update.PluginInfoReporter;
import plugin.update.VersionListRequest;
import plugin.update.GameEventProtocol;
import plugin.update.UpdateActionProtocol;
import plugin.update.StoreInfoProvider;
import plugin.update.PluginUpdateActionImpl;
import plugin.update.UrlProtocol;

import app.plugin.util.ShadowLoggerFactory;
import app.plugin.util.PluginUtils;

import zennorio.bridge.ZennoRioHolder;
import zennorio.bridge.InitIdleHandler;
import zennorio.bridge.StaticConfigCallback;
import zennorio.bridge.BroadcastEventForwarder;
import zennorio.bridge.InitTask;
import zennorio.bridge.GenericMethodTask;
import zennorio.bridge.InstallPluginsTask;
import zennorio.bridge.TenantConfigCallback;
import zennorio.bridge.GetNodeListTask;
import zennorio.bridge.GetNodeListByGameIdTask;
import zennorio.bridge.GetOptimalNodeTask;
import zennorio.bridge.GetOptimalNodeByGameIdTask;
import zennorio.bridge.GetOptimalNodeWithConfigTask;
import zennorio.bridge.StartGameTask;
import zennorio.bridge.OpenAutoReconnectServerTask;
import zennorio.bridge.OpenAutoReconnectServerWithParamsTask;
import zennorio.bridge.OpenDebugTask;
import zennorio.bridge.OpenSensorTask;
import zennorio.bridge.OpenTouchForSurfaceViewTask;
import zennorio.bridge.OpenVerificationForLastGameDataTask;
import zennorio.bridge.ReportMediaCodecTypeTask;
import zennorio.bridge.SendCameraEncodeStreamTask;
import zennorio.bridge.SetAvLagThresholdTask;
import zennorio.bridge.SetBitrateRangeTask;
import zennorio.bridge.SetCameraEncodeConfigTask;
import zennorio.bridge.SetCursorModeTask;
import zennorio.bridge.SetDeviceTypeTask;
import zennorio.bridge.SetDownloadWithPlayTask;
import zennorio.bridge.SetMicroterminalInfoTask;
import zennorio.bridge.SetOaidTask;
import zennorio.bridge.SetPluginDecoderWhiteListTask;
import zennorio.bridge.SetReceiveDateTimeTask;
import zennorio.bridge.SetUaTask;
import zennorio.bridge.SetWeChatFunCallbackTask;
import zennorio.bridge.CheckHevcPlayPerformanceTask;

import fenlalia.SetUserIdTask;
import fenlalia.SetStartGameTimeTask;
import fenlalia.SetRecordIdTask;
import fenlalia.InitCrashSdkTask;
import fenlalia.SetContainerSdkVerCodeTask;
import fenlalia.SetReportUrlDomainTask;
import fenlalia.SetTenantIdTask;
import fenlalia.SetContainerSdkVerNameTask;
import fenlalia.GamePlugin;
import fenlalia.FenlaLia;

import app.marker.WLCGPluginUpdateRequestProtocol;
import app.marker.AutoUpdateProtocol;
import app.marker.WLCGStoreProtocol;
import app.marker.WLCGPluginUpdateProtocol;
import app.marker.GetPluginUpdateActionProtocol;

import app.work.WorkReceiver;

public class ZennoRioService {

    public static final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("GameService");
    public final static String storeLogTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("store");

    static {
        // A static method call such as getInstance triggers this block first, so every service
        // below is registered before any instance method can look one up; the casts to
        // StoreInfoProvider later depend on that registration.
        LoggerFactory.setILoggerFactory(new ShadowLoggerFactory());
        WLCGProtocolService.registerService(GameEventProtocol.class, new GameEventProtocol());
        WLCGProtocolService.registerService(PluginInfoReporter.class, new PluginInfoReporter());
        WLCGProtocolService.registerService(WLCGPluginUpdateProtocol.class, new PluginUpdateChecker());
        WLCGProtocolService.registerService(UpdateActionProtocol.class, new UpdateActionProtocol());
        WLCGProtocolService.registerService(WLCGStoreProtocol.class, new StoreInfoProvider());
        WLCGProtocolService.registerService(WLCGPluginUpdateRequestProtocol.class, new VersionListRequest());
        WLCGProtocolService.registerService(GetPluginUpdateActionProtocol.class, new PluginUpdateActionImpl());
        WLCGProtocolService.registerService(AutoUpdateProtocol.class, new FullPackageUpdater());
        WLCGProtocolService.registerService(AppActivityStateProtocol.class, new AppActivityStateImpl());
        WLCGProtocolService.registerService(WLCGPingConfigProtocol.class, new WLCGPingConfigImpl());
        WLCGProtocolService.registerService(UrlProtocol.class, new UrlProtocol());
        WLCGProtocolService.registerService(HandleBroadcastReceiverProtocol.class, new HandleBroadcastReceiverImpl());
        WLCGProtocolService.registerService(WLCGKuroTenantConfigProtocol.class, new WLCGKuroTenantConfigImpl());
    }

    /**
     * Returns the object held by ZennoRioHolder, so all callers share one service and its state.
     */
    public static ZennoRioService getInstance(){
        return ZennoRioHolder.instance;
    }


    private String hostUrl;
    private String mTenantKey;
    /**
     * Reads the key that init stores; before init it is null, which getTenantKeyOrEmpty turns into
     * "".
     */
    public static String getTenantKey(ZennoRioService zennoRioService) {
        return zennoRioService.mTenantKey;
    }
    public final String getTenantKeyOrEmpty() {
        return (mTenantKey == null)?"":mTenantKey;
    }
    /**
     * When init finds the game already loaded, it serialises this to JSON and sends it with
     * setKuroInitTenantInfo.
     */
    public TenantConfigEntity tenantConfig;
    public DeviceWhiteEntity deviceWhite;
    public Application application;
    /**
     * Stays null until the plugin supplies it; isGameReady is false while it is null, which
     * decides between direct call and queued task everywhere below.
     */
    public WLCGGame game;
    public GameSchemeEnum gameScheme = GameSchemeEnum.UNKNOW_GAME_SCHEME;
    public WorkReceiver pluginHelper;
    public final BroadcastEventForwarder pluginStore = new BroadcastEventForwarder(this);
    /**
     * Holds the pending-task queue, the readiness check and the init flags that init sets and
     * registerResultListener reads.
     */
    public final GamePlugin listenerHub = GamePlugin.getInstance();
    public final FenlaLia crashReporter = FenlaLia.getInstance();

    /**
     * Throws rather than returning null when neither init nor requestTenantConfig has stored an
     * application.
     */
    public final Application getApplication(){
        if (application == null) {
            throw new IllegalArgumentException("need call method [init()] first!");
        }
        return application;
    }

    /**
     * 上报容器信息到管家SDK
     */
    public static void reportContainerInfo(ZennoRioService zennoRioService) {
        // Each of the five settings rereads crashCatch, so if it appears partway through, later
        // settings are applied directly while earlier ones remain queued; SDK init comes last in
        // the sequence.
        zennoRioService.crashReporter.startInstall(null);
        // 管家SDK未就绪时缓存设置任务
        FenlaLia tenantReporter = zennoRioService.crashReporter;
        String tenantKey = zennoRioService.mTenantKey;
        ICrashCatch tenantCatch = tenantReporter.crashCatch;
        if (tenantCatch != null) {
            tenantCatch.setTenantId(tenantKey);
        } else {
            tenantReporter.addPendingTask(new SetTenantIdTask(tenantReporter, tenantKey));
        }
        FenlaLia verNameReporter = zennoRioService.crashReporter;
        String containerSDKVersionName = "5.6.8-custom-20250429";
        WLLog.v(logTag, "containerSDKVersionName:" + containerSDKVersionName);
        ICrashCatch verNameCatch = verNameReporter.crashCatch;
        if (verNameCatch != null) {
            verNameCatch.setContainerSdkVerName(containerSDKVersionName);
        } else {
            verNameReporter.addPendingTask(new SetContainerSdkVerNameTask(verNameReporter));
        }
        FenlaLia verCodeReporter = zennoRioService.crashReporter;
        WLLog.v(logTag, "containerSDKVersionCode:568");
        // The version code is turned into the string "568" because the crash SDK setter takes a
        // String.
        String containerSDKVersionCode = String.valueOf(568);
        ICrashCatch verCodeCatch = verCodeReporter.crashCatch;
        if (verCodeCatch != null) {
            verCodeCatch.setContainerSdkVerCode(containerSDKVersionCode);
        } else {
            verCodeReporter.addPendingTask(new SetContainerSdkVerCodeTask(verCodeReporter, containerSDKVersionCode));
        }
        FenlaLia urlReporter = zennoRioService.crashReporter;
        String url = WLCGSDKUrlConstant.CRASH_REPORT_URL;
        ICrashCatch urlCatch = urlReporter.crashCatch;
        if (urlCatch != null) {
            urlCatch.setReportUrlDomain(url);
        } else {
            urlReporter.addPendingTask(new SetReportUrlDomainTask(urlReporter, url));
        }
        FenlaLia initReporter = zennoRioService.crashReporter;
        ICrashCatch initCatch = initReporter.crashCatch;
        if (initCatch != null) {
            // Uses the application that init() copies into crashReporter.application, so its value
            // depends on init having run first.
            initCatch.init(initReporter.application);
        } else {
            initReporter.addPendingTask(new InitCrashSdkTask(initReporter));
        }
    }

    public final void init(String url, Application application, String tenantKey, String tenantUid, WLPluginInstallListener listener) {
        // The first application stored wins, whether it came from here or from
        // requestTenantConfig; later calls with another application are ignored.
        if (this.application == null){
            this.application = application;
        }
        // File transfer is set up before the process check, so it runs in every process;
        // everything after the check runs in the init process only.
        FileTransferUtils.init(this.application);
        //init保护
        boolean isInitProcess = PluginUtils.isInitProcess(this.application);
        if (!isInitProcess) {
            WLLog.v(logTag, "this process cannot init plugin!");
            return;
        }
        WLLog.v(logTag, "this process will init plugin!");
        this.hostUrl = url;
        this.mTenantKey = tenantKey;
        //初始化网络连接
        NetworkFactory.getInstance().init(this.application);

        // 注册前后台监听
        AppActivityStateProtocol appActivityStateService = WLCGProtocolService.getService(AppActivityStateProtocol.class);
        if (appActivityStateService != null) {
            appActivityStateService.register(this.getApplication());
        }
        // 初始化WLStaticConfig
        String tenantKey2 = this.mTenantKey;
        // The static-config result is delivered asynchronously to StaticConfigCallback, which
        // receives this service.
        StaticConfigManager.getInstance().getStaticConfig(application, tenantKey2, new StaticConfigCallback(this));

        //初始化 Game 和 Android 通信的Listener
        GamePlugin loaderHub = this.listenerHub;
        // registerResultListener accepts callbacks only while initCalled and canInit are both true
        // and no failedResult is set.
        loaderHub.initCalled = true;
        loaderHub.hostContext = application;
        // Always true at this point, because non-init processes returned above.
        loaderHub.canInit = isInitProcess;
        this.crashReporter.application = application;
        this.crashReporter.hostContext = application;
        // The plugin install runs through WLCGAsyncTask rather than on this thread; the install
        // listener is handed to InstallPluginsTask.
        WLCGAsyncTask.run(new InstallPluginsTask(this, listener), 101);

        // Looper.myQueue() reads the calling thread's Looper, so init must be called on a thread
        // that has one.
        Looper.myQueue().addIdleHandler(new InitIdleHandler(this));

        // With the game already loaded it is initialised directly, and tenant info is sent only
        // after game.init. Otherwise an InitTask carrying the same url, key and uid is queued for
        // when the plugin is ready.
        if (game != null) {
            //游戏初始化
            game.init(url, listenerHub.pluginContext, tenantKey, tenantUid);
            //在初始化后调用，传递租户相关信息
            String json = WLCGGsonUtils.toJSONString(tenantConfig);
            game.genericMethod(GenericMethodEnum.setKuroInitTenantInfo, json);
        }
        else {
            InitTask edgeHelper2 = new InitTask(this, url, tenantKey, tenantUid);
            listenerHub.offerTask(edgeHelper2);
        }
    }

    /**
     * The map uses short keys that are renamed for storage, e.g. {"r":"42","u":"7"} saves recordId
     * "42", userId "7" and null for the other keys. A value that is not a String makes its cast
     * throw. The catch then only prints the stack trace, and the remaining steps, including
     * storage, are skipped.
     */
    public final void saveGameParams(Map map, int connectType) {
        try {

            gameScheme = GameSchemeEnum.create((String) map.get("schemeType"));

            String recordID = (String) map.get("r");
            String tenantKey = (String) map.get("t");
            String instanceID = (String) map.get("i");
            String nodeID = (String) map.get("n");
            String userID = (String) map.get("u");
            String uuid = (String) map.get("d");
            String serverLocation = (String) map.get("mr");
            String gsId = (String) map.get("gi");
            String codecType = (String) map.get("c");
            String hostSendUrl = (String) map.get("h");

            FenlaLia timeReporter = crashReporter;
            // The start time is the moment these parameters are saved, not when the game session
            // actually starts.
            long startGameTime = System.currentTimeMillis();
            ICrashCatch timeCatch = timeReporter.crashCatch;
            if (timeCatch != null) {
                timeCatch.setStartGameTime(startGameTime);
            } else {
                timeReporter.addPendingTask(new SetStartGameTimeTask(timeReporter, startGameTime));
            }
            FenlaLia recordReporter = crashReporter;
            ICrashCatch recordCatch = recordReporter.crashCatch;
            if (recordCatch != null) {
                recordCatch.setRecordId(recordID);
            } else {
                recordReporter.addPendingTask(new SetRecordIdTask(recordReporter, recordID));
            }
            FenlaLia userReporter = crashReporter;
            ICrashCatch userCatch = userReporter.crashCatch;
            if (userCatch != null) {
                userCatch.setUserId(userID);
            } else {
                userReporter.addPendingTask(new SetUserIdTask(userReporter, userID));
            }

            //本地存储一下gameStartParams
            HashMap object2s = new HashMap();
            object2s.put("recordId", recordID);
            object2s.put("tenantKey", tenantKey);
            object2s.put("instanceId", instanceID);
            object2s.put("nodeId", nodeID);
            object2s.put("userId", userID);
            object2s.put("uuid", uuid);
            object2s.put("server_location", serverLocation);
            object2s.put("gsId", gsId);
            // connectType is stored as a boxed Integer, unlike the other values, which are the raw
            // strings from the map.
            object2s.put("connectType", connectType);
            object2s.put("codecType", codecType);
            object2s.put("hostSendUrl", hostSendUrl);

            WLCGStoreProtocol storeInfoProvider = WLCGProtocolService.getService(WLCGStoreProtocol.class);
            if (storeInfoProvider != null) {
                ((StoreInfoProvider) storeInfoProvider).getStorage(getApplication()).save(object2s);
                WLLog.d(logTag, "saveGameParams success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void callGenericMethod(GenericMethodEnum type, String jsonParams) {
        if (isGameReady(null)) {
            this.game.genericMethod(type, jsonParams);
        } else {
            int what;
            // The queued task gets a code chosen from the type: initSR uses 26,
            // setKuroInitTenantInfo uses 29 and every other type shares 10; the enum name is
            // passed as the task's name.
            switch (type) {
                case initSR: {
                    what = 26;
                }
                break;
                case setKuroInitTenantInfo: {
                    what = 29;
                }
                break;
                default: {
                    what = 10;
                }
            }
            GenericMethodTask edgeHelper3 = new GenericMethodTask(this, type.name(), what, type, jsonParams);
            listenerHub.offerTask(edgeHelper3);
        }
    }

    public final boolean isGameReady(Object obj) {
        // checkReady is consulted first and with the given object, even when game is null; both
        // must hold for a direct call.
        boolean isGameReady = listenerHub.checkReady(obj);
        return isGameReady && game != null ? true : false;
    }


    // 插件初始化成功时登记结果监听
    public final void registerResultListener(String requestEntity, Object clientCallback) {
        GamePlugin loaderHub = listenerHub;
        // An empty key or null callback is dropped silently; only the init-state failure is
        // logged.
        if (!TextUtils.isEmpty(requestEntity) && clientCallback != null) {
            if (loaderHub.initCalled && loaderHub.canInit && loaderHub.failedResult == null) {
                loaderHub.pendingCallbacks.put(requestEntity, clientCallback);
            } else {
                WLLog.v(GamePlugin.TAG, "install plugin fail or cannot offer,[" + requestEntity + "]didnot offer2ResultListeners");
            }
        }
    }


    // ---------------------------------------------------------------------------------------
    // Façade: each call runs on the game plugin once it is ready; until then it is queued as the
    // matching task and replayed, highest priority first, when the plugin install succeeds.
    // ---------------------------------------------------------------------------------------

    /**
     * Fetches the tenant config of env; on success TenantConfigCallback starts init with it.
     */
    public final void requestTenantConfig(Application application, String env, WLPluginInstallListener installListener, InitListener initListener) {
        if (this.application == null) {
            this.application = application;
        }
        WLCGKuroTenantConfigProtocol configProtocol = WLCGProtocolService.getService(WLCGKuroTenantConfigProtocol.class);
        // With no tenant-config service the failure is reported synchronously through initListener
        // with code 6108, so initListener must not be null.
        if (configProtocol == null) {
            WLLog.e(logTag, "WLCGKuroTenantConfigProtocol is null");
            initListener.onFail(6108, "tenant config service is missing");
            return;
        }
        // The plugin update check reads the app's package and environment from the SDK store.
        HashMap<String, Object> appInfo = new HashMap<>();
        appInfo.put("app_packagename", application.getPackageName());
        appInfo.put("app_environment", env);
        ((StoreInfoProvider) WLCGProtocolService.getService(WLCGStoreProtocol.class)).getStorage(application).save(appInfo);
        configProtocol.requestKuroConfigs(application, env, new TenantConfigCallback(this, application, installListener, initListener));
    }

    public final void getNodeList(ResultCallBackListener listener) {
        // Listener-taking calls pass their listener to isGameReady, so checkReady sees it; the
        // others pass null.
        if (isGameReady(listener)) {
            game.getNodeList(listener);
        } else {
            listenerHub.offerTask(new GetNodeListTask(this, listener));
        }
    }

    public final void getNodeList(String gameId, ResultCallBackListener listener) {
        if (isGameReady(listener)) {
            game.getNodeList(gameId, listener);
        } else {
            listenerHub.offerTask(new GetNodeListByGameIdTask(this, gameId, listener));
        }
    }

    public final void getOptimalNode(ResultCallBackListener listener) {
        if (isGameReady(listener)) {
            game.getNode(listener);
        } else {
            listenerHub.offerTask(new GetOptimalNodeTask(this, listener));
        }
    }

    public final void getOptimalNode(String gameId, ResultCallBackListener listener) {
        if (isGameReady(listener)) {
            game.getNode(gameId, listener);
        } else {
            listenerHub.offerTask(new GetOptimalNodeByGameIdTask(this, gameId, listener));
        }
    }

    public final void getOptimalNode(String nodeId, MeasureSpeedConfigEnum config, boolean refresh, ResultCallBackListener listener) {
        if (isGameReady(listener)) {
            game.getNode(nodeId, config, refresh, listener);
        } else {
            listenerHub.offerTask(new GetOptimalNodeWithConfigTask(this, nodeId, config, refresh, listener));
        }
    }

    public final void startGame(Activity activity, FrameLayout container, StartGameEntity entity, WLCGListener listener) {
        if (isGameReady(listener)) {
            game.startGame(activity, container, entity, listener);
        } else {
            listenerHub.offerTask(new StartGameTask(this, activity, container, entity, listener));
        }
    }

    public final void openAutoReconnectServer(boolean open) {
        if (isGameReady(null)) {
            game.openAutoReconnectServer(open);
        } else {
            listenerHub.offerTask(new OpenAutoReconnectServerTask(this, open));
        }
    }

    public final void openAutoReconnectServer(boolean open, int reconnectCount, int duration) {
        if (isGameReady(null)) {
            game.openAutoReconnectServer(open, reconnectCount, duration);
        } else {
            // This task's constructor takes the count and duration before the service and the
            // flag, unlike the other task constructors.
            listenerHub.offerTask(new OpenAutoReconnectServerWithParamsTask(reconnectCount, duration, this, open));
        }
    }

    public final void openDebug(boolean open, int level) {
        // Host logging is switched in every case, even when the plugin call itself is only queued.
        WLLog.openLog(open, level);
        if (isGameReady(null)) {
            game.openDebug(open, level);
        } else {
            listenerHub.offerTask(new OpenDebugTask(level, this, open));
        }
    }

    public final void setBitrateRange(int min, int max) {
        if (isGameReady(null)) {
            game.setBitrateRange(min, max);
        } else {
            listenerHub.offerTask(new SetBitrateRangeTask(this, min, max));
        }
    }

    public final void openSensor(boolean open) {
        if (isGameReady(null)) {
            game.openSensor(open);
        } else {
            listenerHub.offerTask(new OpenSensorTask(this, open));
        }
    }

    public final void openTouchForSurfaceView(boolean open) {
        if (isGameReady(null)) {
            game.openTouchForSurfaceView(open);
        } else {
            listenerHub.offerTask(new OpenTouchForSurfaceViewTask(this, open));
        }
    }

    public final void openVerificationForLastGameData(boolean open) {
        if (isGameReady(null)) {
            game.openVerificationForLastGameData(open);
        } else {
            listenerHub.offerTask(new OpenVerificationForLastGameDataTask(this, open));
        }
    }

    public final void sendCameraEncodeStream(byte[] data) {
        if (isGameReady(null)) {
            game.sendCameraEncodeStream(data);
        } else {
            listenerHub.offerTask(new SendCameraEncodeStreamTask(this, data));
        }
    }

    public final void setAVLagThreshold(int timeMs, int streamType) {
        if (isGameReady(null)) {
            game.setAVLagThreshold(timeMs, streamType);
        } else {
            listenerHub.offerTask(new SetAvLagThresholdTask(this, timeMs, streamType));
        }
    }

    public final void setCameraEncodeConfig(String config) {
        if (isGameReady(null)) {
            game.setCameraEncodeConfig(config);
        } else {
            listenerHub.offerTask(new SetCameraEncodeConfigTask(this, config));
        }
    }

    public final void setCursorMode(int mode) {
        if (isGameReady(null)) {
            game.setCursorMode(mode);
        } else {
            listenerHub.offerTask(new SetCursorModeTask(this, mode));
        }
    }

    public final void setDeviceType(int deviceType) {
        if (isGameReady(null)) {
            game.setDeviceType(deviceType);
        } else {
            listenerHub.offerTask(new SetDeviceTypeTask(this, deviceType));
        }
    }

    public final void setDownloadWithPlay(DownloadWithPlayListener listener) {
        if (isGameReady(null)) {
            game.setDownloadWithPlay(listener);
        } else {
            listenerHub.offerTask(new SetDownloadWithPlayTask(this, listener));
        }
    }

    public final void setMicroterminalInfo(String info) {
        if (isGameReady(null)) {
            game.setMicroterminalInfo(info);
        } else {
            listenerHub.offerTask(new SetMicroterminalInfoTask(this, info));
        }
    }

    public final void setOAID(String oaid) {
        if (isGameReady(null)) {
            game.setOAID(oaid);
        } else {
            listenerHub.offerTask(new SetOaidTask(this, oaid));
        }
    }

    public final void setPluginDecoderWhiteList(String whiteList) {
        if (isGameReady(null)) {
            game.setPluginDecoderWhiteList(whiteList);
        } else {
            listenerHub.offerTask(new SetPluginDecoderWhiteListTask(this, whiteList));
        }
    }

    public final void setReceiveDateTime(int key) {
        if (isGameReady(null)) {
            // Only the direct branch needs the application here, so getApplication can throw only
            // once the game is ready.
            game.setReceiveDateTime(getApplication(), key);
        } else {
            listenerHub.offerTask(new SetReceiveDateTimeTask(this, key));
        }
    }

    public final void setUA(String ua) {
        if (isGameReady(null)) {
            game.setUA(ua);
        } else {
            listenerHub.offerTask(new SetUaTask(this, ua));
        }
    }

    public final void setWeChatFunCallback(IWeChatFactor factor, IWeChatFunCallback callback) {
        if (isGameReady(null)) {
            game.setWeChatFunCallback(factor, callback);
        } else {
            listenerHub.offerTask(new SetWeChatFunCallbackTask(this, factor, callback));
        }
    }

    public final void checkHevcPlayPerformance(Activity activity, boolean needDialog, CheckPlayPerformanceListener listener) {
        if (isGameReady(null)) {
            game.checkHevcPlayPerformance(activity, needDialog, listener);
        } else {
            listenerHub.offerTask(new CheckHevcPlayPerformanceTask(this, activity, needDialog, listener));
        }
    }

    /**
     * Before the plugin is ready the host cannot ask the decoder, so it answers H264 and queues a
     * report of that answer for the plugin.
     */
    public final int getMediaCodecType() {
        if (isGameReady(null)) {
            return game.getMediaCodecType();
        }
        // The fallback is H264's enum value; the queued report carries the same number as a
        // string.
        int codecType = CodecTypeEnum.H264.value;
        listenerHub.offerTask(new ReportMediaCodecTypeTask(this, String.valueOf(codecType)));
        return codecType;
    }

    // The calls below only make sense during a session, so they are dropped while no plugin is
    // loaded.

    public final String getBizData() {
        // Callers get "" rather than null while no game is ready.
        return isGameReady(null) ? game.getBizData() : "";
    }

    /**
     * Data sent before the game is ready is discarded, not queued.
     */
    public final void sendDataToGame(byte[] data, int length) {
        if (isGameReady(null)) {
            game.sendDataToGame(data, length);
        }
    }

    public final void sendDataToGameWithKey(String key, byte[] data, int length) {
        if (isGameReady(null)) {
            game.sendDataToGameWithKey(key, data, length);
        }
    }

    public final void setFps(int fps) {
        if (isGameReady(null)) {
            game.setFps(fps);
        }
    }

    public final void autoBitrateAdjust(int type) {
        if (isGameReady(null)) {
            game.autoBitrateAdjust(type);
        }
    }

    public final void setGameResolution(int width, int height) {
        if (isGameReady(null)) {
            game.setGameResolution(width, height);
        }
    }

    public final void sendStrToClipboard(String text) {
        if (isGameReady(null)) {
            game.sendStrToClipboard(text);
        }
    }

    public final void onResume() {
        // Besides the game, listenerHub and crashReporter are told about the resume; none of the
        // three is notified while not ready.
        if (isGameReady(null)) {
            game.onResume();
            listenerHub.onGameResume();
            crashReporter.onGameResume();
        }
    }

    public final void onPause() {
        if (isGameReady(null)) {
            game.onPause();
            listenerHub.onGamePause();
            crashReporter.onGamePause();
        }
    }

    public final void onKeyBoardEvent(int action, int keyCode) {
        if (isGameReady(null)) {
            // The parameter order is swapped on the way through: this method takes action first,
            // the game receives keyCode first.
            game.onKeyBoardEvent(keyCode, action);
        }
    }

    public final void exitGame() {
        if (isGameReady(null)) {
            // The crash reporter is told of the exit only after game.exitGame returns, and only
            // when a game was ready.
            game.exitGame();
            crashReporter.onGameExit(true);
        }
    }

    public final void defaultOnKeyDown(int keyCode, KeyEvent event) {
        // Key and motion events arriving before the game is ready are dropped and never replayed.
        if (isGameReady(null)) {
            game.defaultOnKeyDown(keyCode, event);
        }
    }

    public final void defaultOnKeyUp(int keyCode, KeyEvent event) {
        if (isGameReady(null)) {
            game.defaultOnKeyUp(keyCode, event);
        }
    }

    public final void defaultOnGenericMotionEvent(MotionEvent event) {
        if (isGameReady(null)) {
            game.defaultOnGenericMotionEvent(event);
        }
    }
}
