/*
 * Carries a login flag, an origin code, a role id and a server id across Android Parcel
 * boundaries. writeToParcel, the Parcel constructor and readFromParcel all use the same order, two
 * ints then two strings. All three must stay in step, or fields will be read into the wrong slots.
 */
package com.kr.android.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WebCustomerServiceParams implements Parcelable {
    private int mIsLogin;
    private int mFrom;
    private String roleId = "";
    /**
     * roleId and serverId start empty, but the four-argument constructor or reading a parcel can
     * replace them with null.
     */
    private String serverId = "";

    public WebCustomerServiceParams() {
    }

    public WebCustomerServiceParams(int mIsLogin, int mFrom, String roleId, String serverId) {
        this.mIsLogin = mIsLogin;
        this.mFrom = mFrom;
        this.roleId = roleId;
        this.serverId = serverId;
    }

    protected WebCustomerServiceParams(Parcel in) {
        mIsLogin = in.readInt();
        mFrom = in.readInt();
        roleId = in.readString();
        serverId = in.readString();
    }

    /**
     * Android's unparcelling looks up this static CREATOR field; createFromParcel hands the parcel
     * to the protected constructor.
     */
    public static final Creator<WebCustomerServiceParams> CREATOR = new Creator<WebCustomerServiceParams>() {
        @Override
        public WebCustomerServiceParams createFromParcel(Parcel in) {
            return new WebCustomerServiceParams(in);
        }

        @Override
        public WebCustomerServiceParams[] newArray(int size) {
            return new WebCustomerServiceParams[size];
        }
    };

    public int getmIsLogin() {
        return mIsLogin;
    }

    public void setmIsLogin(int mIsLogin) {
        this.mIsLogin = mIsLogin;
    }

    public int getmFrom() {
        return mFrom;
    }

    public void setmFrom(int mFrom) {
        this.mFrom = mFrom;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsLogin);
        dest.writeInt(mFrom);
        dest.writeString(roleId);
        dest.writeString(serverId);
    }

    /**
     * Refills an existing instance in place from a parcel positioned at data written by
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        mIsLogin = source.readInt();
        mFrom = source.readInt();
        roleId = source.readString();
        serverId = source.readString();
    }
}
