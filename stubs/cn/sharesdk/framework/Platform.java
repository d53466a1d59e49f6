// Stand-in for ShareSDK (MobSDK; not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

import java.util.HashMap;

/**
 * One share target. The client check looks for the platform's app on the device; sharing itself
 * would hand the content to that app, which this stand-in cannot do, so share reports an error
 * through the listener.
 */
public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;

    /** Action code passed to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final HashMap<String, Object> devInfo;
    private PlatformActionListener listener;

    Platform(String name, HashMap<String, Object> devInfo) {
        this.name = name;
        this.devInfo = devInfo;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Answers whether the platform is registered and its client app is installed. */
    public void isClientValid(ShareSDKCallback<Boolean> callback) {
        Context context = MobSDK.getContext();
        boolean valid = false;
        if (context != null && devInfo != null && "true".equals(devInfo.get("Enable"))) {
            try {
                context.getPackageManager().getPackageInfo(clientPackage(), 0);
                valid = true;
            } catch (PackageManager.NameNotFoundException e) {
                valid = false;
            }
        }
        callback.onCallback(valid);
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE,
                    new UnsupportedOperationException(name + " share is not available in this build"));
        }
    }

    private String clientPackage() {
        switch (name) {
            case "QQ":
            case "QZone":
                return "com.tencent.mobileqq";
            case "SinaWeibo":
                return "com.sina.weibo";
            default:
                return "com.tencent.mm";
        }
    }

    /** What to share: type, title, text and image file. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
