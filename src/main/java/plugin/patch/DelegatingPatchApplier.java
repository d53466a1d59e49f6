/*
 * Forwards each patch request to a DeltaApplier obtained from ApplierProvider and adds no logic of
 * its own.
 */
package plugin.patch;

import java.io.File;

import applier.ApplierProvider;
import delta.DeltaApplier;
import delta.PatchException;
import patcher.PatchApplier;

/**
 * 委托给ApplierProvider提供的合并器进行合并的文件接口
 */
public final class DelegatingPatchApplier implements PatchApplier {

    /**
     * Looked up once, when the instance is built, so later changes in the provider do not affect
     * an existing applier.
     */
    public final DeltaApplier delegate = ApplierProvider.getInstance().getDeltaApplier();

    @Override
    public void applyDelta(File oldFile, File patchFile, File newGenFile) throws PatchException {
        delegate.applyDelta(oldFile, patchFile, newGenFile);
    }
}
