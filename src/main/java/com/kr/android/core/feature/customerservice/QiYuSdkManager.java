package com.kr.android.core.feature.customerservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.kr.android.base.tool.global.AppGlobals;
import com.kr.android.base.view.utils.ImageLoader;
import com.kr.android.common.route.KRLogger;
import com.kr.android.core.detector.callback.ForegroundCallback;
import com.kr.android.core.listener.ICustomerServiceListener;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.model.CustomerServiceParams;
import com.kr.android.core.model.KRConfig;
import com.kr.android.core.model.user.RoleInfo;
import com.kr.android.core.model.user.UserInfo;
import com.kr.android.core.utils.CoreTrackerHelper;
import com.kr.android.core.utils.CpLogger;
import com.kr.sdk.internal.SdkGlobalCallbackHelper;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.event.SDKEvents;

import org.json.JSONObject;

/**
 * Static wrapper around the Unicorn customer-service SDK. It holds the options built during
 * config, the last reported unread count, the unread listener and the params of the last opened
 * chat.
 */
public class QiYuSdkManager {

    private static final String TAG = "QiYuSdkManager";

    private static final int MAX_LENGTH_EXTENDS_INFO = 300;

    /**
     * Set only by ysfOptions during initQiYuSDKConfig. openQiYuCustomer reads it through
     * setOrientation outside any try, so config must run before a chat is opened.
     */
    private static YSFOptions options;

    /**
     * Last unread count passed to listeners. Reset to 0 when a chat opens and on logout, so the
     * next positive count is reported again.
     */
    private static int unReadCount = 0;

    private static UnreadCountChangeListener listener;

    private static CustomerServiceParams customerServiceParams;


    private QiYuSdkManager() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 七鱼 SDK 参数配置
     */
    public static void initQiYuSDKConfig(Context context) {
        try {
            // Any exception here, including a non-numeric template ID from ysfOptions, is logged
            // and not rethrown.
            Unicorn.config(context, ysfAppId(), ysfOptions(), new UnicornImageLoader() {
                @Override
                public Bitmap loadImageSync(String uri, int width, int height) {
                    return ImageLoader.getBitmap(context, uri, width, height);
                }

                @Override
                public void loadImage(String uri, int width, int height, final ImageLoaderListener imageLoaderListener) {
                    // Non-positive sizes reach ImageLoader as Integer.MIN_VALUE, so 0 and -1 are
                    // passed as the same value.
                    if (width <= 0) {
                        width = Integer.MIN_VALUE;
                    }
                    if (height <= 0) {
                        height = Integer.MIN_VALUE;
                    }
                    ImageLoader.loadWithListener(context,
                            uri,
                            width,
                            height,
                            bitmap -> {
                                // The SDK may pass a null listener; in that case the loaded bitmap
                                // is dropped.
                                if (imageLoaderListener != null) {
                                    imageLoaderListener.onLoadComplete(bitmap);
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            KRLogger.getInstance().e(TAG, e);
        }
    }

    /**
     * 初始化七鱼 SDK
     */
    public static void initQiYuSdk() {
        try {
            Unicorn.initSdk();
        } catch (Exception e) {
            e.printStackTrace();
            KRLogger.getInstance().e(TAG, e);
        }
    }

    public static boolean isInit() {
        try {
            // Any exception from the SDK check counts as not initialised.
            return Unicorn.isInit();
        } catch (Exception e) {
            KRLogger.getInstance().e(TAG, e);
        }
        return false;
    }

    /**
     * 打开七鱼客服聊天页
     */
    public static void openQiYuCustomer(final Context context, CustomerServiceParams params) {

        // 是否横屏
        setOrientation(true);

        // 国际化
        setLanguage();

        // 更新 SDK 配置数据
        updateOptions();

        // Orientation, language and options are pushed before the page opens so that it uses them.
        try {
            ForegroundCallback.setCloseCustomerService(false);
            // Stored before setUserInfo, because userInfoData and addExtendsInfo read these
            // params.
            customerServiceParams = params;
            setUserInfo();
            // configSource parses the group and robot IDs. A parse failure lands in the catch
            // below and is reported as an open failure.
            Unicorn.openServiceActivity(context, "", configSource());
            // 打开成功
            CoreTrackerHelper.customerservice_succ(params.getIsLogin(), params.getFrom(), "qiyu");
            // Removes the unread listener while the chat is open. It is added again when the SDK
            // raises event type 3.
            addUnreadCountChangeListener(false);
            KRLogger.getInstance().openLog("openQiyuCustomer");
            unReadCount = 0;
        } catch (Exception e) {
            // 打开失败
            String errorMsg = "打开客服聊天页失败：" + e.getMessage();
            // A failure is only reported to the tracker and is not rethrown. params must be
            // non-null, since it is read here too.
            CoreTrackerHelper.customerservice_fail("-1", errorMsg, params.getIsLogin(), params.getFrom(), "qiyu");
        }
    }

    /**
     * 上报当前用户信息给客服
     */
    public static void setUserInfo() {
        // When zhiChiSwitch is on, nothing is sent to Unicorn. addUnreadCountChangeListener has
        // the same guard.
        if (KRManager.getInstance().getCustomerServiceRemoteConfig().zhiChiSwitch) {
            return;
        }

        try {
            YSFUserInfo ysfUserInfo = new YSFUserInfo();
            // Empty ID and token are sent when no user is logged in.
            ysfUserInfo.userId = "";
            ysfUserInfo.authToken = "";

            // 已登录时使用当前用户的 uid 和 token
            UserInfo userInfo = KRManager.getInstance().getUserInfo();
            if (userInfo != null) {
                ysfUserInfo.userId = userInfo.getUid();
                ysfUserInfo.authToken = userInfo.getToken();
            }

            ysfUserInfo.data = userInfoData().toJSONString();
            CpLogger.i(TAG, "上报用户信息给客服: data: " + ysfUserInfo.data);

            Unicorn.setUserInfo(ysfUserInfo, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    KRLogger.getInstance().i(TAG, "当前用户账号已切换为：" + ysfUserInfo.userId);
                }

                @Override
                public void onFailed(int code) {
                    KRLogger.getInstance().e(TAG, "上报用户信息失败：errorCode: " + code);
                }

                @Override
                public void onException(Throwable exception) {
                    KRLogger.getInstance().e(TAG, exception);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            KRLogger.getInstance().e(TAG, e);
        }
    }

    /**
     * 退出 SDK 登录
     */
    public static void logout() {
        // Unicorn.logout is only called once the SDK reports it is initialised.
        if (!isInit()) {
            return;
        }
        try {
            Unicorn.logout();
            addUnreadCountChangeListener(false);
            unReadCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
            KRLogger.getInstance().e(TAG, e);
        }
    }

    /**
     * 设置横竖屏
     */
    private static void setOrientation(boolean isLandscape) {
        // 1 means landscape and 0 means portrait.
        options.uiCustomization.screenOrientation = isLandscape ? 1 : 0;
    }

    /**
     * 设置语言
     */
    private static void setLanguage() {
        try {
            Unicorn.setLocalLanguage("zh", "CN");
        } catch (Exception e) {
            e.printStackTrace();
            KRLogger.getInstance().e(TAG, e);
        }
    }

    /**
     * 更新 SDK 配置数据
     */
    private static void updateOptions() {
        try {
            Unicorn.updateOptions(options);
        } catch (Exception e) {
            e.printStackTrace();
            KRLogger.getInstance().e(TAG, e);
        }
    }

    /**
     * 网易七鱼客服提供的唯一标识
     *
     * @return 七鱼 App Key
     */
    private static String ysfAppId() {
        return KRConfig.getInstance().getKrQiYuAppKey();
    }

    /**
     * 七鱼 SDK 配置，包括事件监听、模板 ID、会话页面样式等
     */
    private static YSFOptions ysfOptions() {
        options = new YSFOptions();

        // 七鱼 SDK 事件监听
        options.sdkEvents = configSdkEvent();

        // 会话页面样式
        UICustomization uiCustomization = new UICustomization();
        options.uiCustomization = uiCustomization;
        uiCustomization.isFullScreen = true;

        // 模板 ID
        long templateId = Long.parseLong(KRConfig.getInstance().getKrQiYuTemplateId());
        // The template ID must parse as a long. Otherwise the NumberFormatException propagates to
        // initQiYuSDKConfig, which logs it and skips Unicorn.config.
        options.templateId = templateId;

        uiCustomization.disableKeyboardOnEnterConsult = false;
        // 关闭机器人消息折叠
        uiCustomization.isRobotMessageFold = false;

        return options;
    }

    private static SDKEvents configSdkEvent() {
        SDKEvents sdkEvents = new SDKEvents();

        // Only event type 5 gets a handler, a new one per event, built with the application
        // context. Type 3 only marks customer service closed on ForegroundCallback and resumes
        // unread listening. Every type other than 5 returns null.
        sdkEvents.eventProcessFactory = eventType -> {
            Log.i("YsfDemoApplication", "eventType:" + eventType);
            if (eventType == 3) {
                ForegroundCallback.setCloseCustomerService(true);
                addUnreadCountChangeListener(true);
            }

            // 权限申请
            else if (eventType == 5) {
                return new QiYuRequestPermissionEvent(AppGlobals.getApplication());
            }

            return null;
        };

        return sdkEvents;
    }

    /**
     * 用于配置具体咨询入口信息，包括分流组 ID、是否启用机器人等
     */
    private static ConsultSource configSource() {
        ConsultSource consultSource = new ConsultSource(null, "自定义入口", null);

        // 指定所需连接的客服组 ID
        long krQiyuGroupCode = Long.parseLong(KRConfig.getInstance().getKrQiYuGroupId());
        consultSource.groupId = krQiyuGroupCode;

        // 配置了机器人 ID 时先连接机器人
        String krQiyuRobotId = KRConfig.getInstance().getKrQiYuRobotId();
        // An empty robot ID means no robot goes first. Any other value must parse as a long.
        if (TextUtils.isEmpty(krQiyuRobotId)) {
            consultSource.robotFirst = false;
        } else {
            consultSource.robotFirst = true;
            long krQiyuRobotCode = Long.parseLong(krQiyuRobotId);
            consultSource.robotId = krQiyuRobotCode;
        }

        return consultSource;
    }

    /**
     * 添加或移除未读消息数变化监听
     */
    public static void addUnreadCountChangeListener(boolean isListen) {
        if (KRManager.getInstance().getCustomerServiceRemoteConfig().zhiChiSwitch) {
            return;
        }

        try {
            if (isListen) {
                // Reports only counts that are positive, differ from the last reported count, and
                // arrive while the user is logged in. A drop to 0 is neither reported nor stored.
                listener = unreadCount -> {
                    KRLogger.getInstance().d("notifyUnreadMessage: " + unreadCount + " isListen: " + isListen + " listener: " + (listener == null));
                    if (unreadCount > 0 && unreadCount != unReadCount && KRManager.getInstance().isLoggedIn() && isListen) {
                        // 未读消息数变化时通知外部监听器
                        unReadCount = unreadCount;
                        ICustomerServiceListener customerServiceListener = KRManager.getInstance().getCustomerServiceListener();
                        String cuid = KRManager.getInstance().getCuid();

                        if (customerServiceListener != null) {
                            customerServiceListener.onUnreadMessageUpdate(cuid, unreadCount);
                        }

                        SdkGlobalCallbackHelper.callbackCustomerServiceUnreadMsg(cuid, unreadCount);
                    }

                };
            } else {
                listener = null;
            }
            Unicorn.addUnreadCountChangeListener(listener, isListen);
        } catch (Exception e) {
            e.printStackTrace();
            KRLogger.getInstance().e(TAG, e);
        }
    }

    /**
     * 用户信息数据
     */
    private static JSONArray userInfoData() {

        // Server and role IDs fall back to "0" when missing or empty.
        String serverId = "0";
        String roleId = "0";
        RoleInfo roleInfo;
        int from;
        int isLogin;

        // Explicit params win, and a null role in them falls back to the current role. Without
        // params, from is 0 and isLogin follows the current login state.
        if (customerServiceParams != null) {
            roleInfo = customerServiceParams.getRoleInfo();
            if (roleInfo == null) {
                roleInfo = KRManager.getInstance().getRoleInfo();
            }

            from = customerServiceParams.getFrom();
            isLogin = customerServiceParams.getIsLogin();

        } else {
            roleInfo = KRManager.getInstance().getRoleInfo();
            from = 0;
            isLogin = KRManager.getInstance().isLoggedIn() ? 1 : 0;
        }

        if (roleInfo != null) {
            if (!TextUtils.isEmpty(roleInfo.getServerId())) {
                serverId = roleInfo.getServerId();
            }

            if (!TextUtils.isEmpty(roleInfo.getRoleId())) {
                roleId = roleInfo.getRoleId();
            }
        }

        JSONArray array = new JSONArray();

        // Fixed fields come first and extendsInfo items are appended after them. None of these
        // items is hidden, and none has an index or href.
        array.add(userInfoDataItem("from", from, false, -1, "来源", null));
        array.add(userInfoDataItem("isLogin", isLogin, false, -1, "是否登录", null));
        array.add(userInfoDataItem("pkg_id", KRConfig.getInstance().getKrPkgId(), false, -1, "包ID", null));
        array.add(userInfoDataItem("game_id", KRConfig.getInstance().getKrGameId(), false, -1, "游戏ID", null));
        array.add(userInfoDataItem("channel_id", KRConfig.getInstance().getKrChannelId(), false, -1, "渠道ID", null));
        array.add(userInfoDataItem("channel_name", KRManager.getInstance().getChannelName(), false, -1, "渠道名称", null));
        array.add(userInfoDataItem("server_id", serverId, false, -1, "服务器ID", null));
        array.add(userInfoDataItem("role_id", roleId, false, -1, "角色ID", null));
        array.add(userInfoDataItem("cuid", KRManager.getInstance().getCuid(), false, -1, "CUID", null));
        array.add(userInfoDataItem("real_name", KRManager.getInstance().getUsername(), false, -1, "用户名", null));
        array.add(userInfoDataItem("language", "zh-Hans", false, -1, "语言", null));

        addExtendsInfo(array);

        return array;
    }

    /**
     * extendsInfo is a JSON object whose "data" array holds items with key, value and label. An
     * item is skipped if any of the three is missing, empty or longer than 300 characters.
     * Example: a 301-character label skips only that item. Malformed JSON drops all extra items
     * and is logged.
     */
    private static void addExtendsInfo(JSONArray jsonArray) {
        if (customerServiceParams == null) {
            return;
        }

        String extendsInfo = customerServiceParams.getExtendsInfo();
        if (TextUtils.isEmpty(extendsInfo)) {
            return;
        }

        try {
            JSONObject extendsObj = new JSONObject(extendsInfo);
            org.json.JSONArray dataJsonArray = extendsObj.optJSONArray("data");
            if (dataJsonArray == null || dataJsonArray.length() == 0) {
                return;
            }

            for (int i = 0; i < dataJsonArray.length(); ++i) {
                JSONObject itemObj = dataJsonArray.optJSONObject(i);
                if (itemObj == null) {
                    continue;
                }

                String key = itemObj.optString("key");
                String value = itemObj.optString("value");
                String label = itemObj.optString("label");

                if (!isValidExtendsInfoParams(key) || !isValidExtendsInfoParams(value) || !isValidExtendsInfoParams(label)) {
                    continue;
                }

                jsonArray.add(userInfoDataItem(key, value, false, -1, label, null));
            }
        } catch (Exception e) {
            CpLogger.e(TAG, "addExtendsInfo error:" + e.getMessage());
        }
    }

    private static boolean isValidExtendsInfoParams(String value) {
        return !TextUtils.isEmpty(value) && value.length() <= MAX_LENGTH_EXTENDS_INFO;

    }

    /**
     * 构造一条用户信息数据
     *
     * @param key    关键字
     * @param value  值
     * @param hidden 是否隐藏当前参数
     * @param index  当前参数的位子下标，小于 0 时不设置
     * @param label  关键字的显示名称
     * @param href   点开 value 时要跳转的链接地址
     */
    private static com.alibaba.fastjson.JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        // Optional fields are written only when set: hidden only when true, index only when 0 or
        // more, and label and href only when non-empty.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("key", key);
        jsonObject.put("value", value);

        if (hidden) {
            jsonObject.put("hidden", true);
        }

        if (index >= 0) {
            jsonObject.put("index", index);
        }

        if (!TextUtils.isEmpty(label)) {
            jsonObject.put("label", label);
        }

        if (!TextUtils.isEmpty(href)) {
            jsonObject.put("href", href);
        }

        return jsonObject;
    }
}
