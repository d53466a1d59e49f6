/*
 * Holds the initialization response: the inherited base result fields, a server timestamp and a
 * data block. The data block carries feature switches, service URLs, third-party login settings,
 * share parameters and a WebView URL allow list. Nested static classes mirror the nesting of the
 * response, so every sub-setting is reached through data.
 */
package com.kr.android.channel.kuro.model;

import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.model.share.ThirdShareParams;

import java.util.List;

/**
 * 初始化返回结果
 */
public class InitResult extends BaseResult {

    /**
     * ENABLE holds the int 1. Flags such as heartEnable and the enabled fields are plain ints
     * rather than booleans, so they read 0 on a new instance until set.
     */
    public static final int ENABLE = 1;

    /**
     * Null until populated, so reading any nested setting needs a check on data first.
     */
    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public ClientSwitch clientSwitch;

        public ClientUrl clientUrl;
        public boolean cancelSwitch;
        public String childArgUrl;
        public boolean didTxSwitch;
        public String pagr;
        public String pwdLife;
        public int kefuInterval;
        public boolean geetestSwitch;
        public boolean didSmSwitch;
        public int heartEnable;
        public boolean toSwitch;
        public String uagr;
        public int heartFreq;

        public ThirdShareParams thirdShareParams;
        public ThirdLoginBean thirdLogin;
        /**
         * Object fields such as this list, clientSwitch and clientUrl are null on an instance
         * where they were never set, so callers need a null check before use.
         */
        public List<String> webViewUrlWhiteList;

        /**
         * Client-side feature toggles. Booleans without an initializer start false on a new
         * instance, while webAccelerated and payDialogScrollEnabled start true.
         */
        public static class ClientSwitch {
            public boolean sobot;
            public boolean kefu;
            public boolean didGt;
            public boolean ksCps;
            public boolean td;
            public boolean marketTencent;
            public boolean marketToutiao;
            // 默认为true，即：WebView是加速模式
            public boolean webAccelerated = true;
            /**
             * These three upload and focus flags are explicitly false, so a new instance keeps
             * them off until set.
             */
            public boolean trackingioPayUpload = false;
            public boolean trackingioPayMoneyUpload = false;
            public boolean clientFocus = false;

            // 默认支付弹窗可以滚动
            public boolean payDialogScrollEnabled = true;
        }

        public static class ClientUrl {
            public String accCenterUrl;
            public String kefuServ;
            public String pcGeetestUrl;
            public String cancelUrl;
            public String kefu;
        }

        /**
         * Per-method login settings. Each method has an int enabled flag, and the QQ, WeChat and
         * TapTap entries also carry app credentials.
         */
        public static class ThirdLoginBean {
            public AccLoginBean accLogin;
            public AccRegBean accReg;
            public PhoneBean phone;
            public PhoneQkBean phoneQk;
            public QqBean qq;
            public QrLoginBean qrLogin;
            public TapTapBean taptap;
            public TouristBean tourist;
            public WechatBean wechat;

            public static class TapTapBean {
                public String appId;
                public String appKey;
                public int enabled;
            }

            public static class QrLoginBean {
                public int enabled;
            }

            public static class AccRegBean {
                public int enabled;
            }

            public static class AccLoginBean {
                public int enabled;
            }

            public static class TouristBean {
                public int enabled;
            }

            public static class PhoneQkBean {
                public int enabled;
            }

            public static class PhoneBean {
                public int enabled;
            }

            /**
             * QQ and WeChat entries add a universalLink string beside their app id and key or
             * secret.
             */
            public static class QqBean {
                public String appId;
                public String appKey;
                public int enabled;
                public String universalLink;
            }

            public static class WechatBean {
                public String appId;
                public String appSecret;
                public int enabled;
                public String universalLink;
            }
        }
    }
}
