/*
 * A LogAction that prefixes every message with the stack frame of the code that requested the log,
 * followed by a newline, and then forwards it to android.util.Log at the matching level.
 */
package logaction;

import android.util.Log;

import com.obrevo.utils.log.LogAction;

public final class CallerTraceLogAction implements LogAction {

    /**
     * Index 5 skips a fixed number of frames above the original caller, starting with
     * getStackTrace, this method and the level method that calls it. The result is only right when
     * logging passes through that same depth of calls. A stack of fewer than 6 frames logs an
     * error and returns frame 0 instead.
     */
    public static StackTraceElement getCallerStackElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length < 6) {
            Log.e("ObreVoLog", "Stack is too shallow!!!");
            return stackTrace[0];
        } else {
            return stackTrace[5];
        }
    }

    @Override
    public final void d(String tag, String logStr) {
        Log.d(tag, getCallerStackElement() + "\n" + logStr);
    }

    @Override
    public final void e(String tag, String logStr) {
        Log.e(tag, getCallerStackElement() + "\n" + logStr);
    }

    @Override
    public final void i(String tag, String logStr) {
        Log.i(tag, getCallerStackElement() + "\n" + logStr);
    }

    @Override
    public final void v(String tag, String logStr) {
        Log.v(tag, getCallerStackElement() + "\n" + logStr);
    }

    @Override
    public final void w(String tag, String logStr) {
        Log.w(tag, getCallerStackElement() + "\n" + logStr);
    }

    @Override
    public final void e(String tag, String logStr, Throwable e) {
        Log.e(tag, getCallerStackElement() + "\n" + logStr, e);
    }
}
