package com.obrevo.utils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.plugin.util.ZipEntryEnumeration;

/**
 * Behaves as a ZipFile except that entry enumeration is wrapped by ZipEntryEnumeration.
 */
public class WLCGSafeZipFile extends ZipFile {
    public WLCGSafeZipFile(File file) throws IOException {
        super(file);
    }

    public Enumeration<? extends ZipEntry> entries() {
        // Every caller of entries() gets the wrapped enumeration, not the raw one.
        return new ZipEntryEnumeration(super.entries());
    }
}
