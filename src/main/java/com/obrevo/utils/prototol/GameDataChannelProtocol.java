package com.obrevo.utils.prototol;

/**
 * Services that talk with the game over its data channel; WLCGProtocolService lists every registered one.
 */
public interface GameDataChannelProtocol {
}
