/*
 * Declares string constants that tag how a web page is opened or identified. It also declares five
 * callbacks covering account cancellation, announcement red points, logout and opening a new page.
 * As interface fields, all constants are implicitly public, static and final.
 */
package com.kr.android.core.dialog.web;

public interface IWebViewBinderCall {

    public static final String splitStr = ",";
    public static final String INTENT_TYPE_AGREEMENT = "INTENT_TYPE_AGREEMENT";
    public static final String INTENT_TYPE_PERSON_INFO = "INTENT_TYPE_PERSON_INFO";
    public static final String INTENT_TYPE_NORMAL = "INTENT_TYPE_NORMAL";

    public static final String WEB_IDENTIFIER_ANNOUNCEMENT = "WEB_IDENTIFIER_ANNOUNCEMENT";


    public static final String INTENT_WEB_CUSTOM = "INTENT_WEB_CUSTOM";
    public static final String INTENT_WEB_PAY = "INTENT_WEB_PAY";
    public static final String INTENT_WEB_CONFIG = "INTENT_WEB_CONFIG";


    public static final String INTENT_TYPE_PERSONAL = "INTENT_TYPE_PERSONAL";
    public static final String INTENT_TYPE_PAY = "INTENT_TYPE_PAY";
    public static final String INTENT_TYPE_LOGOFF = "INTENT_TYPE_LOGOFF";
    public static final String INTENT_TYPE_ANNOUNCEMENT = "INTENT_TYPE_ANNOUNCEMENT";


    public static final String INTENT_TYPE_GEE_TEST = "INTENT_TYPE_GEE_TEST";
    public static final String WEB_IS_ERROR = "WEB_IS_ERROR";

    public static final String INTENT_TYPE_CUSTOM = "INTENT_TYPE_CUSTOM";

    /**
     * KRJavascriptInterface.new_openPage passes this type when a page asks to open a URL in the
     * SDK's own web view.
     */
    public static final String INTENT_TYPE_SDK_NORMAL = "INTENT_TYPE_SDK_NORMAL";

    void onEnterCancelPageSuccess();

    void onCancellationComplete();

    void updateAnnouncementContentWithRedIds(String redIds);

    void logout();

    void newOpenPage(String url);
}
