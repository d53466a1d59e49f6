package diff;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes the diff applier of one patch and runs it.
 */
public abstract class DiffApplierFactory {
    public abstract DiffApplier createApplier();

    public void applyDiff(File oldFile, InputStream patchFile, OutputStream newFile) throws IOException {
        // A fresh applier is created for every call, so none is shared between patches.
        createApplier().applyDiff(oldFile, patchFile, newFile);
    }
}
