package callback;

import com.eldanex.gamesdk.entity.PluginVersionBean;

import java.util.List;

/**
 * Receives the update task list of a version list request (null when it could not be had).
 */
public interface UpdateCallback {
    /**
     * Check for null before iterating; null and an empty list are different results.
     */
    void onResult(List<PluginVersionBean> pluginVersionList);
}
