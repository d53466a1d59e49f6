// Stand-in for the TapTap login SDK (not served by any registry): only the members this app calls.
package com.taptap.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/** A TapTap OAuth token (MAC type), passed between processes in an Intent. */
public class AccessToken implements Parcelable {
    public String kid;
    public String access_token;
    public String token_type;
    public String mac_key;
    public String mac_algorithm;

    public AccessToken() {
    }

    protected AccessToken(Parcel in) {
        kid = in.readString();
        access_token = in.readString();
        token_type = in.readString();
        mac_key = in.readString();
        mac_algorithm = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kid);
        dest.writeString(access_token);
        dest.writeString(token_type);
        dest.writeString(mac_key);
        dest.writeString(mac_algorithm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return new AccessToken(in);
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };
}
