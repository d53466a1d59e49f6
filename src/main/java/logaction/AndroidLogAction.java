/*
 * A LogAction that forwards each level straight to android.util.Log with the same tag and message,
 * one call per message. The three-argument e passes the Throwable on so Log appends its stack
 * trace.
 */
package logaction;

import android.util.Log;

import com.obrevo.utils.log.LogAction;

public final class AndroidLogAction implements LogAction {
    @Override
    public final void d(String tag, String logStr) {
        Log.d(tag, logStr);
    }

    @Override
    public final void e(String tag, String logStr) {
        Log.e(tag, logStr);
    }

    @Override
    public final void i(String tag, String logStr) {
        Log.i(tag, logStr);
    }

    @Override
    public final void v(String tag, String logStr) {
        Log.v(tag, logStr);
    }

    @Override
    public final void w(String tag, String logStr) {
        Log.w(tag, logStr);
    }

    @Override
    public final void e(String tag, String logStr, Throwable e) {
        Log.e(tag, logStr, e);
    }
}
