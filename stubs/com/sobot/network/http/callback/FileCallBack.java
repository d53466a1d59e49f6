// Stand-in for the Sobot SDK network library (not served by any registry): only the members this app calls.
package com.sobot.network.http.callback;

import com.sobot.network.http.SobotOkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Writes the response body to the given file, reporting progress on the main thread. */
public abstract class FileCallBack extends Callback<File> {

    private final String destFilePath;

    public FileCallBack(String destFilePath) {
        this.destFilePath = destFilePath;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File file = new File(destFilePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        ResponseBody body = response.body();
        final long total = body == null ? 0 : body.contentLength();
        if (body == null) {
            return file;
        }
        byte[] buf = new byte[8192];
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    final float progress = done * 1f / total;
                    SobotOkHttpUtils.getInstance().runOnMain(() -> inProgress(progress, total));
                }
            }
        }
        return file;
    }
}
