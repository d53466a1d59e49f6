package delta;

import java.io.File;

/**
 * Builds newGenFile from oldFile and a patch file.
 */
public interface DeltaApplier {
    /**
     * newGenFile is the output; oldFile and patchFile are the inputs.
     */
    void applyDelta(File oldFile, File patchFile, File newGenFile) throws PatchException;
}
