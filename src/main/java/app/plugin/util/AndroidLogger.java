/*
 * Adapts the shared Logger interface to android.util.Log, writing every message under one fixed
 * tag. Each public overload picks a numeric level from 1 (error) to 5 (trace) and passes a final
 * message string, plus an optional throwable, to log(), which chooses the Log method. Pattern
 * overloads first run MessageFormatter.format with the arguments wrapped in an array and keep only
 * the message field of its result. No state is shared besides the tag, and every level reports
 * itself as enabled, so no call is filtered here.
 */
package app.plugin.util;

import android.util.Log;

import com.well_link.shadow.core.common.Logger;

public final class AndroidLogger implements Logger {

    /**
     * Used as the Android log tag on every write and also returned by getName().
     */
    public final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public boolean isTraceEnabled() {
        // Returning true at every level means callers never skip building a message; any filtering
        // is left to Android's own log settings.
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public void trace(String msg) {
        // Trace uses level 5, which log() sends to Log.d just like debug, so trace and debug
        // output look the same in logcat.
        log(5, msg, null);
    }

    @Override
    public void debug(String msg) {
        log(4, msg, null);
    }

    @Override
    public void info(String msg) {
        log(3, msg, null);
    }

    @Override
    public void warn(String msg) {
        log(2, msg, null);
    }

    @Override
    public void error(String msg) {
        log(1, msg, null);
    }


    @Override
    public void trace(String format, Object arg) {
        // The single argument is wrapped in a one-element array so that all overloads share the
        // array form of MessageFormatter.format.
        log(5, MessageFormatter.format(format, new Object[]{arg}).message, null);
    }

    @Override
    public void debug(String format, Object arg) {
        log(4, MessageFormatter.format(format, new Object[]{arg}).message, null);
    }

    @Override
    public void info(String format, Object arg) {
        log(3, MessageFormatter.format(format, new Object[]{arg}).message, null);
    }

    @Override
    public void warn(String format, Object arg) {
        log(2, MessageFormatter.format(format, new Object[]{arg}).message, null);
    }

    @Override
    public void error(String format, Object arg) {
        log(1, MessageFormatter.format(format, new Object[]{arg}).message, null);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        log(5, MessageFormatter.format(format, new Object[]{arg1, arg2}).message, null);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        log(4, MessageFormatter.format(format, new Object[]{arg1, arg2}).message, null);
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        log(3, MessageFormatter.format(format, new Object[]{arg1, arg2}).message, null);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        log(2, MessageFormatter.format(format, new Object[]{arg1, arg2}).message, null);
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        log(1, MessageFormatter.format(format, new Object[]{arg1, arg2}).message, null);
    }

    @Override
    public void trace(String format, Object... arguments) {
        // The varargs array is passed straight to the formatter; only the formatted text is logged
        // and no throwable is taken from the arguments.
        log(5, MessageFormatter.format(format, arguments).message, null);
    }

    @Override
    public void debug(String format, Object... arguments) {
        log(4, MessageFormatter.format(format, arguments).message, null);
    }

    @Override
    public void info(String format, Object... arguments) {
        log(3, MessageFormatter.format(format, arguments).message, null);
    }

    @Override
    public void warn(String format, Object... arguments) {
        log(2, MessageFormatter.format(format, arguments).message, null);
    }

    @Override
    public void error(String format, Object... arguments) {
        log(1, MessageFormatter.format(format, arguments).message, null);
    }

    @Override
    public void trace(String msg, Throwable t) {
        // Throwable overloads log msg exactly as given, with no placeholder formatting, and attach
        // the stack trace through the three-argument Log call.
        log(5, msg, t);
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(4, msg, t);
    }

    @Override
    public void info(String msg, Throwable t) {
        log(3, msg, t);
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(2, msg, t);
    }

    @Override
    public void error(String msg, Throwable t) {
        log(1, msg, t);
    }

    // level: 1=error, 2=warn, 3=info, 4=debug, 5=trace
    public void log(int level, String message, Throwable throwable) {
        // String.valueOf turns a null tag into the text "null" instead of passing null to Log.
        String TAG = String.valueOf(tag);
        // Levels 4 and 5 share one branch. A level outside 1 to 5 matches no case and is dropped
        // silently; for example, log(0, "x", null) writes nothing.
        switch (level) {
            case 4:
            case 5:
                // Each branch uses the throwable overload only when a throwable is present, so
                // plain messages carry no stack trace.
                if (throwable != null) {
                    Log.d(TAG, message, throwable);
                } else {
                    Log.d(TAG, message);
                }
                break;
            case 3:
                if (throwable != null) {
                    Log.i(TAG, message, throwable);
                } else {
                    Log.i(TAG, message);
                }
                break;
            case 2:
                if (throwable != null) {
                    Log.w(TAG, message, throwable);
                } else {
                    Log.w(TAG, message);
                }
                break;
            case 1:
                if (throwable != null) {
                    Log.e(TAG, message, throwable);
                } else {
                    Log.e(TAG, message);
                }
                break;
        }
    }
}
