package com.kr.android.channel.kuro.third.login;

/** 第三方登录需要参数的Key定义类 */
public class ThirdExtraKey {

    // QQ App ID from www.connect.qq.com申请
    public static final String QQ_APP_ID = "QQ_APP_ID";
    // QQ App Key from www.connect.qq.com申请
    public static final String QQ_APP_KEY = "QQ_APP_KEY";
    // QQ 授权作用
    public static final String QQ_SCOPE = "QQ_SCOPE";
    // WeChat
    public static final String WE_CHAT_APP_ID = "WE_CHAT_APP_ID";
    // WeChat
    public static final String WE_CHAT_APP_SECRET = "WE_CHAT_APP_SECRET";
    // WeChat
    public static final String WE_CHAT_SCOPE = "WE_CHAT_SCOPE";
    // WeiBo
    public static final String WEIBO_APP_KEY = "WEIBO_APP_KEY";
    // WeiBo
    public static final String WEIBO_REDIRECT_URL = "WEIBO_REDIRECT_URL";
    // WeiBo
    public static final String WEIBO_SCOPE = "WEIBO_SCOPE";

    /**
     * Key under which the TapTap client id is read from the config map.
     */
    public static final String TAPTAP_CLIENT_ID = "TAPTAP_CLIENT_ID";

}
