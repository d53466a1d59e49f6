/*
 * Runs one report job under WorkManager. It reads the target URL, an optional sign and a
 * compressed body from the job's input data. It uncompresses the body, POSTs it through a static
 * OkHttpClient and maps the outcome to a WorkManager Result. A missing input fails the job for
 * good, while network trouble or a non-2xx answer asks WorkManager to run it again later.
 */
package com.obrevo.bussiness.config.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obrevo.utils.WLCGCompressUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one queued report: posts the (uncompressed) message as JSON to report_url with the sign
 * header; a failed send is retried by WorkManager with its back-off.
 */
public class CommonWorker extends Worker {
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("ReportWorker");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every run of this worker and its subclasses, so their connections
     * and thread pools are reused rather than built per job.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public CommonWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String url = getInputData().getString("report_url");
        String sign = getInputData().getString("report_sign");
        String compressed = getInputData().getString("report_message");
        // Without a URL or a body no retry could ever succeed, so the job ends as failure instead
        // of retry.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(compressed)) {
            return Result.failure();
        }
        try {
            String message = WLCGCompressUtils.uncompressString(compressed);
            Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(message, JSON));
            if (!TextUtils.isEmpty(sign)) {
                request.addHeader("sign", sign);
            }
            // try-with-resources closes the response on every path, including the early return,
            // which frees the connection for reuse.
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                WLLog.d(TAG, "report " + url + " -> " + response.code());
                // Any non-2xx status, 4xx included, is retried the same way as a 5xx.
                return response.isSuccessful() ? Result.success() : Result.retry();
            }
        } catch (IOException | IllegalArgumentException e) {
            WLLog.e(TAG, "report " + url + " failed", e);
            return Result.retry();
        }
    }
}
