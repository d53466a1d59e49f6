/*
 * Applies a patch file to an old file, letting HPatch.patch write the result straight to the
 * target path. Any existing target is deleted first. A result of 0 means success, and every
 * exception or nonzero code is logged and surfaces as PatchException with the stack text.
 */
package plugin.patch;

import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.eldanex.gamesdk.patch.HPatch;

import java.io.File;
import java.io.IOException;

import delta.PatchException;
import patcher.PatchApplier;

/**
 * 调用HPatch进行合并的文件接口
 */
public final class HPatchApplier implements PatchApplier {
    public static final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("HPatchCreator");

    public HPatchApplier() {
        WLLog.d(logTag, "create!");
    }

    @Override
    public void applyDelta(File oldFile, File patchFile, File newGenFile) throws PatchException {
        try {
            WLLog.d(logTag, "oldFile:" + oldFile.getAbsolutePath()
                    + "\npatchFile:" + patchFile.getAbsolutePath()
                    + "\nnewGenFile:" + newGenFile.getAbsolutePath());

            WLLog.d(logTag, "start patch");
            // Clears any earlier output, so the patch starts with the target file absent.
            if (newGenFile.exists()) {
                WLLog.d(logTag, "newGenFile exist delete first");
                newGenFile.delete();
            }
            long validateTime = 512 * 1024;
            int result = HPatch.patch(oldFile.getAbsolutePath(), patchFile.getAbsolutePath(), newGenFile.getAbsolutePath(), validateTime);
            WLLog.d(logTag, "end patch:" + result);
            //合并成功
            if (result == 0) {

                // Nothing is copied on success, because the patch already wrote newGenFile at its
                // own path.
                WLLog.d(logTag, "save 2file success");


            } else {
                // This is thrown inside the try, so the catch below turns it into a PatchException
                // and callers never receive this IOException directly.
                throw new IOException("apply new file fail,code=" + result);
            }
        } catch (final Exception e) {
            String stackFromException = WLCGCommonUtils.getStackFromException(e);
            WLLog.e(logTag, stackFromException);
            throw new PatchException("applyDelta has exception:" + stackFromException);
        } finally {
            WLLog.d(logTag, "nothing need close");
        }
    }
}
