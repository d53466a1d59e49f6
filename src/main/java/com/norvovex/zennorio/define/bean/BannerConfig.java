/*
 * Banner settings: image CDN URLs plus separate queue and pay banner lists.
 */
package com.norvovex.zennorio.define.bean;

import java.util.ArrayList;

public class BannerConfig {
    public String[] CdnImageUrls;
    public ArrayList<BannerInfo> QueueBanners;
    public ArrayList<BannerInfo> PayBanners;
}
