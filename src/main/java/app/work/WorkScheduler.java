/*
 * Builds one-time WorkManager requests that all share the same constraints and linear backoff,
 * then enqueues them through RemoteWorkManager. Both enqueue methods need a non-null entity,
 * proceed only when its check() returns true, compress the report message, and fill the same four
 * input keys before calling buildWorkRequest. They differ only in the worker class and in plain
 * versus named unique enqueueing. Errors are logged rather than thrown.
 */
package app.work;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.multiprocess.RemoteWorkManager;

import com.obrevo.bussiness.config.worker.CommonWorker;
import com.obrevo.bussiness.config.worker.UniqueWorker;
import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGCompressUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.eldanex.bridge.entity.WorkerEntity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 描述:延时任务
 */
public final class WorkScheduler {

    public static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("WorkManager");

    /**
     * Built once in the static block and reused by every request; a request runs only while every
     * condition holds.
     */
    public static final Constraints CONSTRAINTS; //约束
    public static final BackoffPolicy BACKOFF_POLICY; //失败策略

    static {
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.CONNECTED) //设置仅在网络连接时才执行任务
                .setRequiresBatteryNotLow(true) //设置仅在电池电量充足时才执行任务
                .setRequiresStorageNotLow(true) //设置可用存储空间在正常范围之内时才执行
                .setRequiresCharging(false); //设置不要求充电
        builder.setRequiresDeviceIdle(false); //设置不要求设备空闲
        CONSTRAINTS = builder.build();

        // With the 10-second base set in buildWorkRequest, linear backoff waits about 10 s, 20 s,
        // 30 s and so on between retries.
        BACKOFF_POLICY = BackoffPolicy.LINEAR;
    }

    /**
     * 生成WorkRequest,单一WorkRequest
     *
     * @param tag             tag
     * @param data            data
     * @param workClass       worker class
     * @param reportDelayTime 当前worker的延迟执行时间ms
     * @return WorkRequest
     */
    public static WorkRequest buildWorkRequest(String tag, HashMap<String, Object> data, Class<? extends ListenableWorker> workClass, long reportDelayTime) {
        // WorkManager limits the serialized size of Data and throws when building oversized data;
        // callers pass the message already compressed, and such an exception reaches their catch
        // block.
        Data.Builder builder = new Data.Builder().putAll(data);
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(workClass)
                .setInputData(builder.build())
                .setBackoffCriteria(BACKOFF_POLICY, 10 * 1000, TimeUnit.MILLISECONDS)
                .setConstraints(CONSTRAINTS)
                .addTag(tag);

        // A zero or negative delay, including the receiver's -1 default, lets the work start as
        // soon as its constraints are met.
        if (reportDelayTime > 0) {
            WLLog.d(TAG, "设置任务延时" + reportDelayTime + "ms");
            requestBuilder.setInitialDelay(reportDelayTime, TimeUnit.MILLISECONDS);
        }

        return requestBuilder.build();
    }

    /**
     * 将任务放入WorkManager进行执行CommonWorker
     *
     * @param context
     * @param workerEntity
     */
    public static void enqueueWorker(Context context, WorkerEntity workerEntity) {
        if (context == null) {
            WLLog.w(TAG, "context is null");
            return;
        }
        if (workerEntity.check()) {
            String reportMessage = workerEntity.reportMessage;
            String workerTag = workerEntity.workerTag;
            String compressMessage = null;
            try {
                // Compression, data building and enqueue all sit in one try, so a failure at any
                // step skips the enqueue and is only logged.
                compressMessage = WLCGCompressUtils.compressString(reportMessage);
                WLLog.d(TAG, "enqueueWorker:" + workerEntity.toString() + "\n" + "compressLegth=" + compressMessage.length());

                HashMap<String, Object> inputData = new HashMap<>();
                inputData.put("report_url", workerEntity.url);
                inputData.put("report_sign", workerEntity.signParam);
                inputData.put("report_message", compressMessage);
                inputData.put("extra_info", workerEntity.extraInfo); //扩展信息
                WorkRequest workRequest = buildWorkRequest(workerTag, inputData, CommonWorker.class, workerEntity.workerDelayTime);
                // enqueue hands the request to WorkManager and returns right away; the "success"
                // log means the request was submitted, not that it ran.
                RemoteWorkManager.getInstance(context).enqueue(workRequest);
                WLLog.d(TAG, workerEntity.getLogInfo() + "\n" + "workId=" + workRequest.getId() + "\n" + "enqueue success");
            } catch (Exception e) {
                e.printStackTrace();
                WLLog.e(TAG, workerEntity.getLogInfo() + "\n" + "has expetion" + WLCGCommonUtils.getStackFromException(e));
            }
        } else {
            WLLog.w(TAG, "workEntity check retrun false,workEntity=" + workerEntity.toString());
        }
    }

    /**
     * 将任务放入WorkManager进行执行UniqueWorker
     *
     * @param context
     * @param workName       唯一任务名
     * @param policyStrategy 执行策略
     * @param workerEntity
     */
    public static void enqueueUniqueWorker(Context context, String workName, ExistingWorkPolicy policyStrategy, WorkerEntity workerEntity) {
        if (context == null) {
            WLLog.w(TAG, "context is null");
            return;
        }
        if (workerEntity.check()) {
            String reportMessage = workerEntity.reportMessage;
            String workerTag = workerEntity.workerTag;
            String compressMessage = null;
            try {
                compressMessage = WLCGCompressUtils.compressString(reportMessage);

                WLLog.d(TAG, "enqueueUniqueWorker:" + workerEntity.toString() + "\n" + "compressLegth=" + compressMessage.length());

                HashMap<String, Object> inputData = new HashMap<>();
                inputData.put("report_url", workerEntity.url);
                inputData.put("report_sign", workerEntity.signParam);
                inputData.put("report_message", compressMessage);
                inputData.put("extra_info", workerEntity.extraInfo); //扩展信息
                // The cast holds because buildWorkRequest always returns what
                // OneTimeWorkRequest.Builder builds.
                OneTimeWorkRequest workRequest = (OneTimeWorkRequest) buildWorkRequest(workerTag, inputData, UniqueWorker.class, workerEntity.workerDelayTime);
                // REPLACE cancels pending work under this name and runs the new request, KEEP
                // leaves existing work and drops the new one, and APPEND chains the new request
                // after it.
                RemoteWorkManager.getInstance(context).enqueueUniqueWork(workName, policyStrategy, workRequest);
                WLLog.d(TAG, workerEntity.getLogInfo() + "\n" + "workId=" + workRequest.getId() + "\n" + "enqueue success");
            } catch (Exception e) {
                e.printStackTrace();
                WLLog.e(TAG, workerEntity.getLogInfo() + "\n" + "has expetion" + WLCGCommonUtils.getStackFromException(e));
            }
        } else {
            WLLog.w(TAG, "workEntity check retrun false,workEntity=" + workerEntity.toString());
        }
    }

}
