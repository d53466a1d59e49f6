/*
 * Maps a JSON configuration document onto typed Java objects through Gson: each top-level key
 * named in a SerializedName annotation fills one field that holds a static nested class, and each
 * nested class binds its own keys to booleans, ints, doubles or strings. The objects carry no
 * logic of their own; values are read through getters and can be replaced through setters after
 * parsing. A key absent from the JSON leaves its field at the Java default, so a missing section
 * yields a null nested object and a missing value yields 0, 0.0, false or null. The toString
 * methods chain the nested toString results into one line of text.
 */
package com.obrevo.solid.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, and no top-level field has an initializer, so a
 * fresh instance, or one parsed from an empty JSON object, has every section null.
 */
public class GlobalStaticConfig {

    /**
     * The annotation string, not the field name, is the JSON key: renaming the Java field keeps
     * parsing intact, while editing the string makes Gson ignore the server's key and leave this
     * field null without any error.
     */
    @SerializedName("container_config")
    private ContainerConfig containerConfig;
    @SerializedName("crash_config")
    private CrashConfig crashConfig;
    @SerializedName("host_url")
    private HostUrl hostUrl;
    @SerializedName("bandwidth")
    private Bandwidth bandwidth;
    /**
     * The key is written with a capital H, and Gson matches keys case-sensitively, so a document
     * that sends device_h265 leaves this field null.
     */
    @SerializedName("device_H265")
    private DeviceH265 deviceH265;
    @SerializedName("decode")
    private Decode decode;
    @SerializedName("network_unit_config")
    private NetworkUnitConfig networkUnitConfig;
    @SerializedName("telecom_config")
    private TelecomConfig telecomConfig;
    @SerializedName("tenant_config")
    private TenantConfig tenantConfig;
    @SerializedName("audio")
    private Audio audio;
    @SerializedName("report")
    private Report report;
    @SerializedName("connect_server")
    private ConnectServer connectServer;
    @SerializedName("download_with_play")
    private DownloadWithPlay downloadWithPlay;
    @SerializedName("game_server")
    private GameServer gameServer;
    @SerializedName("ime_config")
    private ImeConfig imeConfig;

    /**
     * Returns null when the document had no container_config object, so a caller must check it
     * before calling isAutoUpdate on the result.
     */
    public ContainerConfig getContainerConfig() {
        return containerConfig;
    }

    public void setContainerConfig(ContainerConfig containerConfig) {
        this.containerConfig = containerConfig;
    }

    /**
     * Null when crash_config was absent; a present but empty crash_config object instead gives a
     * CrashConfig whose flag is false and whose domain is null.
     */
    public CrashConfig getCrashConfig() {
        return crashConfig;
    }

    public void setCrashConfig(CrashConfig crashConfig) {
        this.crashConfig = crashConfig;
    }

    public HostUrl getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(HostUrl hostUrl) {
        this.hostUrl = hostUrl;
    }

    public Bandwidth getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(Bandwidth bandwidth) {
        this.bandwidth = bandwidth;
    }

    public DeviceH265 getDeviceH265() {
        return deviceH265;
    }

    public void setDeviceH265(DeviceH265 deviceH265) {
        this.deviceH265 = deviceH265;
    }

    public NetworkUnitConfig getNetworkUnitConfig() {
        return networkUnitConfig;
    }

    public void setNetworkUnitConfig(NetworkUnitConfig networkUnitConfig) {
        this.networkUnitConfig = networkUnitConfig;
    }

    public TelecomConfig getTelecomConfig() {
        return telecomConfig;
    }

    public void setTelecomConfig(TelecomConfig telecomConfig) {
        this.telecomConfig = telecomConfig;
    }

    /**
     * Null when tenant_config is absent, and calling isTouchOptimization on that null throws
     * NullPointerException instead of yielding the initializer value false.
     */
    public TenantConfig getTenantConfig() {
        return tenantConfig;
    }

    public void setTenantConfig(TenantConfig tenantConfig) {
        this.tenantConfig = tenantConfig;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public Decode getDecode() {
        return decode;
    }

    public void setDecode(Decode decode) {
        this.decode = decode;
    }

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public ConnectServer getConnectServer() {
        return connectServer;
    }

    public void setConnectServer(ConnectServer connectServer) {
        this.connectServer = connectServer;
    }

    public DownloadWithPlay getDownloadWithPlay() {
        return downloadWithPlay;
    }

    public void setDownloadWithPlay(DownloadWithPlay downloadWithPlay) {
        this.downloadWithPlay = downloadWithPlay;
    }

    public GameServer getGameServer() {
        return gameServer;
    }

    /**
     * Stores the given reference as is, so the previous GameServer object is dropped rather than
     * merged, and later changes to the passed object show through this config.
     */
    public void setGameServer(GameServer gameServer) {
        this.gameServer = gameServer;
    }

    public ImeConfig getImeConfig() {
        return imeConfig;
    }

    public void setImeConfig(ImeConfig imeConfig) {
        this.imeConfig = imeConfig;
    }

    @Override
    public String toString() {
        // Plain string concatenation renders a null section as the word null and otherwise calls
        // that section's own toString, so a section missing from the document is visible directly
        // in the output.
        return "GlobalStaticConfig{" +
                "containerConfig=" + containerConfig +
                ", crashConfig=" + crashConfig +
                ", hostUrl=" + hostUrl +
                ", bandwidth=" + bandwidth +
                ", deviceH265=" + deviceH265 +
                ", decode=" + decode +
                ", networkUnitConfig=" + networkUnitConfig +
                ", telecomConfig=" + telecomConfig +
                ", tenantConfig=" + tenantConfig +
                ", audio=" + audio +
                ", report=" + report +
                ", connectServer=" + connectServer +
                ", downloadWithPlay=" + downloadWithPlay +
                ", gameServer=" + gameServer +
                '}';
    }

    /**
     * Wraps a single boolean under container_config; an object without autoUpdate, or an empty
     * object, parses to false.
     */
    public static class ContainerConfig {
        /**
         * This key is camel case while most keys in the document are snake case, so the server
         * must send exactly autoUpdate for it to match.
         */
        @SerializedName("autoUpdate")
        private boolean autoUpdate;

        public boolean isAutoUpdate() {
            return autoUpdate;
        }

        public void setAutoUpdate(boolean autoUpdate) {
            this.autoUpdate = autoUpdate;
        }

        @Override
        public String toString() {
            return "ContainerConfig{" + "autoUpdate=" + autoUpdate + '}';
        }
    }

    /**
     * Groups decoder switches and two integer settings under the decode key; each boolean defaults
     * to false and each int to 0 when its key is absent.
     */
    public static class Decode{
        @SerializedName("force_use_opengl")
        private boolean forceUseOpengl;
        /**
         * Like device_H265, this key carries a capital H and is matched case-sensitively.
         */
        @SerializedName("force_use_H264")
        private boolean forceUseH264;
        @SerializedName("use_1080p")
        private boolean use1080p;
        @SerializedName("huawei_low_delay")
        private boolean huaweiLowDelay;
        /**
         * A JSON number with a fractional part, such as 2.5, cannot be read into this int, and
         * Gson then throws a JsonSyntaxException that aborts the whole parse, not just this field.
         */
        @SerializedName("buffer_queue_max_size")
        private int bufferQueueMaxSize;
        /**
         * Stored as a plain int with no set of allowed values defined here, so whatever integer
         * the server sends is kept unchanged.
         */
        @SerializedName("web_render_method")
        private int webRenderMethod;

        public boolean isForceUseOpengl() {
            return forceUseOpengl;
        }

        public void setForceUseOpengl(boolean forceUseOpengl) {
            this.forceUseOpengl = forceUseOpengl;
        }

        public boolean isForceUseH264() {
            return forceUseH264;
        }

        public void setForceUseH264(boolean forceUseH264) {
            this.forceUseH264 = forceUseH264;
        }

        public boolean isUse1080p() {
            return use1080p;
        }

        public void setUse1080p(boolean use1080p) {
            this.use1080p = use1080p;
        }

        public boolean isHuaweiLowDelay() {
            return huaweiLowDelay;
        }

        public void setHuaweiLowDelay(boolean huaweiLowDelay) {
            this.huaweiLowDelay = huaweiLowDelay;
        }

        public int getBufferQueueMaxSize() {
            return bufferQueueMaxSize;
        }

        public void setBufferQueueMaxSize(int bufferQueueMaxSize) {
            this.bufferQueueMaxSize = bufferQueueMaxSize;
        }

        public int getWebRenderMethod() {
            return webRenderMethod;
        }

        public void setWebRenderMethod(int webRenderMethod) {
            this.webRenderMethod = webRenderMethod;
        }

        @Override
        public String toString() {
            // Prints forceUseH264 before forceUseOpengl, the reverse of declaration order; the
            // order affects only the text, not parsing.
            return "Decode{" +
                    "forceUseH264=" + forceUseH264 +
                    ", forceUseOpengl=" + forceUseOpengl +
                    ", use1080p=" + use1080p +
                    ", huaweiLowDelay=" + huaweiLowDelay +
                    ", bufferQueueMaxSize=" + bufferQueueMaxSize +
                    ", webRenderMethod=" + webRenderMethod +
                    '}';
        }
    }

    /**
     * Pairs an enable flag with a domain string under crash_config; a missing domain stays null,
     * and no format check is made on a present one.
     */
    public static class CrashConfig {
        @SerializedName("crash_report_enable")
        private boolean crashReportEnable;
        @SerializedName("crash_init_domain")
        private String crashInitDomain;

        public boolean isCrashReportEnable() {
            return crashReportEnable;
        }

        public void setCrashReportEnable(boolean crashReportEnable) {
            this.crashReportEnable = crashReportEnable;
        }

        public String getCrashInitDomain() {
            return crashInitDomain;
        }

        public void setCrashInitDomain(String crashInitDomain) {
            this.crashInitDomain = crashInitDomain;
        }

        @Override
        public String toString() {
            // A null domain is printed inside quotes as 'null', which reads the same as the
            // literal text null sent by the server, so the output alone cannot tell the two apart.
            return "CrashConfig{" +
                    "crashInitDomain='" + crashInitDomain + '\'' +
                    ", crashReportEnable=" + crashReportEnable +
                    '}';
        }
    }

    /**
     * Holds five strings under host_url, with a primary and a backup key for ping and for
     * bandwidth; nothing here validates their format, so any string is accepted.
     */
    public static class HostUrl {
        @SerializedName("report_domain")
        private String reportDomain;
        @SerializedName("ping_url")
        private String pingUrl;
        /**
         * The backup value is independent of the primary one: if only ping_url is sent,
         * pingBackupUrl stays null rather than being filled from it.
         */
        @SerializedName("ping_backup_url")
        private String pingBackupUrl;
        @SerializedName("bandwidth_url")
        private String bandwidthUrl;
        @SerializedName("bandwidth_backup_url")
        private String bandwidthBackupUrl;

        public String getReportDomain() {
            return reportDomain;
        }

        public void setReportDomain(String reportDomain) {
            this.reportDomain = reportDomain;
        }

        public String getPingUrl() {
            return pingUrl;
        }

        public void setPingUrl(String pingUrl) {
            this.pingUrl = pingUrl;
        }

        public String getPingBackupUrl() {
            return pingBackupUrl;
        }

        public void setPingBackupUrl(String pingBackupUrl) {
            this.pingBackupUrl = pingBackupUrl;
        }

        public String getBandwidthUrl() {
            return bandwidthUrl;
        }

        public void setBandwidthUrl(String bandwidthUrl) {
            this.bandwidthUrl = bandwidthUrl;
        }

        public String getBandwidthBackupUrl() {
            return bandwidthBackupUrl;
        }

        public void setBandwidthBackupUrl(String bandwidthBackupUrl) {
            this.bandwidthBackupUrl = bandwidthBackupUrl;
        }

        @Override
        public String toString() {
            return "HostUrl{" +
                    "reportDomain='" + reportDomain + '\'' +
                    ", pingUrl='" + pingUrl + '\'' +
                    ", pingBackupUrl='" + pingBackupUrl + '\'' +
                    ", bandwidthUrl='" + bandwidthUrl + '\'' +
                    ", bandwidthBackupUrl='" + bandwidthBackupUrl + '\'' +
                    '}';
        }
    }

    /**
     * Five integer settings under bandwidth; no unit or range is enforced here, so 0, negative and
     * large values all pass through unchanged.
     */
    public static class Bandwidth {
        @SerializedName("ping_time_out")
        private int pingTimeOut;
        /**
         * The JSON key is spelled ping_cout and the getter and setter names follow it; renaming
         * those is harmless, but the annotation string must keep matching what the server sends.
         */
        @SerializedName("ping_cout")
        private int pingCout;
        @SerializedName("switch_bandwidth_interval")
        private int switchBandwidthInterval;
        @SerializedName("bandwidth_read_timeout")
        private int bandwidthReadTimeout;
        /**
         * An int holds at most 2147483647; a larger JSON value fails to parse with an exception
         * rather than wrapping around.
         */
        @SerializedName("bandwidth_max_data")
        private int bandwidthMaxData;

        public int getPingTimeOut() {
            return pingTimeOut;
        }

        public void setPingTimeOut(int pingTimeOut) {
            this.pingTimeOut = pingTimeOut;
        }

        public int getPingCout() {
            return pingCout;
        }

        public void setPingCout(int pingCout) {
            this.pingCout = pingCout;
        }

        public int getSwitchBandwidthInterval() {
            return switchBandwidthInterval;
        }

        public void setSwitchBandwidthInterval(int switchBandwidthInterval) {
            this.switchBandwidthInterval = switchBandwidthInterval;
        }

        public int getBandwidthReadTimeout() {
            return bandwidthReadTimeout;
        }

        public void setBandwidthReadTimeout(int bandwidthReadTimeout) {
            this.bandwidthReadTimeout = bandwidthReadTimeout;
        }

        public int getBandwidthMaxData() {
            return bandwidthMaxData;
        }

        public void setBandwidthMaxData(int bandwidthMaxData) {
            this.bandwidthMaxData = bandwidthMaxData;
        }

        @Override
        public String toString() {
            return "Bandwidth{" +
                    "pingTimeOut=" + pingTimeOut +
                    ", pingCout=" + pingCout +
                    ", switchBandwidthInterval=" + switchBandwidthInterval +
                    ", bandwidthReadTimeout=" + bandwidthReadTimeout +
                    ", bandwidthMaxData=" + bandwidthMaxData +
                    '}';
        }
    }

    /**
     * Three integers under device_H265; each is 0 when missing, which this class cannot tell apart
     * from an explicit 0 in the document because the fields are primitives.
     */
    public static class DeviceH265 {
        @SerializedName("min_decode_frame_num")
        private int minDecodeFrameNum;
        @SerializedName("min_decode_60fps_num")
        private int minDecode60fpsNum;
        @SerializedName("test_cached_seconds")
        private int testCachedSeconds;

        public int getMinDecodeFrameNum() {
            return minDecodeFrameNum;
        }

        public void setMinDecodeFrameNum(int minDecodeFrameNum) {
            this.minDecodeFrameNum = minDecodeFrameNum;
        }

        public int getMinDecode60fpsNum() {
            return minDecode60fpsNum;
        }

        public void setMinDecode60fpsNum(int minDecode60fpsNum) {
            this.minDecode60fpsNum = minDecode60fpsNum;
        }

        public int getTestCachedSeconds() {
            return testCachedSeconds;
        }

        public void setTestCachedSeconds(int testCachedSeconds) {
            this.testCachedSeconds = testCachedSeconds;
        }

        @Override
        public String toString() {
            return "DeviceH265{" +
                    "minDecodeFrameNum=" + minDecodeFrameNum +
                    ", minDecode60fpsNum=" + minDecode60fpsNum +
                    ", testCachedSeconds=" + testCachedSeconds +
                    '}';
        }
    }

    /**
     * Pairs two int limits with two double weights under network_unit_config; the doubles accept
     * fractional JSON values such as 0.6, while the int fields reject them.
     */
    public static class NetworkUnitConfig {
        @SerializedName("rtt_max")
        private int rttMax;
        /**
         * A JSON integer such as 1 parses into this double as 1.0, so the server may send whole or
         * fractional weights.
         */
        @SerializedName("rtt_weight")
        private double rttWeight;
        @SerializedName("plr_max")
        private int plrMax;
        @SerializedName("plr_weight")
        private double plrWeight;

        public int getRttMax() {
            return rttMax;
        }

        public void setRttMax(int rttMax) {
            this.rttMax = rttMax;
        }

        public double getRttWeight() {
            return rttWeight;
        }

        public void setRttWeight(double rttWeight) {
            this.rttWeight = rttWeight;
        }

        public int getPlrMax() {
            return plrMax;
        }

        public void setPlrMax(int plrMax) {
            this.plrMax = plrMax;
        }

        public double getPlrWeight() {
            return plrWeight;
        }

        public void setPlrWeight(double plrWeight) {
            this.plrWeight = plrWeight;
        }

        @Override
        public String toString() {
            return "NetworkUnitConfig{" +
                    "rttMax=" + rttMax +
                    ", rttWeight=" + rttWeight +
                    ", plrMax=" + plrMax +
                    ", plrWeight=" + plrWeight +
                    '}';
        }
    }

    /**
     * Three integers under telecom_config; the Java fields keep the get prefix taken from the
     * keys, which yields getter names such as getGetTelecomRetryCount.
     */
    public static class TelecomConfig {
        @SerializedName("switch_telecom_ping_max")
        private int switchTelecomPingMax;
        @SerializedName("get_telecom_retry_count")
        private int getTelecomRetryCount;
        /**
         * The class stores the raw integer and applies no unit conversion or lower bound; a
         * missing key gives 0.
         */
        @SerializedName("get_telecom_retry_delay_mills")
        private int getTelecomRetryDelayMills;

        public int getSwitchTelecomPingMax() {
            return switchTelecomPingMax;
        }

        public void setSwitchTelecomPingMax(int switchTelecomPingMax) {
            this.switchTelecomPingMax = switchTelecomPingMax;
        }

        public int getGetTelecomRetryCount() {
            return getTelecomRetryCount;
        }

        public void setGetTelecomRetryCount(int getTelecomRetryCount) {
            this.getTelecomRetryCount = getTelecomRetryCount;
        }

        public int getGetTelecomRetryDelayMills() {
            return getTelecomRetryDelayMills;
        }

        public void setGetTelecomRetryDelayMills(int getTelecomRetryDelayMills) {
            this.getTelecomRetryDelayMills = getTelecomRetryDelayMills;
        }

        @Override
        public String toString() {
            return "TelecomConfig{" +
                    "switchTelecomPingMax=" + switchTelecomPingMax +
                    ", getTelecomRetryCount=" + getTelecomRetryCount +
                    ", getTelecomRetryDelayMills=" + getTelecomRetryDelayMills +
                    '}';
        }
    }

    /**
     * Four settings under tenant_config; touchOptimization is the only field in this document with
     * an explicit initializer.
     */
    public static class TenantConfig {
        @SerializedName("get_config_delay_mills")
        private int getConfigDelayMills;
        @SerializedName("bitrate")
        private int bitrate;
        @SerializedName("use_new_speed_node_cdn")
        private boolean useNewSpeedNodeCdn;
        /**
         * The explicit false equals the default a boolean would get anyway, so whether or not the
         * initializer runs during parsing, a missing key gives false.
         */
        @SerializedName("touch_optimization")
        private boolean touchOptimization = false;

        public int getGetConfigDelayMills() {
            return getConfigDelayMills;
        }

        public void setGetConfigDelayMills(int getConfigDelayMills) {
            this.getConfigDelayMills = getConfigDelayMills;
        }

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public boolean isUseNewSpeedNodeCdn() {
            return useNewSpeedNodeCdn;
        }

        public void setUseNewSpeedNodeCdn(boolean useNewSpeedNodeCdn) {
            this.useNewSpeedNodeCdn = useNewSpeedNodeCdn;
        }

        public boolean isTouchOptimization() {
            return touchOptimization;
        }

        public void setTouchOptimization(boolean touchOptimization) {
            this.touchOptimization = touchOptimization;
        }

        @Override
        public String toString() {
            return "TenantConfig{" +
                    "getConfigDelayMills=" + getConfigDelayMills +
                    ", bitrate=" + bitrate +
                    ", useNewSpeedNodeCdn=" + useNewSpeedNodeCdn +
                    ", touchOptimization=" + touchOptimization +
                    '}';
        }
    }

    /**
     * A single int under audio; being an int, it caps the byte count at 2147483647, and a missing
     * key gives 0.
     */
    public static class Audio {
        @SerializedName("cache_file_size_byte")
        private int cacheFileSizeByte;

        public int getCacheFileSizeByte() {
            return cacheFileSizeByte;
        }

        public void setCacheFileSizeByte(int cacheFileSizeByte) {
            this.cacheFileSizeByte = cacheFileSizeByte;
        }

        @Override
        public String toString() {
            return "Audio{" +
                    "cacheFileSizeByte=" + cacheFileSizeByte +
                    '}';
        }
    }

    /**
     * Two integers under report; absent keys leave both at 0, and no fallback value is defined in
     * this class.
     */
    public static class Report {
        @SerializedName("msg_report_interval")
        private int msgReportInterval;
        @SerializedName("detail_max_cache")
        private int detailMaxCache;

        public int getMsgReportInterval() {
            return msgReportInterval;
        }

        public void setMsgReportInterval(int msgReportInterval) {
            this.msgReportInterval = msgReportInterval;
        }

        public int getDetailMaxCache() {
            return detailMaxCache;
        }

        public void setDetailMaxCache(int detailMaxCache) {
            this.detailMaxCache = detailMaxCache;
        }

        @Override
        public String toString() {
            return "Report{" +
                    "detailMaxCache=" + detailMaxCache +
                    ", msgReportInterval=" + msgReportInterval +
                    '}';
        }
    }

    /**
     * Two integer timeouts under connect_server; zero or negative values are stored unchanged, so
     * any floor has to be applied by the code that reads them.
     */
    public static class ConnectServer {
        @SerializedName("auth_time_out")
        private int authTimeOut;
        @SerializedName("connect_time_out")
        private int connectTimeOut;

        public int getAuthTimeOut() {
            return authTimeOut;
        }

        public void setAuthTimeOut(int authTimeOut) {
            this.authTimeOut = authTimeOut;
        }

        public int getConnectTimeOut() {
            return connectTimeOut;
        }

        public void setConnectTimeOut(int connectTimeOut) {
            this.connectTimeOut = connectTimeOut;
        }

        @Override
        public String toString() {
            return "ConnectServer{" +
                    "authTimeOut=" + authTimeOut +
                    ", connectTimeOut=" + connectTimeOut +
                    '}';
        }
    }

    /**
     * Mixes int counts with double ratios under download_with_play; the doubles keep fractional
     * values, while maxPlr is an int and a value such as 2.5 fails the parse.
     */
    public static class DownloadWithPlay {
        @SerializedName("test_interval_mills")
        private int testIntervalMills;
        /**
         * Range and count come from separate keys, so sending only one of them leaves the other at
         * 0.0 or 0.
         */
        @SerializedName("fluctuation_passed_range")
        private double fluctuationPassedRange;
        @SerializedName("fluctuation_passed_count")
        private int fluctuationPassedCount;
        @SerializedName("bitrate_max_rate")
        private double bitrateMaxRate;
        @SerializedName("slow_up_rate")
        private double slowUpRate;
        @SerializedName("max_plr")
        private int maxPlr;
        @SerializedName("other_app_rate")
        private double otherAppRate;

        public int getTestIntervalMills() {
            return testIntervalMills;
        }

        public void setTestIntervalMills(int testIntervalMills) {
            this.testIntervalMills = testIntervalMills;
        }

        public double getFluctuationPassedRange() {
            return fluctuationPassedRange;
        }

        public void setFluctuationPassedRange(double fluctuationPassedRange) {
            this.fluctuationPassedRange = fluctuationPassedRange;
        }

        public int getFluctuationPassedCount() {
            return fluctuationPassedCount;
        }

        public void setFluctuationPassedCount(int fluctuationPassedCount) {
            this.fluctuationPassedCount = fluctuationPassedCount;
        }

        public double getBitrateMaxRate() {
            return bitrateMaxRate;
        }

        public void setBitrateMaxRate(double bitrateMaxRate) {
            this.bitrateMaxRate = bitrateMaxRate;
        }

        public double getSlowUpRate() {
            return slowUpRate;
        }

        public void setSlowUpRate(double slowUpRate) {
            this.slowUpRate = slowUpRate;
        }

        public int getMaxPlr() {
            return maxPlr;
        }

        public void setMaxPlr(int maxPlr) {
            this.maxPlr = maxPlr;
        }

        public double getOtherAppRate() {
            return otherAppRate;
        }

        public void setOtherAppRate(double otherAppRate) {
            this.otherAppRate = otherAppRate;
        }

        @Override
        public String toString() {
            return "DownloadWithPlay{" +
                    "testIntervalMills=" + testIntervalMills +
                    ", fluctuationPassedRange=" + fluctuationPassedRange +
                    ", fluctuationPassedCount=" + fluctuationPassedCount +
                    ", bitrateMaxRate=" + bitrateMaxRate +
                    ", slowUpRate=" + slowUpRate +
                    ", maxPlr=" + maxPlr +
                    ", otherAppRate=" + otherAppRate +
                    '}';
        }
    }

    /**
     * Under game_server: a protocol flag and two ints, defaulting to false and 0 when their keys
     * are absent.
     */
    public static class GameServer {
        @SerializedName("use_protocol_v2")
        private boolean useProtocolV2;
        @SerializedName("bitrate_strategy")
        private int bitrateStrategy;

        /**
         * The toString below prints only useProtocolV2 and bitrateStrategy, so this value has to
         * be read through its getter to be seen.
         */
        @SerializedName("send_game_data_max")
        private int sendGameDataMax;

        public boolean isUseProtocolV2() {
            return useProtocolV2;
        }

        public void setUseProtocolV2(boolean useProtocolV2) {
            this.useProtocolV2 = useProtocolV2;
        }

        public int getBitrateStrategy() {
            return bitrateStrategy;
        }

        public void setBitrateStrategy(int bitrateStrategy) {
            this.bitrateStrategy = bitrateStrategy;
        }

        public int getSendGameDataMax() {
            return sendGameDataMax;
        }

        public void setSendGameDataMax(int sendGameDataMax) {
            this.sendGameDataMax = sendGameDataMax;
        }

        @Override
        public String toString() {
            return "GameServer{" +
                    "useProtocolV2=" + useProtocolV2 +
                    ", bitrateStrategy=" + bitrateStrategy +
                    '}';
        }
    }

    /**
     * Three ints under ime_config; this class declares no toString override, so printing it yields
     * the default Object form of class name and hash code.
     */
    public static class ImeConfig {
        /**
         * The key min_input_duration maps to a field whose name adds Text, and the two interval
         * keys map to names that add Open; trace server keys by the annotation strings, not the
         * Java names.
         */
        @SerializedName("min_input_duration")
        private int minInputTextDuration;
        @SerializedName("ime_interval_keyboard_utils")
        private int imeOpenIntervalKeyboardUtils;
        @SerializedName("ime_interval_insert")
        private int imeOpenIntervalInsert;

        public int getMinInputTextDuration() {
            return minInputTextDuration;
        }

        public void setMinInputTextDuration(int minInputTextDuration) {
            this.minInputTextDuration = minInputTextDuration;
        }

        public int getImeOpenIntervalKeyboardUtils() {
            return imeOpenIntervalKeyboardUtils;
        }

        public void setImeOpenIntervalKeyboardUtils(int imeOpenIntervalKeyboardUtils) {
            this.imeOpenIntervalKeyboardUtils = imeOpenIntervalKeyboardUtils;
        }

        public int getImeOpenIntervalInsert() {
            return imeOpenIntervalInsert;
        }

        public void setImeOpenIntervalInsert(int imeOpenIntervalInsert) {
            this.imeOpenIntervalInsert = imeOpenIntervalInsert;
        }
    }

}
