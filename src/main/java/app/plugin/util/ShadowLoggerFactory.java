/*
 * Hands out one AndroidLogger per name, cached in a concurrent map, so every request for the same
 * name gets the same logger instance, even across threads.
 */
package app.plugin.util;

import com.well_link.shadow.core.common.ILoggerFactory;
import com.well_link.shadow.core.common.Logger;

import java.util.concurrent.ConcurrentHashMap;

public final class ShadowLoggerFactory implements ILoggerFactory {
    public final ConcurrentHashMap loggerCache = new ConcurrentHashMap();

    static {
        new ShadowLoggerFactory();
    }

    public ShadowLoggerFactory() {
    }

    @Override
    public final Logger getLogger(String str) {
        ConcurrentHashMap concurrentHashMap = this.loggerCache;
        Logger logger = (Logger) concurrentHashMap.get(str);
        if (logger != null) {
            return logger;
        }
        Logger androidLogger = new AndroidLogger(str);
        // If two threads race on a new name, putIfAbsent keeps the first logger stored and both
        // callers receive that one.
        Logger putIfAbsent = (Logger) concurrentHashMap.putIfAbsent(str, androidLogger);
        return putIfAbsent != null ? putIfAbsent : androidLogger;
    }
}
