/*
 * Runnable that reports a paused download to each listener registered on the task, with the
 * progress at the moment of pausing.
 */
package download.events;

import com.obrevo.file_downloader.Progress;
import com.obrevo.file_downloader.download.DownloadListener;
import com.obrevo.file_downloader.download.DownloadTask;

public final class PauseNotifier implements Runnable
{
    public final DownloadTask task;

    public final Progress progress;

    public PauseNotifier(DownloadTask task, Progress progress)
    {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        for (DownloadListener listener : task.listeners.values())
        {
            // Each listener gets a progress update just before onPause, so its progress display
            // matches the paused state.
            listener.onProgress(progress);
            listener.onPause(progress);
        }
    }
}
