/*
 * Runs one plugin load while holding a lock supplied by the caller, so loads that share that lock
 * never overlap.
 */
package pluginloader;

import com.well_link.shadow.core.common.InstalledApk;

import signature.SignatureVerifier;

import loaderror.PluginLoadException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedPluginCallable implements Callable {
    public final ReentrantLock lock;
    public final InstalledApk apk;
    public final SignatureVerifier signatureKey;
    /**
     * Passed to PluginLoaderTask.load only while the lock is held.
     */
    public final Map loadedPlugins;

    public LockedPluginCallable(ReentrantLock lock, InstalledApk apk, SignatureVerifier signatureKey, HashMap loadedPlugins) {
        this.lock = lock;
        this.apk = apk;
        this.signatureKey = signatureKey;
        this.loadedPlugins = loadedPlugins;
    }

    @Override
    public final Object call() throws PluginLoadException {
        Lock lock = this.lock;
        InstalledApk apk = this.apk;
        SignatureVerifier signatureKey = this.signatureKey;
        Map loadedPlugins = this.loadedPlugins;
        lock.lock();
        try {
            return PluginLoaderTask.load(apk, signatureKey, loadedPlugins);
        } finally {
            // Released in finally, so a PluginLoadException still frees the lock for the next
            // load.
            lock.unlock();
        }
    }
}
