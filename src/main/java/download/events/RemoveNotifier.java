/*
 * Runnable that tells each listener the task was removed and then empties the task's listener map.
 * Unlike the other notifiers, it sends no progress update first.
 */
package download.events;

import com.obrevo.file_downloader.Progress;
import com.obrevo.file_downloader.download.DownloadListener;
import com.obrevo.file_downloader.download.DownloadTask;

public final class RemoveNotifier implements Runnable
{
    public final DownloadTask task;

    public final Progress progress;

    public RemoveNotifier(DownloadTask task, Progress progress)
    {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        for (DownloadListener listener : task.listeners.values())
        {
            listener.onRemove(progress);
        }
        // The map is cleared after the loop, so it does not change while its values are being
        // iterated. Any notifier run later for this task finds no listeners.
        task.listeners.clear();
    }
}
