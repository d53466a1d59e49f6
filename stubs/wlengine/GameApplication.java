// Stand-in for the streaming engine plugin (wl_game.apk, not rebuilt here): the plugin's
// Application, which hands the host its game.
package wlengine;

import android.os.Bundle;

import com.eldanex.bridge.WLCGGame;
import com.eldanex.bridge.WLCGGameHandle;
import com.well_link.shadow.core.runtime.ShadowApplication;

/**
 * Creates its StandInGame only in onCreate, so getWLCGGame gives null before that; versions come
 * from application metaData (empty or 0 without it), and the base code equals the current one.
 */
public class GameApplication extends ShadowApplication implements WLCGGameHandle {
    private StandInGame game;
    private String basePluginLocalPath = "asset://wl_game.apk";

    @Override
    public void onCreate() {
        game = new StandInGame();
    }

    @Override
    public WLCGGame getWLCGGame() {
        return game;
    }

    @Override
    public String getPluginName() {
        return "wl_game";
    }

    @Override
    public String getPluginVersion() {
        Bundle metaData = getApplicationInfo().metaData;
        return metaData == null ? "" : metaData.getString("versionName", "");
    }

    @Override
    public int getPluginVersionCode() {
        Bundle metaData = getApplicationInfo().metaData;
        return metaData == null ? 0 : metaData.getInt("versionCode");
    }

    @Override
    public int getPluginBaseVersionCode() {
        return getPluginVersionCode();
    }

    @Override
    public String getBasePluginLocalPath() {
        return basePluginLocalPath;
    }

    @Override
    public void setBasePluginLocalPath(String pluginLocalPath) {
        basePluginLocalPath = pluginLocalPath;
    }
}
