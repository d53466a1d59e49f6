/*
 * Keeps a static copy-on-write list of soft references to KRWebViewDialog instances so that
 * dialogs can be dismissed by identifier. Dialogs register through addDialog and are dropped by
 * removeDialog, which also sweeps collected entries. closeWebView dismisses every showing dialog
 * whose WebViewInfo identifier matches. KRWebViewJsBridge's close_webview dismisses its own dialog
 * directly rather than going through this list.
 */
package com.kr.android.core.manager;

import android.text.TextUtils;

import com.kr.android.core.feature.webview.KRWebViewDialog;
import com.kr.android.core.utils.CpLogger;

import java.lang.ref.SoftReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * KRWebViewDialog管理器
 */
public class KRWebViewDialogManager {
    private KRWebViewDialogManager() {
    }

    private static final String TAG = "KRWebViewDialogManager";

    private static final CopyOnWriteArrayList<SoftReference<KRWebViewDialog>> dialogStack = new CopyOnWriteArrayList<>();

    /**
     * 添加KRWebViewDialog
     * @param dialog
     */
    public static void addDialog(KRWebViewDialog dialog) {
        CpLogger.i(TAG, "add WebViewDialog: " + dialog.hashCode());
        // There is no duplicate check, so registering the same dialog twice yields two entries,
        // and removeDialog removes both.
        dialogStack.add(new SoftReference<>(dialog));
    }

    /**
     * 移除KRWebViewDialog
     * @param dialog
     */
    public static void removeDialog(KRWebViewDialog dialog) {
        CpLogger.i(TAG, "remove WebViewDialog: " + dialog.hashCode());
        // Identity match plus a sweep of cleared references; removals are batched into one
        // removeAll call after iterating the snapshot.
        CopyOnWriteArrayList<SoftReference<KRWebViewDialog>> remove = new CopyOnWriteArrayList<>();
        for (SoftReference<KRWebViewDialog> item : dialogStack) {
            KRWebViewDialog model = item.get();
            if (model == null || model == dialog) {
                item.clear();
                remove.add(item);
            }
        }
        dialogStack.removeAll(remove);
    }

    /**
     * 关闭KRWebViewDialog
     * @param identifier
     */
    public static void closeWebView(String identifier) {
        CopyOnWriteArrayList<SoftReference<KRWebViewDialog>> remove = new CopyOnWriteArrayList<>();
        for (SoftReference<KRWebViewDialog> item : dialogStack) {
            KRWebViewDialog model = item.get();
            // Dialogs that are not showing are dropped from the list here, so a dialog that is
            // hidden and later shown again is no longer tracked unless it is added again.
            if (model == null || !model.isShowing()) {
                item.clear();
                remove.add(item);
                continue;
            }
            if (model.isShowing() == false) {
                continue;
            }

            if (model.getWebViewInfo() == null) {
                continue;
            }

            // Null identifiers match each other through TextUtils.equals, and every matching
            // showing dialog is dismissed.
            if (TextUtils.equals(model.getWebViewInfo().getIdentifier(), identifier)) {
                CpLogger.i(TAG, "close WebViewDialog: " + model.hashCode());
                model.dismiss();
            }
        }
        dialogStack.removeAll(remove);
    }
}
