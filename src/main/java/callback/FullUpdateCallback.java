package callback;

import com.eldanex.gamesdk.entity.WLPluginUpdateResult;
import com.eldanex.gamesdk.listener.WLPluginUpdateListener;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

/**
 * Logs the result of a whole-package update started as a patch fallback.
 */
public class FullUpdateCallback implements WLPluginUpdateListener {
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("FullUpdate");

    @Override
    public void onUpdateResult(WLPluginUpdateResult result) {
        // This only logs: a null extraMsg prints as "null", and nothing else follows a failed full
        // update.
        WLLog.i(TAG, "full update result " + result.updateResultCode + " error " + result.errorCode + " " + result.extraMsg);
    }
}
