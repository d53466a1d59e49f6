/*
 * Declares the plugin identity and update contract that FenlaLia implements; the game lifecycle
 * methods FenlaLia overrides come through PluginServiceApi.
 */
package fenlalia;

import com.eldanex.gamesdk.entity.WLUpdateBase;
import com.eldanex.gamesdk.listener.WLPluginUpdateListener;

import patch.PatchFallback;
import pluginupdate.PluginServiceApi;

public interface FenlaLiaInfo extends PluginServiceApi {
    int getPluginBaseVersionCode();

    String getPluginName();

    int getPluginVersionCode();

    void updatePlugin(WLUpdateBase updateBase, WLPluginUpdateListener listener, PatchFallback fallback);
}
