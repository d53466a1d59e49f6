package diff;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the new file to newFile from oldFile and the patch read from patchFile.
 */
public interface DiffApplier {
    /**
     * Unlike DeltaApplier, the patch and the output are streams; only the base is a File.
     */
    void applyDiff(File oldFile, InputStream patchFile, OutputStream newFile) throws IOException;
}
