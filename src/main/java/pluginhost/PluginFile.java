/*
 * Resolves a plugin shipped as an app asset to an installed apk under the app's files directory.
 * It makes sure plugins/<dirName>/odex and plugins/<dirName>/lib exist, copies the asset into that
 * folder only when the apk is missing or empty, and returns the apk, odex and lib paths. Failing
 * to create a folder or to copy the asset is raised as an IOException.
 */
package pluginhost;

import android.content.Context;

import com.obrevo.utils.WLCGFileUtils;
import com.obrevo.utils.WLCGTAGUtils;
import com.obrevo.utils.log.WLLog;
import com.well_link.shadow.core.common.InstalledApk;

import java.io.File;
import java.io.IOException;

import plugin.host.ApkResolver;

/**
 * A plugin shipped in the host's assets: copied once to files/plugins/&lt;dirName&gt;/ (the folder
 * names the plugin version), with odex and lib folders beside it.
 */
public final class PluginFile implements ApkResolver {
    private static final String TAG = WLCGTAGUtils.INSTANCE.buildPluginLogTAG("PluginFile");

    public final String assetName;
    public final String dirName;

    public PluginFile(String assetName, String dirName) {
        this.assetName = assetName;
        this.dirName = dirName;
    }

    @Override
    public InstalledApk resolve(Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "plugins" + File.separator + dirName);
        File odexDir = new File(dir, "odex");
        File libDir = new File(dir, "lib");
        // Both folders must exist because their paths are handed to the loader in the result.
        if (!WLCGFileUtils.createOrExistsDir(odexDir) || !WLCGFileUtils.createOrExistsDir(libDir)) {
            throw new IOException("cannot create " + dir);
        }
        File apk = new File(dir, assetName);
        // An existing non-empty apk is reused as it is, so a changed asset under the same dirName
        // is not copied again.
        if (!apk.isFile() || apk.length() == 0) {
            WLLog.d(TAG, "copy asset " + assetName + " to " + dir);
            // A null result from copyAssets counts as a failed copy.
            if (WLCGFileUtils.copyAssets(context.getAssets(), assetName, dir.getAbsolutePath()) == null) {
                throw new IOException("cannot copy plugin asset " + assetName);
            }
        }
        return new InstalledApk(apk.getAbsolutePath(), odexDir.getAbsolutePath(), libDir.getAbsolutePath());
    }
}
