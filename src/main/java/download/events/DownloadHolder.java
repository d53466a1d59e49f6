/*
 * Holds one shared FileDownload instance, built once when this class first loads.
 */
package download.events;

import com.obrevo.file_downloader.download.FileDownload;

public abstract class DownloadHolder
{
    public static final FileDownload fileDownload = new FileDownload(null);
}
