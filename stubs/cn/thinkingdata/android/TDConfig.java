// Stand-in for the ThinkingData analytics SDK (not served by any registry): only the members this app calls.
package cn.thinkingdata.android;

import android.content.Context;

/** Project settings: app id, receiver host, multi-process flag. */
public class TDConfig {
    final Context context;
    final String appId;
    final String serverUrl;
    boolean multiProcess;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }

    public void setMutiprocess(boolean multiProcess) {
        this.multiProcess = multiProcess;
    }
}
