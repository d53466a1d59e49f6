/*
 * Carries nine chat settings as final strings from one activity to the next. The public
 * constructor fills them, writeToParcel flattens them into a Parcel, and CREATOR rebuilds the
 * object through the protected Parcel constructor. Parcel strings carry no field names, so the
 * read order must match the write order exactly. A mismatch would silently swap values such as
 * puid and cuid. There are only getters, so a config cannot change once built.
 */
package com.kr.android.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Chat configuration handed to the web customer-service page (getKfConfig). Travels in the
 * intent of KRWebViewActivity under INTENT_WEB_CONFIG.
 */
public class KRWebViewConfig implements Parcelable {
    private final String templateId;
    private final String groupId;
    private final String game_id;
    private final String channel_id;
    private final String channel_name;
    private final String pkg_id;
    private final String puid;
    private final String cuid;
    private final String token;

    public KRWebViewConfig(String templateId, String groupId, String game_id, String channel_id,
                           String channel_name, String pkg_id, String puid, String cuid, String token) {
        this.templateId = templateId;
        this.groupId = groupId;
        this.game_id = game_id;
        this.channel_id = channel_id;
        this.channel_name = channel_name;
        this.pkg_id = pkg_id;
        this.puid = puid;
        this.cuid = cuid;
        this.token = token;
    }

    /**
     * Reads in the same sequence writeToParcel writes, templateId first and token last; a new
     * field must go at the same position in both methods.
     */
    protected KRWebViewConfig(Parcel in) {
        templateId = in.readString();
        groupId = in.readString();
        game_id = in.readString();
        channel_id = in.readString();
        channel_name = in.readString();
        pkg_id = in.readString();
        puid = in.readString();
        cuid = in.readString();
        token = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<KRWebViewConfig> CREATOR = new Creator<KRWebViewConfig>() {
        @Override
        public KRWebViewConfig createFromParcel(Parcel in) {
            return new KRWebViewConfig(in);
        }

        @Override
        public KRWebViewConfig[] newArray(int size) {
            return new KRWebViewConfig[size];
        }
    };

    /**
     * flags is ignored; writeString also accepts null, so a null field comes back as null after
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(templateId);
        dest.writeString(groupId);
        dest.writeString(game_id);
        dest.writeString(channel_id);
        dest.writeString(channel_name);
        dest.writeString(pkg_id);
        dest.writeString(puid);
        dest.writeString(cuid);
        dest.writeString(token);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getPkg_id() {
        return pkg_id;
    }

    public String getPuid() {
        return puid;
    }

    public String getCuid() {
        return cuid;
    }

    public String getToken() {
        return token;
    }
}
