/*
 * Parsed update-notice config: a list of packages with their update URLs, and per-language text.
 * The simplified-Chinese block is read from the JSON key zh-Hans through Gson's SerializedName.
 */
package com.norvovex.zennorio.define.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpUpdateInfoConfig {
    public List<PackageConfig> packageConfig;

    public LanguageConfig languageConfig;

    public static class LanguageConfig {
        @SerializedName("zh-Hans")
        public ZhHans zhHans;

        public static class ZhHans {
            public String title;
            public String content;
        }
    }

    public static class PackageConfig {
        public String packageId;
        /**
         * 跳转地址
         */
        public String updateUrl;
    }
}
