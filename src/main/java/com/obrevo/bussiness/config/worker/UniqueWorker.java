package com.obrevo.bussiness.config.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/**
 * The report worker of unique work (one per name, by the enqueue policy); it sends like
 * CommonWorker.
 */
public class UniqueWorker extends CommonWorker {
    /**
     * Only the class differs from CommonWorker; doWork is inherited unchanged.
     */
    public UniqueWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
