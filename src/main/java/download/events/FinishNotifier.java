/*
 * Runnable that reports a finished download to each listener registered on the task, passing the
 * final progress and the resulting file.
 */
package download.events;

import com.obrevo.file_downloader.Progress;
import com.obrevo.file_downloader.download.DownloadListener;
import com.obrevo.file_downloader.download.DownloadTask;

import java.io.File;

public final class FinishNotifier implements Runnable
{
    public final DownloadTask task;

    public final Progress progress;

    public final File file;

    public FinishNotifier(DownloadTask task, Progress progress, File file)
    {
        this.task = task;
        this.progress = progress;
        this.file = file;
    }

    @Override
    public void run()
    {
        for (DownloadListener listener : task.listeners.values())
        {
            // Each listener gets onProgress and then onFinish before the next listener is called,
            // so one listener may finish before another sees the last progress.
            listener.onProgress(progress);
            listener.onFinish(file, progress);
        }
    }
}
