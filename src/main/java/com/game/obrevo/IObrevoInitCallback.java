package com.game.obrevo;

/**
 * Receives the outcome of ObreVoManager.Init; exactly one of the two methods is invoked per init
 * attempt.
 */
public interface IObrevoInitCallback {
    void onSuccess();
    void onFail();
}
