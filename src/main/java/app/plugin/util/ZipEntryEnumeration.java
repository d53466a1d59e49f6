package app.plugin.util;

import java.util.Enumeration;
import java.util.zip.ZipEntry;

/**
 * Passes a zip's entries through, refusing any whose name climbs out of the extraction folder
 * ("../"), so plugin files cannot be written outside their folder.
 */
public final class ZipEntryEnumeration implements Enumeration<ZipEntry> {
    private final Enumeration<? extends ZipEntry> entries;

    public ZipEntryEnumeration(Enumeration<? extends ZipEntry> entries) {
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
        // Both separators are checked, so names using backslashes are refused too; a null name
        // passes through.
        if (name != null && (name.contains("../") || name.contains("..\\"))) {
            // Throws instead of skipping, so one bad name ends the whole enumeration.
            throw new SecurityException("illegal zip entry name: " + name);
        }
        return entry;
    }
}
