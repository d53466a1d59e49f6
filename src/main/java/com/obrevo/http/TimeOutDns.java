package com.obrevo.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * System DNS lookup that gives up after timeoutMs instead of waiting for the resolver.
 */
public class TimeOutDns implements Dns {
    private final long timeoutMs;

    public TimeOutDns(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // The lookup runs on its own thread so the caller can stop waiting; with timeoutMs 2000
        // the caller waits at most about 2 s.
        FutureTask<List<InetAddress>> task = new FutureTask<>(() -> Arrays.asList(InetAddress.getAllByName(hostname)));
        Thread thread = new Thread(task, "TimeOutDns");
        // As a daemon, a lookup stuck in the resolver does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
        try {
            return task.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            // cancel(true) interrupts the thread, but the lookup may still finish in the
            // background; its result is then discarded.
            task.cancel(true);
            // Each failure is rethrown as UnknownHostException, the type OkHttp's Dns contract
            // declares.
            throw new UnknownHostException("dns timeout " + timeoutMs + "ms: " + hostname);
        } catch (ExecutionException e) {
            UnknownHostException error = new UnknownHostException(hostname);
            // The resolver's own exception is kept as the cause.
            error.initCause(e.getCause());
            throw error;
        } catch (InterruptedException e) {
            // The interrupt flag is set again so code further up the caller's thread can still see
            // it.
            Thread.currentThread().interrupt();
            throw new UnknownHostException("dns interrupted: " + hostname);
        }
    }
}
