package com.obrevo.queue;

public final class R {
    private R() {
    }
}
