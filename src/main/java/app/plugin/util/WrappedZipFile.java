/*
 * A ZipFile whose entries() wraps the standard entry enumeration in a ZipEntryEnumeration, so
 * everything iterating entries goes through that wrapper. All other behaviour is inherited
 * unchanged.
 */
package app.plugin.util;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class WrappedZipFile extends ZipFile {
    public WrappedZipFile(File file) throws IOException {
        super(file);
    }

    @Override
    public final Enumeration<? extends ZipEntry> entries() {
        Enumeration<? extends ZipEntry> entries = super.entries();
        return new ZipEntryEnumeration(entries);
    }
}
