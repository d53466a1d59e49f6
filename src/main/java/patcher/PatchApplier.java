package patcher;

import java.io.File;

import delta.PatchException;

/**
 * One way of applying a plugin patch (LocalPatchUpdater picks it by the patch type).
 */
public interface PatchApplier {
    /**
     * Same signature as delta.DeltaApplier; newGenFile receives the built plugin.
     */
    void applyDelta(File oldFile, File patchFile, File newGenFile) throws PatchException;
}
