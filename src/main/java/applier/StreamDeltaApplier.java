package applier;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import delta.DeltaApplier;
import delta.PatchException;

/**
 * A file delta applier over streams: opens the patch and the new file and hands them to
 * applyStream; any I/O failure becomes a PatchException.
 */
public abstract class StreamDeltaApplier implements DeltaApplier {
    /** Whether the patch stream is buffered; off for appliers that copy it to a file themselves. */
    protected boolean enabled = true;

    public abstract void applyStream(File srcFile, InputStream patchFileStream, FileOutputStream newGenFileStream) throws IOException;

    @Override
    public void applyDelta(File oldFile, File patchFile, File newGenFile) throws PatchException {
        // Both streams are closed in reverse order, output first, even when applyStream throws;
        // opening newGenFile creates or empties it before applying starts.
        try (InputStream patch = enabled ? new BufferedInputStream(new FileInputStream(patchFile)) : new FileInputStream(patchFile);
             FileOutputStream out = new FileOutputStream(newGenFile)) {
            applyStream(oldFile, patch, out);
        } catch (IOException e) {
            // Only the message of the cause is kept; the text names the patch file.
            throw new PatchException("apply " + patchFile.getName() + " fail: " + e.getMessage());
        }
    }
}
