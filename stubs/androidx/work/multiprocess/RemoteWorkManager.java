// Stand-in for androidx.work:work-multiprocess (not served by any registry): only the members this
// app calls. This process is the only one, so every call goes to the local WorkManager.
package androidx.work.multiprocess;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public final class RemoteWorkManager {
    private final WorkManager workManager;

    private RemoteWorkManager(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static RemoteWorkManager getInstance(Context context) {
        return new RemoteWorkManager(WorkManager.getInstance(context));
    }

    /**
     * Returns nothing, where the real one returns a ListenableFuture.
     */
    public void enqueue(WorkRequest request) {
        workManager.enqueue(request);
    }

    public void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        workManager.enqueueUniqueWork(uniqueWorkName, policy, request);
    }

    public void cancelAllWorkByTag(String tag) {
        workManager.cancelAllWorkByTag(tag);
    }
}
