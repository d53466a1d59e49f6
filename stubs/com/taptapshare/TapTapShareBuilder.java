// Stand-in for the TapTap share SDK (not served by any registry): only the members this app calls.
package com.taptapshare;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;

/** Collects a TapTap post (title, text, app, group label, images) and builds the share. */
public class TapTapShareBuilder {

    private String title;
    private String contents;
    private String appId;
    private String groupLabelId;
    private ArrayList<Uri> footerImageUrls;

    public TapTapShareBuilder addTitle(String title) {
        this.title = title;
        return this;
    }

    public TapTapShareBuilder addContents(String contents) {
        this.contents = contents;
        return this;
    }

    public TapTapShareBuilder addAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TapTapShareBuilder addGroupLabelId(String groupLabelId) {
        this.groupLabelId = groupLabelId;
        return this;
    }

    public TapTapShareBuilder addFooterImageUrls(ArrayList<Uri> footerImageUrls) {
        this.footerImageUrls = footerImageUrls;
        return this;
    }

    public Share build() {
        return new Share();
    }

    /**
     * A built post. Posting goes through the TapTap app, which this stand-in cannot drive, so
     * share answers with a non-zero code: not installed, or not available.
     */
    public static class Share {
        private static final int ERROR_NOT_INSTALLED = -2;
        private static final int ERROR_UNAVAILABLE = -3;

        /** Returns 0 on success, else an error code. */
        public int share(Activity activity) {
            return TapTapShareUtil.checkTapTapInstall(activity) ? ERROR_UNAVAILABLE : ERROR_NOT_INSTALLED;
        }
    }
}
