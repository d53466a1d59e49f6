package com.obrevo.utils.log;

/**
 * One way of writing log lines (plain, JSON split, caller trace); WLLog picks the writer.
 */
public interface LogAction {
    /**
     * Method names follow the android.util.Log levels: debug, error, info, verbose, warn.
     */
    void d(String tag, String logStr);

    void e(String tag, String logStr);

    void i(String tag, String logStr);

    void v(String tag, String logStr);

    void w(String tag, String logStr);

    void e(String tag, String logStr, Throwable e);
}
