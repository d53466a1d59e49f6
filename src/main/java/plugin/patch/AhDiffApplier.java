/*
 * Applies a binary patch read from a stream to an existing file and writes the result to an output
 * stream. HPatch.patch works on file paths, so the patch stream is first copied into one temporary
 * file and the output is produced in a second one. On success that output is streamed into the
 * caller's OutputStream. Any failure, including a nonzero patch result, is logged and rethrown as
 * IOException carrying the stack text. The caller's two streams are left open here.
 */
package plugin.patch;

import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGFileUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.WLCGTempFile;
import com.obrevo.utils.log.WLLog;
import com.eldanex.gamesdk.patch.HPatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import diff.DiffApplier;
import streams.StreamCopier;

/**
 * 调用HPatch进行合并的文件接口
 */
public final class AhDiffApplier implements DiffApplier {

    public static final String logTag = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("AHDiffApplier");

    @Override
    public void applyDiff(File oldFile, InputStream patchFile, OutputStream newFile) throws IOException {
        WLCGTempFile tempNewFile = null;
        FileOutputStream fileOutputStream = null;
        WLCGTempFile tempPatchFile = null;
        FileInputStream tempNewFileStream = null;
        try {
            tempNewFile = new WLCGTempFile("AHDiffApplier", "newFriendsFile.temp");
            // Removes any file already at the temporary output path, so the patch starts with no
            // output file present.
            tempNewFile.file.delete();

            tempPatchFile = new WLCGTempFile("AHDiffApplier", "patch.temp");
            fileOutputStream = new FileOutputStream(tempPatchFile.file);
            // Spools the whole patch stream to disk because HPatch.patch takes a path, not a
            // stream.
            StreamCopier.copy(patchFile, fileOutputStream);

            WLLog.d(logTag, "start patch");
            long validateTime = 512 * 1024;
            int result = HPatch.patch(oldFile.getAbsolutePath(), tempPatchFile.file.getAbsolutePath(), tempNewFile.file.getAbsolutePath(), validateTime);
            WLLog.d(logTag, "end patch:" + result);
            //合并成功
            if (result == 0) {
                tempNewFileStream = new FileInputStream(tempNewFile.file);
                StreamCopier.copy(tempNewFileStream, newFile);
                WLLog.d(logTag, "save 2file success");
            } else {
                // This is thrown inside the try, so the catch below rewraps it and callers see the
                // result code only inside the stack text.
                throw new IOException("apply new file fail,code=" + result);
            }
        } catch (final Exception e) {
            String stackFromException = WLCGCommonUtils.getStackFromException(e);
            WLLog.e(logTag, stackFromException);
            throw new IOException("applyDelta has exception:" + stackFromException);
        } finally {
            WLCGFileUtils.closeIo(fileOutputStream);
            WLCGFileUtils.closeIo(tempNewFileStream);
            WLCGFileUtils.closeIo(tempNewFile);
            WLCGFileUtils.closeIo(tempPatchFile);
            WLLog.d(logTag, "close all io");
        }
    }
}
