package com.eldanex.bridge.listener;

/**
 * Events of one game session, from start to exit.
 */
public interface WLCGListener {
    /** The session could not start or broke off; ext carries extra text for the user. */
    void startGameError(int code, String msg, String ext);

    /** Session events (idle time, network, resolution ...), code says which. */
    void startGameInfo(int code, String msg);

    /** The first frame is on screen. */
    void startGameScreen();

    void showConfigView();

    void videoCodecError(String msg);

    void showGameStatisticsData(String data);

    void OnGamePadVibration(int pos, int ms, int value);

    /**
     * Raw bytes from the game that come without a key.
     */
    void onGameData(byte[] data);

    /**
     * Keyed data from the game; data without a key arrives through onGameData instead.
     */
    void onGameDataWithKey(String key, byte[] data);

    void onCursorData(String data);

    void onCursorPos(int x, int y);

    void onServerMessage(String[] messages);
}
