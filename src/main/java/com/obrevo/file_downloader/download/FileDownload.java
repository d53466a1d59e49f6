/*
 * Fetches one URL at a time into a settable folder, blocking the caller. Bytes stream into a
 * temporary "<name>.part" file, which is renamed to the final name only after the whole body has
 * been written. A shared instance comes from DownloadHolder, and its folder can be changed later
 * through setFolder.
 */
package com.obrevo.file_downloader.download;

import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import download.events.DownloadHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads plugin files into one folder (set by the update check).
 */
public class FileDownload {
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("FileDownload");

    /**
     * Each instance owns its client; the 30 s read timeout limits each stalled read, not the whole
     * transfer.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * The folder may be null or replaced at any time, and it is read anew on each download call.
     */
    private String folder;

    public FileDownload(String folder) {
        this.folder = folder;
    }

    public static FileDownload getInstance() {
        return DownloadHolder.fileDownload;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }

    /**
     * Fetches url into folder/fileName (replacing an earlier file), blocking; throws on an HTTP
     * error or when no folder is set.
     */
    public File download(String url, String fileName) throws IOException {
        if (folder == null) {
            throw new IOException("download folder is not set");
        }
        File target = new File(folder, fileName);
        // Writing to the .part name keeps a half-finished body from ever sitting under the target
        // name; a .part left by an earlier run is truncated when FileOutputStream opens it.
        File part = new File(folder, fileName + ".part");
        WLLog.d(TAG, "download " + url + " -> " + target);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download " + url + " failed: HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop; its own try block closes
                // both streams before the rename.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        // && binds tighter than ||, so this reads (exists and cannot delete) or (cannot rename).
        // An old target that cannot be deleted stops the move before a rename is tried.
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot move " + part + " to " + target);
        }
        return target;
    }
}
