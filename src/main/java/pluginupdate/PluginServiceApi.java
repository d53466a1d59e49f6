package pluginupdate;

import com.obrevo.utils.prototol.GameSchemeEnum;

/**
 * A plugin-side service that follows the game session.
 */
public interface PluginServiceApi {
    void onGameStart(GameSchemeEnum gameScheme);

    void onGamePause();

    void onGameResume();

    /**
     * Implementations may ignore all four. PluginServiceImpl does.
     */
    void onGameExit(boolean forced);
}
