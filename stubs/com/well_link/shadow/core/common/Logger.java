// Stand-in for the Shadow plugin framework (renamed com.well_link.shadow; not served by any
// registry): only the members this app calls.
package com.well_link.shadow.core.common;

/**
 * The framework's logger (slf4j style).
 */
public interface Logger {
    String getName();

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void trace(String msg);

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);

    void trace(String format, Object arg);

    void debug(String format, Object arg);

    void info(String format, Object arg);

    void warn(String format, Object arg);

    void error(String format, Object arg);

    void trace(String format, Object arg1, Object arg2);

    void debug(String format, Object arg1, Object arg2);

    void info(String format, Object arg1, Object arg2);

    void warn(String format, Object arg1, Object arg2);

    void error(String format, Object arg1, Object arg2);

    void trace(String format, Object... arguments);

    void debug(String format, Object... arguments);

    void info(String format, Object... arguments);

    void warn(String format, Object... arguments);

    void error(String format, Object... arguments);

    void trace(String msg, Throwable t);

    void debug(String msg, Throwable t);

    void info(String msg, Throwable t);

    void warn(String msg, Throwable t);

    void error(String msg, Throwable t);
}
