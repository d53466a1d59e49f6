/*
 * Groups third-party share credentials as plain public fields, with one nested static holder per
 * target. Each holder carries its own mix of ID, key, client ID or secret strings. There is no
 * logic or defaulting, so an absent holder or value stays null, and readers must null-check both
 * the holder and its strings.
 */
package com.kr.android.core.model.share;

public class ThirdShareParams {

    public TapTap taptap;

    public static class TapTap {
        public String appId;
        public String groupLabelId;
    }

    public QqBean qq;

    public static class QqBean {
        public String appId;
        public String appKey;
    }

    public WechatBean wechat;

    public static class WechatBean {
        public String appId;
        public String appSecret;
    }

    public Bilibili bilibili;

    public static class Bilibili {
        public String clientId;
        public String secret;
    }

    public Douyin douyin;

    public static class Douyin {
        public String appKey;
        public String appSecret;
    }

    public Weibo weibo;

    public static class Weibo {
        public String appKey;
        public String appSecret;
    }

    public Kujiequ kujiequ;

    public static class Kujiequ {
        public String appId;
    }

    public Sharesdk sharesdk;

    public static class Sharesdk {
        public String appKey;
        public String appSecret;
    }

    public XiaoHongShu xiaohongshu;

    public static class XiaoHongShu {
        public String appKey;
    }
}
