package com.obrevo.utils.prototol;

/**
 * Services that follow the game state; WLCGProtocolService lists every registered one.
 */
public interface GameStateProtocol {
}
