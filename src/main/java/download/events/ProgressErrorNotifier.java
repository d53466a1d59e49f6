/*
 * Runnable that reports a failed download to each listener registered on the task, with the
 * progress at the time of failure.
 */
package download.events;

import com.obrevo.file_downloader.Progress;
import com.obrevo.file_downloader.download.DownloadListener;
import com.obrevo.file_downloader.download.DownloadTask;

public final class ProgressErrorNotifier implements Runnable
{
    public final DownloadTask task;

    public final Progress progress;

    public ProgressErrorNotifier(DownloadTask task, Progress progress)
    {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        for (DownloadListener listener : task.listeners.values())
        {
            // Each listener gets onProgress and then onError before the next listener is called.
            listener.onProgress(progress);
            listener.onError(progress);
        }
    }
}
