/*
 * A banner entry pairing an image name with a target URL; createEmpty fills both fields with empty
 * strings.
 */
package com.norvovex.zennorio.define.bean;

public class BannerInfo {
    public BannerInfo(String imageName, String skipUrl) {
        this.ImageName = imageName;
        this.SkipUrl = skipUrl;
    }

    public String ImageName;
    public String SkipUrl;

    public static BannerInfo createEmpty() {
        return new BannerInfo("", "");
    }
}
