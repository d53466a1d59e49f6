/*
 * Immutable parcelable holding the options a web page is opened with. The nine-argument
 * constructor sets every field, and the shorter constructors fill the rest with defaults through
 * it. The Parcel constructor reads the fields back in exactly the order writeToParcel writes them,
 * with each boolean carried as an int 1 or 0.
 */
package com.kr.android.core.webview.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web page is opened with: header visibility (a View visibility), requested orientation
 * (an ActivityInfo constant), title, url, the identifier used to close it later, the header
 * buttons and free params (JSON) for the page type. Travels in the intent of KRWebViewActivity.
 */
public class WebViewInfo implements Parcelable {
    private final int headVisibility;
    private final int orientation;
    private final String webViewTitle;
    private final String url;
    private final String identifier;
    private final boolean refreshButtonShowed;
    private final boolean transparentCloseButtonAlwaysShowed;
    private final String params;
    private final boolean showInDialog;

    /**
     * Full constructor; both shorter constructors end here, so a new field must be added here and
     * to both parcel methods.
     */
    public WebViewInfo(int headVisibility, int orientation, String webViewTitle, String url,
                       String identifier, boolean refreshButtonShowed,
                       boolean transparentCloseButtonAlwaysShowed, String params, boolean showInDialog) {
        this.headVisibility = headVisibility;
        this.orientation = orientation;
        this.webViewTitle = webViewTitle;
        this.url = url;
        this.identifier = identifier;
        this.refreshButtonShowed = refreshButtonShowed;
        this.transparentCloseButtonAlwaysShowed = transparentCloseButtonAlwaysShowed;
        this.params = params;
        this.showInDialog = showInDialog;
    }

    /**
     * A page without identifier, refresh button or transparent close button.
     */
    public WebViewInfo(int headVisibility, int orientation, String webViewTitle, String url, String params) {
        // Passes an empty identifier on; the six-argument constructor then sets the refresh
        // button, the transparent close button and showInDialog to false.
        this(headVisibility, orientation, webViewTitle, url, "", params);
    }

    public WebViewInfo(int headVisibility, int orientation, String webViewTitle, String url,
                       String identifier, String params) {
        this(headVisibility, orientation, webViewTitle, url, identifier, false, false, params, false);
    }

    /**
     * Read order must mirror writeToParcel: two ints, three strings, two flag ints, a string, a
     * flag int. Moving one read shifts every later field.
     */
    protected WebViewInfo(Parcel in) {
        headVisibility = in.readInt();
        orientation = in.readInt();
        webViewTitle = in.readString();
        url = in.readString();
        identifier = in.readString();
        // Only 1 reads as true; any other int gives false.
        refreshButtonShowed = in.readInt() == 1;
        transparentCloseButtonAlwaysShowed = in.readInt() == 1;
        params = in.readString();
        showInDialog = in.readInt() == 1;
    }

    /**
     * Parcel and Intent rebuild the object through this public static field named CREATOR, so the
     * name and modifiers must stay.
     */
    public static final Creator<WebViewInfo> CREATOR = new Creator<WebViewInfo>() {
        @Override
        public WebViewInfo createFromParcel(Parcel in) {
            return new WebViewInfo(in);
        }

        @Override
        public WebViewInfo[] newArray(int size) {
            return new WebViewInfo[size];
        }
    };

    /**
     * Strings may be null, since writeString and readString carry null through the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(headVisibility);
        dest.writeInt(orientation);
        dest.writeString(webViewTitle);
        dest.writeString(url);
        dest.writeString(identifier);
        dest.writeInt(refreshButtonShowed ? 1 : 0);
        dest.writeInt(transparentCloseButtonAlwaysShowed ? 1 : 0);
        dest.writeString(params);
        dest.writeInt(showInDialog ? 1 : 0);
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getHeadVisibility() {
        return headVisibility;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getWebViewTitle() {
        return webViewTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean getRefreshButtonShowed() {
        return refreshButtonShowed;
    }

    public boolean getTransparentCloseButtonAlwaysShowed() {
        return transparentCloseButtonAlwaysShowed;
    }

    public String getParams() {
        return params;
    }

    public boolean isShowInDialog() {
        return showInDialog;
    }
}
