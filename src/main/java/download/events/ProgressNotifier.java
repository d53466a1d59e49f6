/*
 * Runnable that sends one progress snapshot to each listener registered on the task and makes no
 * other callback; it behaves the same as ProgressDispatcher.
 */
package download.events;

import com.obrevo.file_downloader.Progress;
import com.obrevo.file_downloader.download.DownloadListener;
import com.obrevo.file_downloader.download.DownloadTask;

public final class ProgressNotifier implements Runnable
{
    public final DownloadTask task;

    public final Progress progress;

    public ProgressNotifier(DownloadTask task, Progress progress)
    {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        for (DownloadListener listener : task.listeners.values())
        {
            listener.onProgress(progress);
        }
    }
}
