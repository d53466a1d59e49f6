/*
 * Runnable that calls onStart on each listener registered on the task, with the starting progress
 * and no separate progress update.
 */
package download.events;

import com.obrevo.file_downloader.Progress;
import com.obrevo.file_downloader.download.DownloadListener;
import com.obrevo.file_downloader.download.DownloadTask;

public final class StartNotifier implements Runnable
{
    public final DownloadTask task;

    public final Progress progress;

    public StartNotifier(DownloadTask task, Progress progress)
    {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        for (DownloadListener listener : task.listeners.values())
        {
            listener.onStart(progress);
        }
    }
}
