/*
 * Tracks KRWebViewActivity instances in a static copy-on-write list of soft references, which lets
 * callers finish activities by identifier. Activities register through addActivity and leave
 * through removeActivity. Entries whose referent has been collected read as null and are pruned by
 * either removeActivity or finishActivityWithIdentifier.
 */
package com.kr.android.core.manager;

import android.text.TextUtils;

import com.kr.android.core.utils.CpLogger;
import com.kr.android.core.webview.activity.KRWebViewActivity;

import java.lang.ref.SoftReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * krwebview界面管理器
 */
public class KRWebViewActivityManager {
    private KRWebViewActivityManager() {
    }

    private static final String TAG = "KRWebViewActivityManager";

    /**
     * Copy-on-write, so each loop runs over a snapshot and a concurrent add cannot disturb an
     * iteration in progress; entries keep insertion order, though nothing here depends on that
     * order.
     */
    private static final CopyOnWriteArrayList<SoftReference<KRWebViewActivity>> activityStack = new CopyOnWriteArrayList<>();

    /**
     * 产生ViewWebActivity对象时调用
     * @param activity
     */
    public static void addActivity(KRWebViewActivity activity) {
        CpLogger.i(TAG, "add Activity: " + activity.hashCode());
        // There is no duplicate check, so adding the same activity twice makes two entries, and
        // removeActivity drops both.
        activityStack.add(new SoftReference<>(activity));
    }

    /**
     * Activity退出时调用
     * @param activity
     */
    public static void removeActivity(KRWebViewActivity activity) {
        // Matches by identity and also sweeps entries whose referent was collected; matches are
        // gathered first and removed with one removeAll call after the loop.
        CopyOnWriteArrayList<SoftReference<KRWebViewActivity>> remove = new CopyOnWriteArrayList<>();
        for (SoftReference<KRWebViewActivity> item : activityStack) {
            KRWebViewActivity model = item.get();
            if (model == null || model == activity) {
                item.clear();
                remove.add(item);
            }
        }
        activityStack.removeAll(remove);
    }

    /**
     * 关闭指定html
     * @param identifier
     */
    public static void finishActivityWithIdentifier(String identifier) {

        CopyOnWriteArrayList<SoftReference<KRWebViewActivity>> remove = new CopyOnWriteArrayList<>();
        for (SoftReference<KRWebViewActivity> item : activityStack) {
            KRWebViewActivity model = item.get();
            if (model == null) {
                item.clear();
                remove.add(item);
                continue;
            }
            // A destroyed activity's entry is queued for removal, and activities already finishing
            // are skipped so finish is not called on them again.
            if (model.isDestroyed()) {
                item.clear();
                remove.add(item);
            }
            if (model.isFinishing()) {
                continue;
            }

            if (model.webViewInfo == null) {
                continue;
            }

            // TextUtils.equals treats two nulls as equal, so a null identifier matches any tracked
            // activity whose webViewInfo has a null identifier; every match is finished, not only
            // the first.
            if (TextUtils.equals(model.webViewInfo.getIdentifier(), identifier)) {
                CpLogger.i(TAG, "close Activity: " + model.hashCode());
                model.finish();
            }
        }
        activityStack.removeAll(remove);
    }

}
