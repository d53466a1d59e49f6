/*
 * Packs five strings for a web page into an immutable Parcelable. The constructor sets them,
 * writeToParcel writes them in declaration order, and CREATOR reads them back through the
 * protected constructor in that same order. Keeping both orders aligned is the rule this class
 * depends on, since a mismatch swaps values such as userId and token without any error.
 */
package com.kr.android.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User and device data a web page may ask for through the JS bridge (getUserInfo,
 * getDeviceInfo). Travels in the intent of KRWebViewActivity.
 */
public class WebNormalData implements Parcelable {
    private final String displayName;
    private final String deviceBrand;
    private final String deviceModel;
    private final String userId;
    private final String token;

    public WebNormalData(String displayName, String deviceBrand, String deviceModel, String userId, String token) {
        this.displayName = displayName;
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
        this.userId = userId;
        this.token = token;
    }

    /**
     * Reads displayName, deviceBrand, deviceModel, userId and token, mirroring writeToParcel line
     * for line.
     */
    protected WebNormalData(Parcel in) {
        displayName = in.readString();
        deviceBrand = in.readString();
        deviceModel = in.readString();
        userId = in.readString();
        token = in.readString();
    }

    /**
     * Android looks this field up by name; newArray only allocates an array of the given size.
     */
    public static final Creator<WebNormalData> CREATOR = new Creator<WebNormalData>() {
        @Override
        public WebNormalData createFromParcel(Parcel in) {
            return new WebNormalData(in);
        }

        @Override
        public WebNormalData[] newArray(int size) {
            return new WebNormalData[size];
        }
    };

    /**
     * flags is not used; a null field is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(deviceBrand);
        dest.writeString(deviceModel);
        dest.writeString(userId);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
