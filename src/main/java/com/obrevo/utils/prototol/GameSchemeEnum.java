package com.obrevo.utils.prototol;

/**
 * How the current game is streamed, from the start parameters' "schemeType".
 */
public enum GameSchemeEnum {
    UNKNOW_GAME_SCHEME,
    ANDROID_GAME,
    PC_GAME;

    /**
     * Matches "android" / "pc" (any case, with or without the _GAME suffix); anything else is
     * UNKNOW_GAME_SCHEME.
     */
    public static GameSchemeEnum create(String schemeType) {
        if (schemeType != null) {
            // Locale.ROOT keeps uppercasing stable; " pc " becomes "PC" and matches PC_GAME
            // through the suffix.
            String name = schemeType.trim().toUpperCase(java.util.Locale.ROOT);
            for (GameSchemeEnum scheme : values()) {
                if (scheme.name().equals(name) || scheme.name().equals(name + "_GAME")) {
                    return scheme;
                }
            }
        }
        // A null schemeType also ends here.
        return UNKNOW_GAME_SCHEME;
    }
}
