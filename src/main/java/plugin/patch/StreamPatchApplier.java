/*
 * Adapts the PatchApplier file interface onto one DiffStreamApplier created in the constructor,
 * and every applyDelta call goes to that same instance.
 */
package plugin.patch;

import java.io.File;

import delta.PatchException;
import patcher.PatchApplier;

/**
 * 调用DiffStreamApplier做差分合并的文件接口
 */
public final class StreamPatchApplier implements PatchApplier {

    public final DiffStreamApplier diffApplier;

    public StreamPatchApplier() {
        diffApplier = new DiffStreamApplier();
    }

    @Override
    public void applyDelta(File oldFile, File patchFile, File newGenFile) throws PatchException {
        diffApplier.applyDelta(oldFile, patchFile, newGenFile);
    }
}
