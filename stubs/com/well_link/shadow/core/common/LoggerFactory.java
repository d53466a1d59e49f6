// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.common;

/**
 * Holds the factory the host sets; the framework asks it for its loggers.
 */
public final class LoggerFactory {
    private static volatile ILoggerFactory sFactory;

    private LoggerFactory() {
    }

    public static void setILoggerFactory(ILoggerFactory factory) {
        sFactory = factory;
    }

    public static Logger getLogger(Class<?> clazz) {
        ILoggerFactory factory = sFactory;
        if (factory == null) {
            throw new IllegalStateException("setILoggerFactory was not called");
        }
        return factory.getLogger(clazz.getName());
    }
}
