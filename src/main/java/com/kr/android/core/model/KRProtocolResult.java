/*
 * Protocol payload holding a version number, a content string and six lists of title and link
 * pairs, one list per stage: privacy, init, game init, login and two ID certification cases. The
 * version and each list stay null when unset.
 */
package com.kr.android.core.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class KRProtocolResult {

    public Integer version;
    public String content;

    public List<PrivacyBean> privacy;
    public List<InitBean> init;
    public List<GameInitBean> gameInit;
    public List<LoginBean> login;
    public List<CertIdcardBean> certIdcard;
    public List<CertGuarIdcardBean> certGuarIdcard;

    @Override
    public String toString() {
        // Serialises the whole object, nested beans included, through fastjson's
        // JSONObject.toJSONString.
        return JSONObject.toJSONString(this);
    }

    public static class PrivacyBean {

        public String title;
        public String link;
    }

    public static class InitBean {

        public String title;
        public String link;


    }

    public static class GameInitBean {

        public String title;
        public String link;
    }

    public static class LoginBean {

        public String title;
        public String link;

        /**
         * Both setters return this, so a LoginBean can be built in one chained expression.
         */
        public LoginBean setTitle(String title){
            this.title = title;
            return this;
        }

        public LoginBean setLink(String link){
            this.link = link;
            return this;
        }
    }

    public static class CertIdcardBean {

        public String title;
        public String link;

    }

    public static class CertGuarIdcardBean {

        public String title;
        public String link;
    }
}
