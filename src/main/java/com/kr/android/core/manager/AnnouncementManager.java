/*
 * Drives in-game announcements for one game server. init turns the caller's JSON into entry-point
 * addresses and tries them in order until one returns both content and page URL lists. It then
 * fetches announcement content from those URLs, saves it to disk and builds a per-id red-dot list,
 * which is also saved to disk. After each successful content fetch, the init listener receives
 * {"showRed":...} and a 120-second polling timer keeps the content fresh. A failed step moves on
 * to the next URL, and once a list runs out a back-off timer retries from the start. openWebView
 * builds a query string from the open JSON, device, user and config values and shows the page on
 * the UI thread, while the page-show and dismiss hooks pause and resume polling.
 */
package com.kr.android.core.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kr.android.base.tool.StorageUtil;
import com.kr.android.base.tool.code.CodeUtils;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.core.dialog.web.OpenKrWebViewUtil;
import com.kr.android.core.listener.IOpenPostWebViewListener;
import com.kr.android.core.listener.IinitializePostWebViewListener;
import com.kr.android.core.model.AnnouncementRedPoint;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.announcement.AnnouncementContentResult;
import com.kr.android.core.model.announcement.AnnouncementInitResult;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.route.KRDeviceFingerprint;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;
import com.kr.android.core.utils.CpLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告管理器类，单例模式实现
 * 负责处理公告相关的初始化、界面显示、内容获取、红点管理等功能
 */
public class AnnouncementManager {
    // 日志标签
    private static final String TAG = "AnnouncementManager";
    // 目录名称常量
    private static final String DIR_NAME_KRSDK = "krsdk";
    private static final String DIR_NAME_ANNOUNCEMENT = "announcement";
    // 文件名称前缀
    private static final String FILE_NAME_PREFIX_ANNOUNCEMENT = "announcement_";
    /**
     * Combined with serverId, these prefixes name the files, e.g. "announcement_101" and
     * "announcement_red_list_101" for server 101, so each server keeps its own cache and red list.
     */
    private static final String FILE_NAME_PREFIX_RED_LIST = "announcement_red_list_";
    // 平台标识（Android平台为2）
    private static final int PLATFORM_ANDROID = 2;


    // 错误码常量
    private final int INIT_ERROR = -1;
    /**
     * INIT_SUCCESS is sent only from callbackCpShowRed, and INIT_ERROR from every failure path of
     * init, initRedData and getContent.
     */
    private final int INIT_SUCCESS = 0;
    private final int OPEN_WEBVIEW_SUCCESS = 0;
    // 重试计数器
    private int cdnRetryCount = 0;
    /**
     * Multiplies the 5-second content retry delay; only reset() sets it back to zero, so from the
     * twelfth retry on every wait is the 60-second cap.
     */
    private int contentRetryCount = 0;
    /**
     * Sent to the open listener for every failed open, with the reason as the content text.
     */
    private int OPEN_WEBVIEW_ERROR = -1;
    // CDN 列表
    private String[] cdnList;

    // h5Url/cdnUrl 当前请求列表角脚标
    private int currentCdnIndex = 0;
    /**
     * Next position in mContentUrl; it moves forward on each failure and goes back to 0 on success
     * or when the list runs out.
     */
    private int currentContentIndex = 0;
    /**
     * Position in mH5AppUrl for the next open attempt; it goes back to 0 when a URL is handed to
     * the UI thread, when the list runs out, on dismiss and on reset.
     */
    private int currentH5Index = 0;

    /**
     * Raw JSON from openWebView, parsed again on every pass of doInternalOpen, including the
     * passes that skip invalid URLs.
     */
    private String openData;
    /**
     * Replaced by each accepted init call; it also receives the success result each time content
     * polling succeeds and each time the page is dismissed.
     */
    private IinitializePostWebViewListener initializePostWebViewListener;
    /**
     * Receives the errors from doInternalOpen and openWithUrl, and the success from
     * webOnPageShowSuccess.
     */
    private IOpenPostWebViewListener openPostWebViewListener;
    // 单例实例，使用volatile保证可见性
    private static volatile AnnouncementManager instance;

    // cdnUrl 定时任务
    private Timer mCdnTimer;
    /**
     * Raw base addresses from init; it shares positions with cdnList and is read here only to
     * report which base succeeded.
     */
    private JSONArray mCdns;
    // 公告内容地址列表，来自 cdn 入口配置
    private List<String> mContentUrl;
    /**
     * Guards the mContentUrl reference and the index check in getContent, because timer tasks read
     * the list off the calling thread.
     */
    private final Object mContentUrlLock = new Object();

    // 公告 h5 页面地址列表，来自 cdn 入口配置
    private List<String> mH5AppUrl;
    // contentUrl 内容定时任务
    private Timer mContentTimer;
    // contentUrl 内容配置对象
    private AnnouncementContentResult announcementContent;

    // 游戏区服标识
    private String serverId = "";
    /**
     * Must be non-empty for init to go on; nothing else in this class reads it.
     */
    private String initLanguage = "";
    /**
     * Becomes true on the first red-dot callback, that is after a content fetch succeeds or the
     * page is dismissed; reset clears it.
     */
    private boolean initialed = false;
    /**
     * Set by init and cleared by initCallBack on both success and failure, so a new init is
     * refused until some result has been delivered.
     */
    private boolean initialDoing = false;
    /**
     * 用户 RoleId
     */
    private String mRoleId="";
    /**
     * Double-checked locking: the volatile field lets other threads see the finished instance
     * without taking the lock.
     */
    public static AnnouncementManager getInstance() {
        if (instance == null) {
            synchronized (AnnouncementManager.class) {
                if (instance == null) {
                    instance = new AnnouncementManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to get the manager.
     */
    private AnnouncementManager() {

    }

    public String getOpenData() {
        return openData;
    }

    public void setOpenData(String openData) {
        this.openData = openData;
    }

    public IinitializePostWebViewListener getInitializePostWebViewListener() {
        return initializePostWebViewListener;
    }

    public void setInitializePostWebViewListener(IinitializePostWebViewListener initializePostWebViewListener) {
        this.initializePostWebViewListener = initializePostWebViewListener;
    }

    public IOpenPostWebViewListener getOpenPostWebViewListener() {
        return openPostWebViewListener;
    }

    public void setOpenPostWebViewListener(IOpenPostWebViewListener openPostWebViewListener) {
        this.openPostWebViewListener = openPostWebViewListener;
    }

    public List<String> getH5AppUrl() {
        return mH5AppUrl;
    }

    public void setH5AppUrl(List<String> mH5AppUrl) {
        this.mH5AppUrl = mH5AppUrl;
    }

    public void setContentUrl(List<String> mContentUrl) {
        // Assigned under the same lock that getContent and the polling task hold while they read
        // the list.
        synchronized (mContentUrlLock) {
            this.mContentUrl = mContentUrl;
        }
    }

    /**
     * 初始化公告，cp 调用，解析 cdn 列表并请求入口配置
     *
     * @param initData cp 传入的初始化数据（json）
     */
    public void init(String initData, IinitializePostWebViewListener initializePostWebViewListener) {

        // A repeated init made while one is still pending is dropped, and the new listener is
        // never called.
        if (initialDoing) {
            CpLogger.d(TAG, "Reject init again. Announcement init is not complete.");
            return;
        }

        initialDoing = true;
        KRTracker.getInstance().track("anno_init");
        // 初始化回调建立
        setInitializePostWebViewListener(initializePostWebViewListener);

        try {

            // 解析json串
            JSONObject initDataBody = new JSONObject(initData);
            // optString turns a missing playerId into "", which later turns off the red-dot check
            // in callbackCpShowRed.
            this.mRoleId = initDataBody.optString("playerId");
            // getString throws JSONException when serverId is missing, so init ends in the catch
            // below with INIT_ERROR.
            String newServerId = initDataBody.getString("serverId");
            // Switching to another server stops all timers and clears URLs, indices and cached
            // content, because both the entry point and the storage files depend on serverId.
            // Calling again with the same server keeps all existing state.
            if (!TextUtils.equals(newServerId, serverId)) {
                reset();
            }
            // 服务器/游戏区服标识
            serverId = newServerId;
            // Example: serverId "101" and cdn entry "X" give "X/101/entrypoint.json"; an empty
            // serverId gives "X/entrypoint.json".
            String endString = "/entrypoint.json";
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(serverId)) {
                endString = "/" + serverId + endString;
            }
            // cdn配置列表
            mCdns = initDataBody.getJSONArray("cdn");
            // 语言环境
            initLanguage = initDataBody.getString("language");

            // Both checks run after mCdns and initLanguage have been stored, so a failed init
            // still replaces them.
            if (mCdns.length() == 0) {
                // 初始化失败
                initCallBack(INIT_ERROR, "cdns is empty");
                KRTracker.getInstance().track("anno_get_cdn_fail", "-1", "cdns error");
                return;
            }
            // 语言为空时初始化失败
            if (com.kr.android.base.tool.text.TextUtils.isEmpty(initLanguage)) {
                initCallBack(INIT_ERROR, "no language");
                KRTracker.getInstance().track("anno_get_cdn_fail", "-1", "no language");
                return;
            }
            // Built in the same order as mCdns, so position i of one matches position i of the
            // other.
            cdnList = new String[mCdns.length()];
            // 拼接cdn完整请求地址
            for (int i = 0; i < mCdns.length(); i++) {
                String mUrl = mCdns.getString(i) + endString;
                cdnList[i] = mUrl;
            }
            // Starts the asynchronous entry-point walk; the init listener is called later from
            // initRedData or getContent, not from here.
            initRedData();

        } catch (JSONException e) {
            e.printStackTrace();
            // 初始化失败
            initCallBack(INIT_ERROR, "");
            KRTracker.getInstance().track("anno_get_cdn_fail", "-1", "" + e);
        }
    }

    /**
     * 公告界面打开，cp 调用，拼接 h5AppUrl 地址并打开公告界面
     *
     * @param data cp 传入的 openData
     */
    public void openWebView(String data, IOpenPostWebViewListener openPostWebViewListener) {
        // Data and listener are stored before the attempt, so every outcome of doInternalOpen goes
        // to this listener.
        setOpenData(data);
        setOpenPostWebViewListener(openPostWebViewListener);
        doInternalOpen();
    }

    /**
     * Tries the page URLs in order from currentH5Index, skipping invalid ones by calling itself
     * again. For the first valid one it builds the address and opens it on the UI thread.
     */
    private void doInternalOpen() {
        // 初始化时，h5App 列表还未拿到时打开
        if (mH5AppUrl == null || mH5AppUrl.size() == 0) {
            // Open 失败
            openWebViewCallBack(OPEN_WEBVIEW_ERROR, "mH5AppUrl is null");
            return;
        }
        // url索引超出数量后，不再请求
        if (currentH5Index >= mH5AppUrl.size()) {
            // Reached only when every remaining entry failed isValidUrl; resetting lets the next
            // open start from the first entry again.
            currentH5Index = 0;
            // 没有可以打开的 url
            openWebViewCallBack(OPEN_WEBVIEW_ERROR, "no useful url");
            return;
        }
        String openData = getOpenData();
        // 未调用 open/调用 open 未传入 openData
        if (com.kr.android.base.tool.text.TextUtils.isEmpty(openData)) {
            // Open 失败
            openWebViewCallBack(OPEN_WEBVIEW_ERROR, "openData is empty");
            return;
        }
        try {
            // 角色id
            JSONObject openDataJsonObject = new JSONObject(openData);
            // Replaces the role id taken from init, so the red-dot check uses whichever of the two
            // calls ran last.
            this.mRoleId = openDataJsonObject.optString("playerId");
            // 版本号
            String sdk_version = KRManager.getInstance().getVersionName();
            // 语言环境
            String language = openDataJsonObject.optString("language");

            // 运营区域，默认 cn
            String type = openDataJsonObject.optString("type");

            // 拓展字段
            String extend = openDataJsonObject.optString("extend");

            // optInt gives 0 when gameOrientation is absent, and the value goes unchanged to the
            // web view opener.
            int gameOrientation = openDataJsonObject.optInt("gameOrientation");

            // 用户id
            String user_id = "";
            UserInfo userInfo = KRManager.getInstance().getUserInfo();
            if (null != userInfo && !com.kr.android.base.tool.text.TextUtils.isEmpty(userInfo.getUid())) {
                user_id = userInfo.getUid();
            }
            // 服务区域
            String svr_area = "cn";
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(type)) {
                svr_area = type;
            }

            // Fills the in-memory content from this server's saved file only when nothing has been
            // fetched in this session.
            if (announcementContent == null) {
                announcementContent = getLocalAnnouncementContent();
            }

            // The post-increment uses up the entry, so the recursive call moves on; e.g. with
            // [bad, good], index 0 is tried and skipped, then index 1 is opened.
            String cdnUrl = mH5AppUrl.get(currentH5Index++);

            if (!com.kr.android.base.tool.text.TextUtils.isValidUrl(cdnUrl)) {
                doInternalOpen();
                return;
            }

            // 拼接打开的地址
            String newUrl = cdnUrl + "?";
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(sdk_version)) {
                newUrl += "sdk_version=";
                newUrl += sdk_version;
            }
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(serverId)) {
                newUrl += "&server_id=";
                newUrl += serverId;
            }
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(language)) {
                newUrl += "&lang=";
                newUrl += language;
            }
            // did
            String did = KRDeviceFingerprint.getInstance().getDeviceID();
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(did)) {
                newUrl += "&did=";
                newUrl += did;
            }
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(mRoleId)) {
                newUrl += "&role_id=";
                newUrl += mRoleId;
            }
            // Always true here, since svr_area falls back to "cn" when type is empty.
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(svr_area)) {
                newUrl += "&svr_area=";
                newUrl += svr_area;
            }
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(user_id)) {
                newUrl += "&user_id=";
                newUrl += user_id;
            }
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(extend)) {
                newUrl += "&extend=";
                newUrl += extend;
            }

            String token = KRManager.getInstance().getAccessToken();

            // accessToken
            if (!com.kr.android.base.tool.text.TextUtils.isEmpty(token)) {
                newUrl += "&token=";
                newUrl += token;
            }

            // 游戏id
            newUrl += "&game_id=" + KRConfig.getInstance().getKrGameId();
            // 渠道 id
            newUrl += "&channel=" + KRConfig.getInstance().getKrChannelId();
            newUrl += "&platform=Android";
            // 渠道运营商名称
            newUrl += "&channel_op=" + KRConfig.getInstance().getKrChannelOP();
            // 包标识
            newUrl += "&pkg_id=" + KRConfig.getInstance().getKrPkgId();

            // 日志中隐藏 accessToken
            String logUrl = com.kr.android.base.tool.text.TextUtils.isEmpty(token) ? newUrl : newUrl.replace(token, "***");
            KRLogger.getInstance().openLog("announcement url:" + logUrl);

            String finalNewUrl = newUrl;
            // Opening the web view needs the UI thread; the index goes back to 0 there, so each
            // later open starts from the first page URL.
            ThreadManager.getInstance().runOnUiThread(() -> {
                // 重置公告 h5App 请求角标
                currentH5Index = 0;
                openWithUrl(finalNewUrl, gameOrientation);
            });
        } catch (Exception e) {
            // Any failure in building the address, including malformed openData JSON, reports
            // OPEN_WEBVIEW_ERROR with the exception message.
            KRLogger.getInstance().e(" KRWebView Exception!!!");
            openWebViewCallBack(OPEN_WEBVIEW_ERROR, e.getMessage());
        }

    }

    /**
     * 公告界面关闭
     *
     * - 恢复公告内容轮询
     * - 通知 cp 是否显示红点
     */
    public void webDismiss() {
        // 重置 currentH5Index
        currentH5Index = 0;
        // 恢复公告内容轮询
        startContentTimer();
        // 通知cp是否显示红点
        callbackCpShowRed();
    }

    /**
     * 公告界面打开成功回调
     *
     * @return 需要显示红点的公告 id，以逗号分隔
     */
    public String webOnPageShowSuccess() {

        // Reads the saved red list, not the in-memory content. Example: stored [a:red, b:not red]
        // returns "a", and a missing or empty list returns "".
        List<AnnouncementRedPoint> redDataList = getRedListWithData();

        List<String> redIdList = new ArrayList<>();
        if (redDataList != null && !redDataList.isEmpty()) {
            for (int i = 0; i < redDataList.size(); i++) {
                AnnouncementRedPoint redPointData = redDataList.get(i);
                if (redPointData.isRed()) {
                    redIdList.add(redPointData.getId());
                }
            }
        }

        // 停止公告内容轮询
        stopContentTimer();

        // 公告界面打开成功回调
        openWebViewCallBack(OPEN_WEBVIEW_SUCCESS, "");

        // 由临时数组的元素组成新数组
        String[] redIds = redIdList.toArray(new String[0]);

        // 运营活动红点状态
        return String.join(",", redIds);
    }

    /**
     * Runs on the UI thread; if no game activity is registered, the open fails without showing
     * anything.
     */
    private void openWithUrl(String urlString, int gameOrientation) {
        Activity activity = KRManager.getInstance().getGameActivity();
        if (activity == null) {
            // Open 失败
            openWebViewCallBack(OPEN_WEBVIEW_ERROR, "gameActivity is null");
            return;
        }
        OpenKrWebViewUtil.openAnnouncementKrWebView(activity, gameOrientation, urlString);
    }

    /**
     * 回调是否显示红点
     *
     * @return 回调是否显示红点
     */
    public boolean callbackCpShowRed() {
        // Result sent to the init listener, e.g. {"showRed":true} when a role id is set and at
        // least one saved entry is still red.
        JSONObject rspObject = new JSONObject();
        boolean showRed = false;
        // 有角色 id 时才检查红点
        if (!com.kr.android.base.tool.text.TextUtils.isEmpty(mRoleId)) {
            List<AnnouncementRedPoint> redDataList = getRedListWithData();
            if (redDataList != null && !redDataList.isEmpty()) {
                for (AnnouncementRedPoint dt : redDataList) {
                    if (dt.isRed()) {
                        showRed = true;
                        break;
                    }
                }
            }
        }

        try {
            rspObject.put("showRed", showRed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 初始化成功
        initCallBack(INIT_SUCCESS, rspObject.toString());
        // Every call, whether from dismiss or from a successful poll, sends INIT_SUCCESS again and
        // clears initialDoing through initCallBack.
        initialed = true;

        return showRed;
    }

    /**
     * 公告是否已初始化
     */
    public boolean isInitialed() {
        return initialed;
    }

    /**
     * 代码回调 Open
     *
     * @param code    成功失败的 code：是 OPEN_WEBVIEW_SUCCESS 就成功
     * @param content 返回的具体内容
     */
    private void openWebViewCallBack(int code, String content) {
        // With no listener registered, the open outcome is simply dropped.
        if (getOpenPostWebViewListener() != null) {
            getOpenPostWebViewListener().onPostWebViewData(code, content);
        }
    }

    /**
     * Replaces any existing polling timer; the first tick comes after 120 seconds and then every
     * 120 seconds, on the Timer's own thread.
     */
    private synchronized void startContentTimer() {
        // 停止已有的内容轮询
        stopContentTimer();
        mContentTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (mContentUrlLock) {
                    // Ticks do nothing while no content URLs are known, e.g. after reset has
                    // emptied the list.
                    if (mContentUrl == null || mContentUrl.size() == 0) {
                        return;
                    }
                }
                AnnouncementManager.this.getContent();
            }
        };
        long mPeriodTime = 120 * 1000L;
        mContentTimer.schedule(timerTask, mPeriodTime, mPeriodTime);
    }

    /**
     * Schedules a single getContent after a delay that grows with contentRetryCount.
     */
    private synchronized void startContentRetryTimer() {
        stopContentRetryTimer();
        contentRetryTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                AnnouncementManager.this.getContent();
            }
        };
        long perTime = 5 * 1000L;
        long maxTime = 60 * 1000L;
        // Example: the first retry waits 5 s, the second 10 s and the fourth 20 s; from the
        // twelfth on, 60 s × … is capped at 60 s.
        long time = perTime * ++contentRetryCount;
        if (time > maxTime) {
            time = maxTime;
        }
        contentRetryTimer.schedule(timerTask, time);
    }

    /**
     * Schedules one more full pass over cdnList with the same back-off; cdnRetryCount is likewise
     * set back to zero only by reset().
     */
    private synchronized void startCdnTimer() {
        // 停止cdn timer
        stopCdnTimer();
        mCdnTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                initRedData();
            }
        };
        long perTime = 5 * 1000L;
        long maxTime = 60 * 1000L;
        // Example: the third failed pass waits 15 s before trying again.
        long time = perTime * ++cdnRetryCount;
        if (time > maxTime) {
            time = maxTime;
        }
        mCdnTimer.schedule(timerTask, time);
    }

    /**
     * 停止公告内容轮询
     */
    private synchronized void stopContentTimer() {
        if (mContentTimer != null) {
            // cancel drops scheduled tasks and ends the Timer thread; a cancelled Timer can't be
            // scheduled again, so the field is cleared and a new Timer is made on restart.
            mContentTimer.purge();
            mContentTimer.cancel();
            mContentTimer = null;
        }
    }

    /**
     * 停止 CDN 轮询
     */
    private synchronized void stopCdnTimer() {
        if (mCdnTimer != null) {
            mCdnTimer.purge();
            mCdnTimer.cancel();
            mCdnTimer = null;
        }
    }

    /**
     * One-shot timer for content retries, kept apart from the polling timer so that each can be
     * stopped on its own.
     */
    private Timer contentRetryTimer;

    private synchronized void stopContentRetryTimer() {
        if (contentRetryTimer != null) {
            contentRetryTimer.purge();
            contentRetryTimer.cancel();
            contentRetryTimer = null;
        }
    }

    /**
     * Tries the entries of cdnList one by one. An error, a null response or a response missing
     * either URL list moves on to the next entry. When the list runs out, it reports INIT_ERROR
     * and schedules another full pass.
     */
    private void initRedData() {

        // 全cdn未返回正确数据，会清空角标
        if (null == cdnList || currentCdnIndex >= cdnList.length) {
            // Back to 0 so that the next timed pass starts with the first entry.
            currentCdnIndex = 0;
            // 初始化失败
            initCallBack(INIT_ERROR, "");
            KRTracker.getInstance().track("anno_init_fail", "-1", "");
            startCdnTimer();
            return;
        }
        // The index moves forward before the request, so the callbacks see it one past the entry
        // in use.
        String cdnUrl = cdnList[currentCdnIndex++];
        if (!com.kr.android.base.tool.text.TextUtils.isValidUrl(cdnUrl)) {
            // Invalid entries are skipped at once by calling again, with no network request.
            initRedData();
            return;
        }

        KRequest.getInstance().get(cdnUrl).build().execute(new KrHttpOldCallback<AnnouncementInitResult>() {
            @Override
            public void onSuccess(AnnouncementInitResult response) {
                if (null == response) {
                    // 直接请求下一条cdn，不打回调
                    initRedData();
                    return;
                }

                List<String> contentUrl = response.getContentUrl();
                List<String> h5AppUrl = response.getH5AppUrl();

                // 任何一个为空也直接请求下一个数据
                if (contentUrl == null || contentUrl.size() <= 0 || h5AppUrl == null || h5AppUrl.size() <= 0) {
                    initRedData();
                    return;
                }

                // 入库 contentUrl
                setContentUrl(contentUrl);
                // 入库 h5AppUrl
                setH5AppUrl(h5AppUrl);

                if (null != mCdns && mCdns.length() > 0) {
                    JSONObject vo = new JSONObject();
                    try {
                        // Subtracts one because the index moved forward before the request; mCdns
                        // and cdnList share positions.
                        vo.put("cdn_link", mCdns.getString(currentCdnIndex - 1));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    KRTracker.getInstance().track("anno_get_cdn_succ", vo);
                }

                // 重置 cdn 角标
                currentCdnIndex = 0;
                // 请求公告内容
                getContent();
            }

            @Override
            public void onError(String errMessage) {
                // 出错直接请求下一个cdn
                initRedData();
                KRTracker.getInstance().track("anno_get_cdn_fail", "-1", errMessage);
            }
        });
    }

    /**
     * Clearing initialDoing here is what lets init run again, after either success or failure.
     */
    private void initCallBack(int code, String content) {
        // init 完成
        initialDoing = false;
        if (getInitializePostWebViewListener() != null) {
            getInitializePostWebViewListener().onPostWebViewData(code, content);
        }
    }

    /**
     * Fetches from mContentUrl at currentContentIndex. A failure moves the index forward and
     * schedules a delayed retry rather than trying the next URL at once. When the list runs out,
     * the index wraps to 0, INIT_ERROR goes out only if init is still pending, and a retry is
     * scheduled.
     */
    private void getContent() {
        String cdnUrl;
        synchronized (mContentUrlLock) {
            // 全 contentUrl 未返回正确数据，会清空角标
            if (currentContentIndex >= mContentUrl.size()) {
                currentContentIndex = 0;
                if (initialDoing) {
                    // 初始化失败
                    initCallBack(INIT_ERROR, "");
                }
                startContentRetryTimer();
                return;
            }
            // The index is read under the lock, but the callbacks below move it forward outside
            // the lock.
            cdnUrl = mContentUrl.get(currentContentIndex);
            if (!com.kr.android.base.tool.text.TextUtils.isValidUrl(cdnUrl)) {
                currentContentIndex++;
                startContentRetryTimer();
                return;
            }
        }
        KRequest.getInstance().get(cdnUrl).build().execute(new KrHttpOldCallback<AnnouncementContentResult>() {
            @Override
            public void onSuccess(AnnouncementContentResult response) {
                if (null == response) {
                    // 稍后重试下一条 contentUrl
                    currentContentIndex++;
                    startContentRetryTimer();
                    return;
                }
                updateAnnouncementContent(response);

                // Works out the red flag again from the red list just saved, and notifies the init
                // listener.
                boolean rspBool = callbackCpShowRed();
                JSONObject vo = new JSONObject();
                try {
                    vo.put("cdn_link", cdnUrl);
                    // The tracking payload writes true as 1 and false as 2; game_lang carries the
                    // same value as reddot.
                    vo.put("reddot", rspBool ? 1 : 2);
                    vo.put("game_lang", rspBool ? 1 : 2);
                } catch (Exception ignore) {

                }

                KRTracker.getInstance().track("anno_init_succ", vo);

                // 重置 contentUrl 角标，恢复定时轮询
                currentContentIndex = 0;
                stopContentRetryTimer();
                startContentTimer();
            }

            @Override
            public void onError(String errMessage) {
                // 出错请求下一个contentUrl
                currentContentIndex++;
                // Polling stops while retries run; the next success starts it again.
                stopContentTimer();
                startContentRetryTimer();
                KRLogger.getInstance().e("request AnnouncementContentResult error");
            }
        });
    }

    /**
     * Replaces the in-memory content, its file and the red list in one synchronized step, on the
     * same monitor the file readers use.
     */
    private synchronized void updateAnnouncementContent(AnnouncementContentResult newData) {
        announcementContent = newData;
        // Saved as Base64 of the content's toString text encoded as UTF-8.
        StorageUtil.saveData(getAnnouncementFile(), CodeUtils.encodeBase64String(announcementContent.toString().getBytes(StandardCharsets.UTF_8)));
        saveRedListWithData(announcementContent);
    }

    /**
     * Returns null when the file is empty or doesn't decode; otherwise fastjson parses the text
     * into the content type.
     */
    private synchronized AnnouncementContentResult getLocalAnnouncementContent() {
        AnnouncementContentResult localAnnouncementContent = null;
        String data = StorageUtil.getData(getAnnouncementFile());
        byte[] tempHit = CodeUtils.decodeBase64(data);
        if (tempHit != null && tempHit.length > 0) {
            // new String(bytes) uses the platform default charset, which on Android is UTF-8 and
            // matches the writer.
            String localDataStr = new String(tempHit, 0, tempHit.length);
            localAnnouncementContent = com.alibaba.fastjson.JSONObject.parseObject(localDataStr, AnnouncementContentResult.class);
        }
        return localAnnouncementContent;
    }

    /**
     * Falls back to the raw file text when Base64 decoding gives nothing. Parse errors are logged
     * and an empty list is returned, and callers still check for a null result.
     */
    public synchronized List<AnnouncementRedPoint> getRedListWithData() {
        String str = StorageUtil.getData(getAnnouncementRedListFile());

        byte[] tempHit = CodeUtils.decodeBase64(str);
        if (tempHit != null && tempHit.length > 0) {
            str = new String(tempHit, 0, tempHit.length);
        }
        KRLogger.getInstance().d("getRedListWithData: " + str);
        List<AnnouncementRedPoint> redList = new ArrayList<>();

        try {
            redList = JSON.parseArray(str, AnnouncementRedPoint.class);
        } catch (Exception e) {
            KRLogger.getInstance().e(e);
        }

        return redList;
    }

    /**
     * Collects the ids that should be red right now and merges them by id into the saved red list.
     */
    public void saveRedListWithData(AnnouncementContentResult response) {
        if (null == response) {
            return;
        }

        // A response with no items leaves the saved red list as it was.
        if (response.getGame().size() == 0 && response.getActivity().size() == 0) {
            return;
        }

        List<String> ids = new ArrayList<>();
        // 游戏列表活动数据
        List<AnnouncementContentResult.GameDTO> gameList = response.getGame();
        if (gameList != null && !gameList.isEmpty()) {
            for (int i = 0; i < gameList.size(); i++) {
                AnnouncementContentResult.GameDTO element = gameList.get(i);

                // An item counts only if red == 1, the current time is strictly between its start
                // and end ms, and its platform, channel and package lists are each empty or absent
                // or contain this client's value. Example: red 1, window open, platform [1,2] and
                // no channel or package list → counts.
                long now = System.currentTimeMillis();
                boolean gRedDot = element.getRed() == 1;
                boolean gTimeRange = element.getStartTimeMs() < now && element.getEndTimeMs() > now;
                // 未配置平台时默认匹配
                boolean gPlatform = true;
                if (element.getPlatform() != null && !element.getPlatform().isEmpty()) {
                    gPlatform = element.getPlatform().contains(PLATFORM_ANDROID);
                }
                // 默认渠道包都可以使用此配置
                boolean gChannel = true;
                if (element.getChannel() != null && !element.getChannel().isEmpty()) {
                    gChannel = element.getChannel().contains(KRConfig.getInstance().getKrChannelId());
                }
                // 默认渠道包都可以使用此配置
                boolean gPkgID = true;
                if (element.getPkgId() != null && !element.getPkgId().isEmpty()) {
                    gPkgID = element.getPkgId().contains(KRConfig.getInstance().getKrPkgId());
                }
                // 计算公告是否显示红点
                boolean showRed = gTimeRange && gRedDot && gPlatform && gChannel && gPkgID;
                if (showRed) {
                    ids.add(element.getId());
                }
            }
        }

        // 活动列表活动数据
        List<AnnouncementContentResult.ActivityDTO> activityList = response.getActivity();

        if (activityList != null && !activityList.isEmpty()) {
            for (int i = 0; i < activityList.size(); i++) {
                AnnouncementContentResult.ActivityDTO element = activityList.get(i);

                // Activity items use the same rules as game items, and ids from both lists go into
                // one shared list.
                long now = System.currentTimeMillis();
                boolean gRedDot = element.getRed() == 1;
                boolean gTimeRange = element.getStartTimeMs() < now && element.getEndTimeMs() > now;
                // 未配置平台时默认匹配
                boolean gPlatform = true;
                if (element.getPlatform() != null && !element.getPlatform().isEmpty()) {
                    gPlatform = element.getPlatform().contains(PLATFORM_ANDROID);
                }
                // 默认渠道包都可以使用此配置
                boolean gChannel = true;
                if (element.getChannel() != null && !element.getChannel().isEmpty()) {
                    gChannel = element.getChannel().contains(KRConfig.getInstance().getKrChannelId());
                }

                // 默认渠道包都可以使用此配置
                boolean gPkgID = true;
                if (element.getPkgId() != null && !element.getPkgId().isEmpty()) {
                    gPkgID = element.getPkgId().contains(KRConfig.getInstance().getKrPkgId());
                }

                // 计算公告是否显示红点
                boolean showRed = gTimeRange && gRedDot && gPlatform && gChannel && gPkgID;
                if (showRed) {
                    ids.add(element.getId());
                }
            }
        }

        // Merge example: stored [a:false, b:true] with qualifying ids [a, c] → b is removed, a
        // keeps false, c is added as true → [a:false, c:true]. A dot the player cleared stays
        // cleared while the item still qualifies.
        List<AnnouncementRedPoint> redList = getRedListWithData();
        if (redList != null && !redList.isEmpty()) {
            // 已本地存储的数据为主    1.移除远端数据中已不存在的本地对象
            Iterator<AnnouncementRedPoint> iterator = redList.iterator();
            while (iterator.hasNext()) {
                AnnouncementRedPoint element = iterator.next();
                // Here retain == true means the id wasn't found among the qualifying ids, and that
                // entry is removed.
                boolean retain = true;
                for (String tmpElement : ids) {
                    if (TextUtils.equals(element.getId(), tmpElement)) {
                        retain = false;
                        break;
                    }
                }
                if (retain) {
                    iterator.remove();
                }
            }
            // 已本地存储的数据为主    2.将新拿到的活动数据添加到本地数据中
            for (String tmpElement : ids) {
                // Here retain == true means the id isn't stored yet; the loop has no break, so the
                // whole list is scanned.
                boolean retain = true;
                for (AnnouncementRedPoint element : redList) {
                    if (TextUtils.equals(element.getId(), tmpElement)) {
                        retain = false;
                    }
                }
                if (retain) {
                    redList.add(new AnnouncementRedPoint(tmpElement, true));
                }
            }
        } else {
            // With nothing stored, every qualifying id starts red.
            redList = new ArrayList<>();
            for (String tmpElement : ids) {
                AnnouncementRedPoint data = new AnnouncementRedPoint(tmpElement, true);
                redList.add(data);
            }
        }
        // Saved as Base64 of the fastjson text, the same form getRedListWithData reads.
        String saveStr = JSON.toJSONString(redList);
        KRLogger.getInstance().d("saveRedIdsListStr: " + saveStr);
        StorageUtil.saveData(getAnnouncementRedListFile(), CodeUtils.encodeBase64String(saveStr.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Turns red off for every saved entry whose id is not in redIds; listed ids keep their current
     * flag and are never set to true here. Example: stored [a:true, b:true] with redIds [" a"] → b
     * becomes false and a stays true.
     */
    public synchronized void updateAnnouncementContentWithRedIds(String[] redIds) {
        if (null == redIds) {
            return;
        }
        for (int i = 0; i < redIds.length; i++) {
            String element = redIds[i];
            // Trims in place, which changes the caller's array; this lets ids split from "a, b"
            // match.
            redIds[i] = element.trim();
        }
        List<AnnouncementRedPoint> redList = getRedListWithData();
        // With nothing saved, there is nothing to update and the file is not written.
        if (redList == null || redList.size() == 0) {
            return;
        }
        for (AnnouncementRedPoint element : redList) {
            boolean isRed = true;
            for (String tmpElement : redIds) {
                if (TextUtils.equals(tmpElement, element.getId())) {
                    isRed = false;
                }
            }
            if (isRed) {
                element.setRed(false);
            }
        }
        String saveStr = JSON.toJSONString(redList);
        KRLogger.getInstance().d("updateAnnouncementContentWithRedIds: " + saveStr);
        StorageUtil.saveData(getAnnouncementRedListFile(), CodeUtils.encodeBase64String(saveStr.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 获取公告原数据存储对象
     *
     * @return 公告存储对象
     */
    private File getAnnouncementFile() {
        // After reset, serverId is "" until init assigns the new one, so calls in that window use
        // the unsuffixed name.
        String fileName = FILE_NAME_PREFIX_ANNOUNCEMENT + serverId;
        return getAnnouncementFile(fileName);
    }


    /**
     * 获取公告红点存储对象
     *
     * @return 公告红点存储对象
     */
    private File getAnnouncementRedListFile() {
        String fileName = FILE_NAME_PREFIX_RED_LIST + serverId;
        return getAnnouncementFile(fileName);
    }

    /**
     * 获取文件存储对象
     *
     * @param fileName 文件名
     * @return 文件对象
     */
    private File getAnnouncementFile(String fileName) {
        // The path is <app files dir>/krsdk/announcement/<fileName>; the folders are created on
        // demand and the mkdirs result is ignored.
        File filesDir = AppGlobals.getApplication().getFilesDir();
        File krsdkDir = new File(filesDir, DIR_NAME_KRSDK);
        File announcementDir = new File(krsdkDir, DIR_NAME_ANNOUNCEMENT);
        if (!announcementDir.exists()) {
            announcementDir.mkdirs();
        }
        return new File(announcementDir, fileName);
    }

    /**
     * Called by init before the new serverId is assigned. It stops all three timers and returns
     * counters, indices and lists to their starting state.
     */
    private void reset() {
        openData = "";
        stopContentTimer();
        stopCdnTimer();
        stopContentRetryTimer();
        // Zeroing the counters brings back the 5-second first retry delay for both back-off
        // timers.
        cdnRetryCount = 0;
        contentRetryCount = 0;
        currentCdnIndex = 0;
        currentContentIndex = 0;
        currentH5Index = 0;
        cdnList = null;
        if (mH5AppUrl != null) {
            // Clears the list in place, which also empties the list object passed to setH5AppUrl.
            mH5AppUrl.clear();
        }
        synchronized (mContentUrlLock) {
            if (mContentUrl != null) {
                mContentUrl.clear();
            }
        }
        // The cached content is dropped, so the next open loads it from the new server's file.
        announcementContent = null;
        serverId = "";
        mCdns = null;
        initLanguage = "";
        initialed = false;
    }
}
