/*
 * Wraps one DownloadTask in a final field so it can be passed wherever a DownloadTaskHandler is
 * expected.
 */
package download.events;

import handler.DownloadTaskHandler;
import com.obrevo.file_downloader.download.DownloadTask;

public final class DownloadTaskHolder implements DownloadTaskHandler
{
    public final DownloadTask task;

    public DownloadTaskHolder(DownloadTask task)
    {
        this.task = task;
    }
}
