/*
 * Holds a temporary file in the default temp directory that close deletes, which makes it usable
 * with try-with-resources. deleteOnExit also registers the file for deletion when the JVM exits
 * normally, in case close is never called.
 */
package com.obrevo.utils;

import com.obrevo.utils.log.WLLog;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class WLCGTempFile implements Closeable {

    private static final String TAG = WLCGTAGUtils.INSTANCE.buildLogTAG("TempFile");

    public final File file;

    /**
     * File.createTempFile throws IllegalArgumentException when the prefix has fewer than three
     * characters, so subDir needs at least two.
     */
    public WLCGTempFile(String subDir, String name) throws IOException {
        // The prefix is subDir followed by "_"; the name is appended to the random suffix.
        this.file = File.createTempFile(subDir + "_", "_" + name);
        // createTempFile already creates the file, so this branch runs only if the file is gone;
        // the retry result is logged, not checked.
        if (!file.exists()) {
            boolean createRet = file.createNewFile();
            WLLog.v(TAG, file.getName() + " retry createNewFile:" + createRet);
        }
        file.deleteOnExit();
    }

    @Override
    public void close() {
        boolean deleteRet = file.delete();
        WLLog.v(TAG, file.getName() + " delete:" + deleteRet);
    }
}
