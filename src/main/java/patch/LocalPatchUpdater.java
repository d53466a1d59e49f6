/*
 * Rebuilds a plugin APK from a base plugin bundled in the app's assets plus a downloaded delta
 * patch, then hands the result to a plugin update service. run() checks the patch version, file
 * access and MD5 in turn, reporting a distinct error code and returning at the first failure. It
 * then copies the base asset to a temp file, applies the delta while holding the session lock, and
 * reports progress to the optional callback. Finally it registers a LocalPluginService and starts
 * or applies the update through it.
 */
package patch;

import android.content.Context;
import android.text.TextUtils;

import com.obrevo.utils.WLCGCommonUtils;
import com.obrevo.utils.WLCGFileUtils;
import com.obrevo.utils.WLCGResUtils;
import com.obrevo.utils.WLCGTempFile;
import com.obrevo.utils.log.WLLog;
import com.obrevo.utils.prototol.WLCGProtocolService;
import com.eldanex.bridge.WLCGPluginInfo;
import com.eldanex.gamesdk.R;
import com.eldanex.gamesdk.entity.WLApplyPatchInfo;
import com.eldanex.gamesdk.entity.WLPatchPluginUpdate;
import com.eldanex.gamesdk.entity.WLPluginUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import delta.PatchException;

import fenlalia.PatchCallback;

import plugin.patch.DelegatingPatchApplier;
import plugin.patch.HPatchApplier;
import plugin.patch.StreamPatchApplier;

import local.LocalPluginService;
import local.PluginSession;
import pluginupdate.PluginServiceApi;
import pluginupdate.PluginServiceImpl;
import pluginupdate.PluginTypeResolver;
import pluginupdate.PluginUpdateReporter;

import pluginutil.PluginTypeTable;
import streams.StreamCopier;

public final class LocalPatchUpdater implements Runnable {
    /**
     * Shared per-update state: run() holds its lock for the whole copy-and-apply phase and records
     * the patch file and the success flag on it.
     */
    public final PluginSession session;
    public final Context context;
    public final WLPatchPluginUpdate patchUpdate;
    public final WLCGPluginInfo pluginInfo;//基础插件信息
    public final boolean skipVersionCheck; //为true时跳过版本检查
    public final PatchCallback listener;//差分文件回调

    public LocalPatchUpdater(PluginSession session,
                      Context context,
                      WLPatchPluginUpdate patchUpdate,
                      WLCGPluginInfo pluginInfo,
                      boolean skipVersionCheck,
                      PatchCallback listener) {
        this.session = session;
        this.context = context;
        this.patchUpdate = patchUpdate;
        this.pluginInfo = pluginInfo;
        this.skipVersionCheck = skipVersionCheck;
        this.listener = listener;
    }

    @Override
    public final void run() {
        WLLog.v(session.logTag, "update plugin by [LocalPatchPluginUpdater] withBasePlugin");
        //判断补丁插件是否合法
        WLLog.i(PluginUpdateReporter.TAG, "will check version=" + !skipVersionCheck);
        if (!skipVersionCheck) {
            try {
                // A patch must be strictly newer than the base plugin, so patch 5 against base 5
                // is rejected with -1022, while patch 6 passes.
                if (patchUpdate.getVersionCode() <= pluginInfo.getPluginVersionCode()) {
                    PluginUpdateReporter.reportError(patchUpdate, pluginInfo, -1022,
                            WLCGResUtils.INSTANCE.getString(R.string.wlplugin_plugin_version_not_match2), listener);
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                WLLog.e(PluginUpdateReporter.TAG, "version code check fail:" + WLCGCommonUtils.getStackFromException(e));
            }
        }
        //检查补丁文件
        File patchFile = new File(patchUpdate.getPatchPath());
        WLCGFileUtils.openFilePermission(patchFile);
        if (!WLCGFileUtils.isAccessableFile(patchFile)) {
            PluginUpdateReporter.reportError(patchUpdate, pluginInfo, -3102,
                    WLCGResUtils.INSTANCE.getString(R.string.wlplugin_access_patchfile_fail), listener);
            return;
        }
        //检查补丁文件md5值
        if (!WLCGFileUtils.checkMd5(patchFile, patchUpdate.getPatchMD5())) {
            PluginUpdateReporter.reportError(patchUpdate, pluginInfo, -3103,
                    WLCGResUtils.INSTANCE.getString(R.string.wlplugin_patchfile_md5_nor_match), listener);
            return;
        }

        // Declared outside the try so the finally block can close whichever of these got created;
        // any of them may still be null there.
        WLCGTempFile oldPluginTempFile = null;
        WLCGTempFile newPluginTempFile = null;
        InputStream baseInput = null;
        FileOutputStream baseOutput = null;
        try {
            // Taken inside the try and released in finally, so updates that share this session's
            // lock run one at a time.
            session.lock.lock();
            WLApplyPatchInfo patchInfo = new WLApplyPatchInfo();
            // The start time is taken before the asset copy, so the reported apply time also
            // covers the copy, the MD5 hashing of the old plugin and the patch, and the delta
            // step.
            long applyStart = System.currentTimeMillis();
            String basePluginPath = pluginInfo.getBasePluginLocalPath().replace("asset://", "");
            baseInput = context.getAssets().open(basePluginPath);
            WLLog.v(session.logTag, "create inputStream by base plugin file!!!");
            oldPluginTempFile = new WLCGTempFile("patchUpdate", "oldPlugin.apk");
            WLLog.v(session.logTag, "create oldPluginTempFile:" + oldPluginTempFile.file.getAbsolutePath());
            baseOutput = new FileOutputStream(oldPluginTempFile.file);
            // The delta appliers take File arguments, so the bundled base plugin is first written
            // out as oldPlugin.apk.
            StreamCopier.copy(baseInput, baseOutput);
            WLLog.v(session.logTag, "copy oldPluginTempFile success");
            session.patchFile = new File(patchUpdate.getPatchPath());
            // With no callback, the old-plugin and patch MD5 values are never computed and
            // patchInfo is never handed out.
            if(listener != null) {
                patchInfo.setPatchPath(patchUpdate.getPatchPath());
                String oldPluginMD5 = WLCGFileUtils.getFileMD5ToString(oldPluginTempFile.file);
                patchInfo.setOldPluginMD5(oldPluginMD5);
                String fileMD5 = WLCGFileUtils.getFileMD5ToString(session.patchFile);
                patchInfo.setPatchMD5(fileMD5);
                listener.onPatchPrepared(patchInfo);
            }

                newPluginTempFile = new WLCGTempFile("patchUpdate", "newPlugin.apk");
                WLLog.v(session.logTag, "create newPluginTempFile:" + newPluginTempFile.file.getAbsolutePath());
                // 按补丁文件名前缀确定类型，未匹配时使用类型3
                String patchName = session.patchFile.getName();
                // Type 3 is the fallback; the first candidate from typesFor(3) whose prefix starts
                // the file name wins, and an empty name keeps 3.
                int patchType = 3;
                if (!TextUtils.isEmpty(patchName)) {
                    for (int type : PluginTypeTable.typesFor(3)) {
                        if (patchName.startsWith(PluginTypeResolver.prefixOf(type))) {
                            patchType = type;
                            break;
                        }
                    }
                }
                WLLog.d(session.logTag, "PluginCreator.Type is["+PluginTypeResolver.nameOf(patchType)+"] created by ["+ session.patchFile.getName()+"]");
                // Applier type 1 selects HPatchApplier, 2 selects StreamPatchApplier, and any
                // other value selects DelegatingPatchApplier; each one writes the rebuilt plugin
                // into newPlugin.apk.
                int applierType = PluginTypeTable.applierTypeOf(patchType);
                (applierType != 1
                        ? applierType != 2 ? new DelegatingPatchApplier() : new StreamPatchApplier()
                        : new HPatchApplier())
                        .applyDelta(oldPluginTempFile.file, session.patchFile, newPluginTempFile.file);
                // Only an empty output counts as failure here; the flag is set either way, and the
                // reporting and service steps below still run.
                if (newPluginTempFile.file.length() > 0) {
                    WLLog.v(session.logTag, "apply newPluginTempFile success");
                    session.succeeded = true;
                } else {
                    WLLog.e(session.logTag, "apply newPluginTempFile fail,length<=0!!!");
                    session.succeeded = false;
                }

                if(listener != null) {
                    long oldLen = oldPluginTempFile.file.length();
                    String oldS = ",oldPlguinSize="+oldLen;
                    String pathS = ",patchSize="+session.patchFile.length();
                    long newLen = newPluginTempFile.file.length();
                    String newS = ",newPlguinSize="+newLen;
                    patchInfo.setApplyTime((System.currentTimeMillis() - applyStart));
                    String newPluginMd5 = WLCGFileUtils.getFileMD5ToString(newPluginTempFile.file);
                    patchInfo.setNewPluginMD5(newPluginMd5);
                    patchInfo.setMessage("use the base plugin!"+oldS+pathS+newS);
                    listener.onPatchApplied(patchInfo);
                }
                // Converts the patch descriptor into a full-plugin update that points at the
                // rebuilt file, with its size and MD5 recomputed from that file.
                WLPluginUpdate pluginUpdate = PluginUpdateReporter.toPluginUpdate(patchUpdate);
                pluginUpdate.setPluginPath(newPluginTempFile.file.getAbsolutePath());
                pluginUpdate.setPluginFileSize((int) newPluginTempFile.file.length());
                pluginUpdate.setPluginMD5(WLCGFileUtils.getFileMD5ToString(newPluginTempFile.file));
                //register service
                PluginServiceImpl serviceImpl = new LocalPluginService();
                WLCGProtocolService.registerService(PluginServiceApi.class, serviceImpl);
                //start update
                if (this.skipVersionCheck) {
                    serviceImpl.applyUpdate(this.context, this.pluginInfo, pluginUpdate, this.listener);
                } else {
                    serviceImpl.startUpdate(this.context, this.pluginInfo, pluginUpdate, this.listener);
                }
        } catch (Exception x) {
            String stackTrace = WLCGCommonUtils.getStackFromException(x);
            WLLog.e(session.logTag, "fail:" + stackTrace);
            // A PatchException maps to -3104; any other exception, including a failure to open the
            // asset or write the temp file, maps to -3120.
            int errorCode = x instanceof PatchException ? -3104 : -3120;
            String msg = "updateByPatch fail:" + stackTrace;
            PluginUpdateReporter.reportError(patchUpdate,pluginInfo,errorCode,msg,listener);
        } finally {
            // Streams and temp files are closed before the session is released and its lock
            // dropped, and closeIo is called even on values that were never created.
            WLCGFileUtils.closeIo(baseInput);
            WLCGFileUtils.closeIo(baseOutput);
            WLLog.d(session.logTag, "will del oldPluginTempFile_newPluginTempFile");
            WLCGFileUtils.closeIo(oldPluginTempFile);
            WLCGFileUtils.closeIo(newPluginTempFile);
            PluginSession.release(session);
            session.lock.unlock();
        }
    }

}
