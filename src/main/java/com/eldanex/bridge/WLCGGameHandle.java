package com.eldanex.bridge;

/**
 * What the game plugin's Application offers the host: its plugin info and its game.
 */
public interface WLCGGameHandle extends WLCGPluginInfo {
    /**
     * The game object, next to the WLCGPluginInfo this handle extends.
     */
    WLCGGame getWLCGGame();
}
