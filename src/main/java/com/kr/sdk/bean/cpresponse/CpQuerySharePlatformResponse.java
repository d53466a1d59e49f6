/*
 * Result of a share-platform query: the base class code plus a Data wrapping a list of platforms,
 * each with a platform name and an icon URL.
 */
package com.kr.sdk.bean.cpresponse;

import java.util.List;

public class CpQuerySharePlatformResponse extends BaseCpResponse {
    private Data data = new Data();

    public CpQuerySharePlatformResponse(int code) {
        super(code);
    }

    public Data getData() {
        return data;
    }

    /**
     * No null guard; setData(null) leaves getData returning null.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Unlike the other fields this list has no default, so getList returns null until setList
         * is called.
         */
        private List<SharePlatform> list;

        public List<SharePlatform> getList() {
            return list;
        }

        public void setList(List<SharePlatform> list) {
            this.list = list;
        }

        /**
         * Platform and icon URL start empty and their setters ignore null.
         */
        public static class SharePlatform {
            private String platform = "";
            private String iconUrl = "";

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                if (platform == null) {
                    return;
                }
                this.platform = platform;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                if (iconUrl == null) {
                    return;
                }
                this.iconUrl = iconUrl;
            }
        }
    }
}
