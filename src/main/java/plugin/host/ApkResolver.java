package plugin.host;

import android.content.Context;

import com.well_link.shadow.core.common.InstalledApk;

/**
 * Finds (and if needed unpacks) a plugin's apk on disk.
 */
public interface ApkResolver {
    /**
     * Any failure is thrown as it is, so callers see the original exception.
     */
    InstalledApk resolve(Context context) throws Exception;
}
