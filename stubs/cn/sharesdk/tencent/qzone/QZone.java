// Stand-in for ShareSDK (MobSDK; not served by any registry): only the members this app calls.
package cn.sharesdk.tencent.qzone;

/** Names the QZone platform for ShareSDK.getPlatform. */
public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
