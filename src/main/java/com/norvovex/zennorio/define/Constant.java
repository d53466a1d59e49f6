/*
 * Holds app-wide constants and the configuration loaded at start-up. init reads two JSON assets
 * and parses them into ZennoRioConfig and ContainerConfig. It then fills the per-environment CDN
 * index URL and image URL maps, copies the crash-report settings, and passes the platform section
 * to PlatformDataSource. getCdnUrls and getCdnImageUrls read those maps by environment code. The
 * nested classes group integer and string codes plus fixed frame-rate and bit-rate presets, and
 * the static maps are shared, so init must finish before any reader uses them.
 */
package com.norvovex.zennorio.define;

import android.content.Context;

import com.norvovex.zennorio.dataSource.PlatformDataSource;
import com.norvovex.zennorio.define.bean.ZennoRioConfig;
import com.norvovex.zennorio.define.bean.ContainerConfig;
import com.norvovex.zennorio.define.bean.MinMaxBean;
import com.norvovex.zennorio.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public final class Constant {
    public final static boolean bReadLocalConfigForTest = false;

    /**
     * Fixed platform label "Android".
     */
    public static final String Platform = "Android";
    /*****************时间************************/
    /**
     * * CDN请求超时时间
     */
    public final static int CdnRequestTimeout = 3;
    /**
     * Filled only by init and keyed by Environment codes; an entry can be null when that
     * environment's section is absent from env_config.json.
     */
    public final static Map<Integer, String[]> CdnImageUrls = new HashMap<>();

    /**
     * * CDN可用地址
     * 分组:环境
     */
    public final static Map<Integer, String[]> CDNConfigUrl = new HashMap<>();

    /**
     * init overwrites this with zennoRioConfig.crashSightUrl, so the empty string lasts only until
     * init runs.
     */
    public static String CrashSightUrl = "";
    public static String CrashAppId = "";

    /**
     * Both config objects stay null until init assigns them.
     */
    public static ZennoRioConfig zennoRioConfig;
    public static ContainerConfig containerConfig;

    /**
     * Must run before any getter here or PlatformDataSource is used. A missing asset or a parse
     * that yields null will throw on the first containerConfig or zennoRioConfig use.
     */
    public static void init(Context mContext) {
        String zennoRioConfigJson = JsonUtils.getJsonFromAssets(mContext, "cloud_game_config.json");
        String envConfigJson = JsonUtils.getJsonFromAssets(mContext, "env_config.json");
        zennoRioConfig = JsonUtils.fromJson(zennoRioConfigJson, ZennoRioConfig.class);
        containerConfig = JsonUtils.fromJson(envConfigJson, ContainerConfig.class);

        // zennoRioConfig is passed in so the CDN bases from one asset can be joined with each
        // environment's index from the other. For example, bases {cdnA, cdnB} and a debug index
        // idx give {cdnA/idx, cdnB/idx}.
        CDNConfigUrl.put(Environment.Debug, containerConfig.getEnvIndexArray(zennoRioConfig, Environment.Debug));
        CDNConfigUrl.put(Environment.Debug_HUOSHAN, containerConfig.getEnvIndexArray(zennoRioConfig, Environment.Debug_HUOSHAN));
        CDNConfigUrl.put(Environment.Pre, containerConfig.getEnvIndexArray(zennoRioConfig, Environment.Pre));
        CDNConfigUrl.put(Environment.NewPre, containerConfig.getEnvIndexArray(zennoRioConfig, Environment.NewPre));
        CDNConfigUrl.put(Environment.Product, containerConfig.getEnvIndexArray(zennoRioConfig, Environment.Product));

        // Image URLs come straight from each environment's section and are not joined with the CDN
        // bases.
        CdnImageUrls.put(Environment.Debug, containerConfig.getEnvImageUrls(Environment.Debug));
        CdnImageUrls.put(Environment.Debug_HUOSHAN, containerConfig.getEnvImageUrls(Environment.Debug_HUOSHAN));
        CdnImageUrls.put(Environment.Pre, containerConfig.getEnvImageUrls(Environment.Pre));
        CdnImageUrls.put(Environment.NewPre, containerConfig.getEnvImageUrls(Environment.NewPre));
        CdnImageUrls.put(Environment.Product, containerConfig.getEnvImageUrls(Environment.Product));

        CrashSightUrl = zennoRioConfig.crashSightUrl;
        CrashAppId = zennoRioConfig.crashAppId;

        // Runs last, after the maps and crash settings are filled, and passes on the parsed
        // platform section.
        PlatformDataSource.getInstance().init(zennoRioConfig.platformConfig);
    }

    /**
     * Returns null before init, for an environment whose section was absent, or for a code not in
     * Environment.
     */
    public static String[] getCdnUrls(int env) {
        return CDNConfigUrl.get(env);
    }
    public static String[] getCdnImageUrls(int env) {
        return CdnImageUrls.get(env);
    }

    public static final class ObrevoConfig {
        /**
         * Gear 0 has the highest range, 4000 to 10000, and each later gear lowers both ends, down
         * to 500 to 3500 at gear 2.
         */
        public final static Map<Integer, MinMaxBean> bitRateRangeGear = new HashMap<>();

        public final static Map<Integer, Integer> fps = new HashMap<>();

        static {
            // Frame-rate gear 0 maps to 30 and gear 1 to 60.
            fps.put(0, 30);
            fps.put(1, 60);

            bitRateRangeGear.put(0, new MinMaxBean(4000, 10000));
            bitRateRangeGear.put(1, new MinMaxBean(2000, 8000));
            bitRateRangeGear.put(2, new MinMaxBean(500, 3500));
        }

    }

    /**
     * Codes are not in declaration order: Debug 0, Pre 1, Product 2, NewPre 3, Debug_HUOSHAN 4.
     * They key both CDN maps and pick sections in ContainerConfig.
     */
    public static final class Environment {
        public final static int Debug = 0;
        public final static int Debug_HUOSHAN = 4;
        public final static int Pre = 1;
        public final static int NewPre = 3;
        public final static int Product = 2;
    }

    public static final class HttpErrorType {
        public final static int Server = 0;
        public final static int Client = 1;
        public final static int Provider = 2;
        public final static int ClientException = 3;
        public final static int Custom = 4;
    }

    public static final class RecycleItemType {
        public final static int Data = 0;
        public final static int Footer = 1;
    }

    public static final class EasyFloatKey {
        public final static String MiniQueue = "MiniQueue";
        public final static String Setting = "Setting";
    }

    /**
     * Free and Pay share the numbers 1 and 2 with PayType. NodeBean.getWaitingSecond uses the fast
     * wait only when it is given Pay.
     */
    public static final class QueueOperatingType {
        /**
         * 异常
         */
        public final static int Invalid = -1;
        /**
         * 正常加速服加速
         */
        public final static int Free = 1;
        /**
         * 付费划水服加速
         */
        public final static int Pay = 2;

        /**
         * 选中节点
         */
        public final static int Select = 100;
        /**
         * 重新选中了正常加速服
         */
        public final static int SelectedFree = 101;

        /**
         * 转付费加速
         */
        public final static int SwitchToPay = 102;
    }

    /**
     * Each flag is a distinct power of two, so one int can hold any mix of them.
     */
    public static final class NetworkDisplayModeFlag {
        public final static int FlagNetworkType = 1;
        public final static int FlagLatency = 2;
        public final static int FlagFps = 4;
        public final static int FlagMiss = 8;
        public final static int FlagBandwidth = 16;

        /**
         * 1 | 2 | 4 | 8 | 16 gives 31, with every flag set.
         */
        public static int getAllFlag() {
            return FlagNetworkType | FlagLatency | FlagFps | FlagMiss | FlagBandwidth;
        }

        // 按 enable 在 flags 中置位或清除 flag
        public static int setFlagInFlags(int flags, int flag, boolean enable) {
            // For example, flags 7 with flag 2 and enable false gives 7 & ~2 = 5, and enable true
            // on 5 gives 7 again.
            return enable ? flags | flag : flags & ~flag;
        }
    }

    /**
     * Each key string equals its field name, and each key must stay distinct so values don't
     * overwrite one another.
     */
    public static final class LocalStorageKey {
        /**
         * deviceId
         */
        public final static String deviceId = "deviceId";
        /**
         * 新版商店红点
         */
        public final static String newShopRed = "newShopRed";
        /**
         * 推送CID
         */
        public final static String pushCID = "pushCID";
        /**
         * 网络延迟显示模式
         */
        public static final String NetworkDisplayMode = "NetworkDisplayMode";
        /**
         * 网络显示检测开关
         */
        public static final String NetworkDisplayModeSwitch = "NetworkDisplayModeSwitch";
        /**
         * 显示模式
         */
        public static final String NetworkDisplayModeFlag = "NetworkDisplayModeFlag";
        /**
         * 云游戏码率
         */
        public static final String Quality = "Quality";
        /**
         * 云游戏帧率档位
         */
        public static final String FpsGear = "FpsGear";
        /**
         * op更新提示显示时间
         */
        public static final String opUpdateShowTime = "opUpdateShowTime";
        /**
         * 测试环境
         */
        public final static String testEnvironment = "testEnvironment";
        /**
         * sessionKey
         */
        public final static String sessionKey = "sessionKey";
        /**
         * 是否波动显示
         */
        public static final String bQueueQuakeTips = "bQueueQuakeTips";
        /**
         * 是否使用超分
         */
        public final static String bSuperResolutionOn = "bSuperResolutionOn";
        /**
         * 是否使用推荐节点
         */
        public final static String bUseRecommendNode = "bUseRecommendNode";

        /**
         * 是否允许客户端按频率提示排队速度优化
         */
        public final static String bAllowQueueSpeedup = "bAllowQueueSpeedup";

    }

    /**
     * 设备支持计费方式     -1：异常      1：正常加速服加速     2：付费划水服加速
     */
    public static final class PayType {
        /**
         * Invalid, Free and Pay use the same numbers as in QueueOperatingType, and Card and
         * EXPERIENCE_Card add 3 and 4.
         */
        public final static int Invalid = -1;
        public final static int Free = 1;
        public final static int Pay = 2;
        public final static int Card = 3;
        public final static int EXPERIENCE_Card = 4;
    }

    public static final class ServerMessageDataType {
        public final static int Unknown = 0;              // 未知类型数据
        public final static int QueueFail = 1;            // 排队失败
        public final static int ZennoRioTimeChange = 2;            // 游戏时长发生变化
        public final static int ZennoRioPublicTimeChange = 3;      // 游戏时长(公共时长)发生变化
        public final static int ZennoRioPay = 4;                   // server主动推送操作
        public final static int ZennoRioFail = 5;                   // server中断游戏
    }

    public static final class ShopTabType {
        public final static int Game = 0;
        public final static int Cloud = 1;
    }

    public final static int LeftTimeToToast = 5;   //还剩N分钟会提示


    public static final class BillReasonType {
        public final static int Game = 0;
        public final static int Gift = 1;
        public final static int Purchase = 2;
        public final static int Refund = 3;
        public final static int TransformTimeCard = 4;
        public final static int TransformTimeCardGm = 5;
        public final static int TransformTimeCardPay = 6;
        public final static int CdKey = 7;
        public final static int GmOperation = 8;
    }

    /**
     * Default is -1, outside the 0 to 4 range of the named toast types.
     */
    public static final class ToastType {
        public final static int NoInput = 0;
        public final static int Reward = 1;
        public final static int TimeRunOut = 2;
        public final static int PayTypeChange = 3;
        public final static int NetworkChange = 4;
        public final static int Default = -1;
    }

    public static final class ReceiptStatus {
        public final static int UnChecked = 0;
        public final static int Valid = 1;
        public final static int DealClose = 2;
        public final static int Refund = 3;
        public final static int RefundClose = 4;
    }


    /**
     * 当前使用环境
     * 0.debug
     * 1.pre
     * 2.product：生产环境
     * 3.newPre
     * 4.debug火山
     */
    public final static int CurrentEnvironment = Environment.Product;

    /**
     * 多少秒无操作提醒一次
     */
    public final static int NoInputToastSecond = 30;

    /**
     * toast显示时长(毫秒)
     */
    public final static int ToastDurationMillisecond = 8000;

    /**
     * 多少毫秒Setting悬浮窗无操作消失
     */
    public final static int FloatSettingAutoHide = 2000;

}
