package plugin.nativelib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a plugin's native libraries (the apk entries under one ABI folder) into its lib folder.
 */
public final class NativeLibExtractor {
    private NativeLibExtractor() {
    }

    /**
     * Done once per plugin file: copiedMarker is written after all libraries are out, and its
     * presence skips the work next time.
     */
    public static void extract(File apkFile, File libDir, File copiedMarker, String filter) throws IOException {
        if (copiedMarker.exists()) {
            return;
        }
        // An existing folder is reused; a failed mkdirs is an error.
        if (!libDir.isDirectory() && !libDir.mkdirs()) {
            throw new IOException("cannot create " + libDir);
        }
        try (ZipFile zip = new ZipFile(apkFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || !name.startsWith(filter) || name.contains("..")) {
                    continue;
                }
                // Only the file name is kept, so lib/arm64-v8a/libfoo.so lands as
                // libDir/libfoo.so, and equal names overwrite.
                File out = new File(libDir, name.substring(name.lastIndexOf('/') + 1));
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        // The marker comes last, so an exception midway leaves no marker and the next call
        // extracts again.
        if (!copiedMarker.createNewFile()) {
            throw new IOException("cannot write " + copiedMarker);
        }
    }
}
