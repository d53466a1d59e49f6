/*
 * Stream-based applier whose applyStream builds a new AhDiffApplierFactory on each call and passes
 * the source file and both streams through it.
 */
package plugin.patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import applier.StreamDeltaApplier;

/**
 * 通过AhDiffApplierFactory进行合并的文件接口
 */
public final class DiffStreamApplier extends StreamDeltaApplier {
    {
        // Runs for every instance after the superclass constructor and leaves the inherited
        // enabled flag false.
        enabled = false;
    }

    @Override
    public void applyStream(File srcFile, InputStream patchFileStream, FileOutputStream newGenFileStream) throws IOException {
        AhDiffApplierFactory ahDiffApplierFactory = new AhDiffApplierFactory();
        ahDiffApplierFactory.applyDiff(srcFile, patchFileStream, newGenFileStream);
    }
}
