/*
 * Handles dismiss events keyed "FUN_WEB_DISMISS,<type>". Any other key returns null so the chain
 * moves on. A matching key notifies close listeners and returns SUCCESS whatever its type.
 */
package com.kr.android.core.webview.chain.life;

import android.util.Pair;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.core.manager.AnnouncementManager;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.webview.chain.base.WebBaseChain;

import java.util.Objects;

/**
 * webview 生命周期 onDismiss
 */

public class LifeOnDismissFun extends WebBaseChain<Pair<String, String>, String> {

    public static final String FUN_WEB_DISMISS = "FUN_WEB_DISMISS";

    public LifeOnDismissFun() {

    }

    @Override
    protected String process(Pair<String, String> pair) {
        String funStr = pair.first;
        String params = pair.second;
        // A key such as "FUN_WEB_DISMISS," splits to one element, since split drops trailing empty
        // strings, and is passed on.
        String keySites[] = funStr.split(",");

        if (keySites.length != 2) {
            return null;
        }
        if (!Objects.equals(keySites[0], FUN_WEB_DISMISS)) {
            return null;
        }

        if (Objects.equals(keySites[1], "INTENT_TYPE_ANNOUNCEMENT")) {

            // The announcement case runs both calls on the UI thread. Personal and normal types
            // notify on the caller's thread, and other types do nothing.
            ThreadManager.getInstance().runOnUiThread(() -> {
                AnnouncementManager.getInstance().webDismiss();
                KRManager.getInstance().notifyCloseWebViewListener();
            });
        } else if (Objects.equals(keySites[1], "INTENT_TYPE_PERSONAL")
                || Objects.equals(keySites[1], "INTENT_TYPE_NORMAL")) {

            KRManager.getInstance().notifyCloseWebViewListener();
        }

        return RETURN_SUCCESS;
    }


}
