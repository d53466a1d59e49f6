package com.obrevo.utils.prototol;

/**
 * Services that follow the game activity's lifecycle; WLCGProtocolService lists every registered one.
 */
public interface GameActivityLifeCycleProtocol {
}
