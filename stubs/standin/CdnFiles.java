// Stand-in for the config CDN (/cdn-a/, /cdn-b/): remote config, maintenance, update info, platform and banner files; answers computed from the request and State.
package standin;

/**
 * The files the app reads from its config CDN, both mirrors alike: {@code release/config.json}
 * (the remote config env_config.json names) and the files it lists. Tests switch maintenance,
 * update versions and multi-vendor mode through the static fields.
 */
public final class CdnFiles {
    /** When true, maintain.json's window covers now and Login/Login answers 304. */
    public static volatile boolean maintenance = false;
    /** Apps older than this must update (FoUpdateVerAnd). */
    public static volatile String forcedUpdateVersion = "1.0.0";
    /** Apps older than this are offered the update (OpUpdateVerAnd). */
    public static volatile String optionalUpdateVersion = "1.0.0";
    /** MultiVendors.Enable: the second cloud provider joins in. */
    public static volatile boolean multiVendors = false;

    private static final long HOUR_MS = 3600_000L;

    private CdnFiles() {
    }

    /** True while the maintenance window maintain.json announces is open. */
    static boolean inMaintenance() {
        return maintenance;
    }

    static String answer(StandInServer.Request req, String base) {
        // /cdn-a/release/config.json -> release/config.json
        String file = req.path.substring(req.path.indexOf('/', 1) + 1);
        switch (file) {
            case "release/config.json":
                return remoteConfig(base);
            case "release/maintain.json":
                return maintain();
            case "release/op_update.json":
                return opUpdateInfo(base);
            case "release/platform.json":
                return platform();
            case "release/banner.json":
                return banner(base);
            default:
                return SdkApi.error(-1, "no cdn file " + file);
        }
    }

    /** The same file on both mirrors, so the app can fall back from one to the other. */
    private static String mirrors(String base, String file) {
        return "[\"" + base + "/cdn-a/" + file + "\",\"" + base + "/cdn-b/" + file + "\"]";
    }

    private static String remoteConfig(String base) {
        String page = base + "/agreement/";
        return "{"
                + "\"RequestTimeout\":10,"
                + "\"CmdLine\":\"-Platform=%s -Fps=%d -Mode=%d -Target=%s -Device=%s\","
                + "\"GuideUrl\":[\"" + page + "guide.html\"],"
                + "\"TurnRedLatency\":100,"
                + "\"PackageUrlAndroid\":\"" + page + "package.html\","
                + "\"AppUrlAndroid\":\"" + page + "app.html\","
                + "\"AppDescUrlAndroid\":\"" + page + "app_desc.html\","
                + "\"AppCustomerServiceUrl\":\"" + page + "service.html\","
                + "\"ChildPrivacyUrl\":\"" + page + "child_privacy.html\","
                + "\"PersonalPrivacyUrl\":\"" + page + "privacy.html\","
                + "\"PersonalListUrl\":\"" + page + "personal_list.html\","
                + "\"SdkListUrl\":\"" + page + "sdk_list.html\","
                + "\"GameServerId\":\"1\","
                + "\"ServerId\":\"1\","
                + "\"ServerUrl\":\"" + base + "/api/\","
                + "\"IcpUrl\":\"" + page + "icp.html\","
                + "\"AgreementPublicUrl\":\"" + page + "agreement_public.html\","
                + "\"NoticeUrls\":[\"" + base + "/announcement\"],"
                + "\"MaintainingNoticeUrls\":" + mirrors(base, "release/maintain.json") + ","
                + "\"GachaUrl\":[\"" + page + "gacha.html\"],"
                + "\"BannerConfigCdnUrls\":" + mirrors(base, "release/banner.json") + ","
                + "\"OpUpdateCD\":" + 24 * HOUR_MS + ","
                + "\"OpUpdateInfo\":" + mirrors(base, "release/op_update.json") + ","
                + "\"OpUpdateVerAnd\":\"" + optionalUpdateVersion + "\","
                + "\"FoUpdateVerAnd\":\"" + forcedUpdateVersion + "\","
                + "\"FetchMessagePeriod\":5000,"
                + "\"AutoSelectNodeTime\":5,"
                + "\"MultiVendors\":{\"Enable\":" + multiVendors + ",\"VerAnd\":\"1.0.0\"},"
                + "\"CloudSdkConfig\":\"" + base + "/cdn-a/release/platform.json\","
                + "\"QueuePeriod\":3000,"
                + "\"providerConfig\":{\"huoshan\":{\"gameId\":\"standin-game\"}},"
                + "\"AutoEnterAfterQueueTime\":10"
                + "}";
    }

    /** The notice the app shows on a maintenance answer; the window is open only in maintenance. */
    private static String maintain() {
        long now = System.currentTimeMillis();
        long start = maintenance ? now - HOUR_MS : 0;
        long end = maintenance ? now + HOUR_MS : 0;
        return "{\"title\":\"停服维护公告\",\"content\":\"服务器维护中，请稍后再试。\","
                + "\"startTimeMs\":" + start + ",\"endTimeMs\":" + end + "}";
    }

    private static String opUpdateInfo(String base) {
        return "{\"packageConfig\":[{\"packageId\":\"1\",\"updateUrl\":\"" + base + "/agreement/update.html\"}],"
                + "\"languageConfig\":{\"zh-Hans\":{\"title\":\"版本更新\","
                + "\"content\":\"新版本已发布，更新后即可继续游戏。\"}}}";
    }

    /** The menus and settings the app shows (PlatformDataSource.PlatformConfig): all on. */
    private static String platform() {
        String on = "{\"enable\":true}";
        return "{\"menu\":{\"userCenter\":" + on + ",\"tool\":" + on + ",\"notice\":" + on
                + ",\"clientService\":" + on + ",\"gameDownload\":" + on + "},"
                + "\"userCenter\":{\"cdKey\":" + on + ",\"recordsOfConsumption\":" + on
                + ",\"question\":" + on + ",\"account\":" + on + ",\"about\":" + on + ","
                + "\"setting\":{\"enable\":true,\"accelerationService\":{\"enable\":true,\"defaultValue\":true},"
                + "\"vibrate\":{\"enable\":true,\"defaultValue\":true},"
                + "\"useDefaultNode\":{\"enable\":true,\"defaultValue\":false}}},"
                + "\"rechargeConfig\":{\"gameShop\":" + on + ",\"cloudShop\":" + on + "},"
                + "\"push\":{\"enable\":false}}";
    }

    /** Banner pictures (served as plain PNGs) for the queue and the shop. */
    private static String banner(String base) {
        return "{\"CdnImageUrls\":[\"" + base + "/img-a\",\"" + base + "/img-b\"],"
                + "\"QueueBanners\":[{\"ImageName\":\"queue_1.png\",\"SkipUrl\":\"" + base + "/agreement/queue_1.html\"},"
                + "{\"ImageName\":\"queue_2.png\",\"SkipUrl\":\"\"}],"
                + "\"PayBanners\":[{\"ImageName\":\"pay_1.png\",\"SkipUrl\":\"\"}]}";
    }
}
