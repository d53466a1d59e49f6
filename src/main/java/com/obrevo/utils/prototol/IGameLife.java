package com.obrevo.utils.prototol;

/**
 * Services that follow the game session (start, pause, exit); WLCGProtocolService lists every registered one.
 */
public interface IGameLife {
}
