/*
 * A LogAction that pretty-prints JSON messages with an indent of 6 and writes each resulting line
 * as its own Log call at the requested level. Text that is not JSON is split on line breaks in the
 * same way.
 */
package logaction;

import android.util.Log;

import com.obrevo.utils.log.LogAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonSplitLogAction implements LogAction {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * A null message yields no lines, so nothing is logged. Only text starting exactly with "{" or
     * "[" is parsed, and leading whitespace skips parsing.
     */
    public static String[] splitJsonLines(String it) {
        if (it == null) {
            return new String[0];
        }
        try {
            if (it.startsWith("{")) {
                it = new JSONObject(it).toString(6);
            } else {
                if (it.startsWith("[")) {
                    it = new JSONArray(it).toString(6);
                }
            }
        } catch (JSONException e) {
            // not valid JSON, split the text as it is
        }
        // split treats the separator as a regular expression; on Android it is "\n", matching the
        // newlines toString(6) inserts, and trailing empty lines are dropped.
        return it.split(LINE_SEPARATOR);
    }

    @Override
    public final void d(String tag, String logStr) {
        for (String str : splitJsonLines(logStr)) {
            Log.d(tag, str);
        }
    }

    @Override
    public final void e(String tag, String logStr) {
        for (String str : splitJsonLines(logStr)) {
            Log.e(tag, str);
        }
    }

    @Override
    public final void i(String tag, String logStr) {
        for (String str : splitJsonLines(logStr)) {
            Log.i(tag, str);
        }
    }

    @Override
    public final void v(String tag, String logStr) {
        for (String str : splitJsonLines(logStr)) {
            Log.v(tag, str);
        }
    }

    @Override
    public final void w(String tag, String logStr) {
        for (String str : splitJsonLines(logStr)) {
            Log.w(tag, str);
        }
    }

    @Override
    public final void e(String tag, String logStr, Throwable e) {
        for (String str : splitJsonLines(logStr)) {
            // The Throwable is passed with every line, so its stack trace is printed once per
            // line.
            Log.e(tag, str, e);
        }
    }
}
