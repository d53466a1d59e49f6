package ksl;

import java.util.Enumeration;
import java.util.zip.ZipEntry;

/**
 * Zip entries of WLCGSafeZipFile: passed through, except that a name climbing out of the
 * extraction folder ("../") is refused.
 */
public final class fzi_2 implements Enumeration<ZipEntry> {
    private final Enumeration<? extends ZipEntry> entries;

    public fzi_2(Enumeration<? extends ZipEntry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasMoreElements() {
        return entries.hasMoreElements();
    }

    @Override
    public ZipEntry nextElement() {
        ZipEntry entry = entries.nextElement();
        String name = entry.getName();
        if (name != null && (name.contains("../") || name.contains("..\\"))) {
            throw new SecurityException("illegal zip entry name: " + name);
        }
        return entry;
    }
}
