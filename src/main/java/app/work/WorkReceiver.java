/*
 * Turns broadcast intents carrying the action "receiver_action" into WorkManager operations
 * through WorkScheduler. Type 304 cancels all work with the given tag. Any other type first needs
 * the URL, sign, message and tag extras: 272 then enqueues plain work and 288 enqueues named
 * unique work using a policy read from the intent. Exceptions are caught and printed so the
 * receiver always returns normally.
 */
package app.work;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.work.ExistingWorkPolicy;
import androidx.work.multiprocess.RemoteWorkManager;

import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.entity.WorkerEntity;

public final class WorkReceiver extends BroadcastReceiver {

    public static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("WorkReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        WLLog.d(TAG, "onReceive");
        // A null context or intent ends handling after a warning.
        if (context == null) {
            WLLog.w(TAG, "context is null");
            return;
        }
        if (intent == null) {
            WLLog.w(TAG, "intent is null");
            return;
        }
        try {
            String action = intent.getAction();
            // Broadcasts with any other action are ignored without a log.
            if (TextUtils.equals(action, "receiver_action")) {
                // A missing type reads as -1. That value goes down the enqueue path, is validated,
                // and then reaches the default case, which enqueues nothing.
                int receiverType = intent.getIntExtra("receiver_type", -1);
                WLLog.e(TAG, "onReceive: " + receiverType);
                String workerTag = intent.getStringExtra("worker_tag");

                // The cancel path needs only the tag; the report extras are not read or checked.
                if (receiverType == 304) { //取消worker
                    WLLog.d(TAG, "will cancel[" + workerTag + "]Worker");
                    RemoteWorkManager.getInstance(context).cancelAllWorkByTag(workerTag);
                } else { //正常入队任务
                    String url = intent.getStringExtra("report_url");
                    String signParam = intent.getStringExtra("report_sign");
                    String reportMessage = intent.getStringExtra("report_message");
                    String extraInfo = intent.getStringExtra("extra_info"); //扩展信息
                    // The default of -1 means no delay, because buildWorkRequest applies a delay
                    // only when it is greater than 0.
                    long workerDelayTime = intent.getLongExtra("worker_delay_time", -1); //任务的延迟启动时间（配置）

                    // All four values are required, while extraInfo may be null and is passed on
                    // as is.
                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(signParam)
                            || TextUtils.isEmpty(reportMessage) || TextUtils.isEmpty(workerTag)) {
                        WLLog.w(TAG, "onReceive: url/signParam/reportMessage/workerTag is Empty!!!");
                        return;
                    }

                    WorkerEntity workerEntity = new WorkerEntity();
                    workerEntity.workerTag = workerTag;
                    workerEntity.url = url;
                    workerEntity.signParam = signParam;
                    workerEntity.reportMessage = reportMessage;
                    workerEntity.workerDelayTime = workerDelayTime;
                    workerEntity.extraInfo = extraInfo; //扩展信息

                    switch (receiverType){
                        case 272: //普通的worker执行
                            WorkScheduler.enqueueWorker(context, workerEntity);
                            break;
                        case 288: //唯一worker执行
                            //取出work的name和执行策略
                            String workerName = intent.getStringExtra("unique_worker_name");
                            String workType = intent.getStringExtra("unique_worker_type");
                            // Unique work needs a name; without one the entity is discarded.
                            if (TextUtils.isEmpty(workerName)) {
                                WLLog.e(TAG, "uniqueWoker必须要有uniqueName！！！！");
                                return;
                            }
                            // REPLACE is the default, so a missing or unknown type, or one with
                            // different case such as "Keep", ends up as REPLACE.
                            ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;
                            // Null is mapped to an empty string because switching on a null String
                            // throws NullPointerException.
                            switch (workType == null ? "" : workType) {
                                case "append":
                                    existingWorkPolicy = ExistingWorkPolicy.APPEND;
                                    break;
                                case "replace":
                                    existingWorkPolicy = ExistingWorkPolicy.REPLACE;
                                    break;
                                case "keep":
                                    existingWorkPolicy = ExistingWorkPolicy.KEEP;
                                    break;
                                default:
                                    break;
                            }
                            WorkScheduler.enqueueUniqueWorker(context, workerName, existingWorkPolicy, workerEntity);
                            break;
                        // Unknown types still pass validation above but enqueue nothing.
                        default:
                            WLLog.e(TAG, "不做处理");
                            break;
                    }

                }

            }
        } catch (Exception e) {
            // Any failure, including from WorkManager, is only printed, and the broadcast is
            // treated as handled.
            e.printStackTrace();
        }
    }
}
