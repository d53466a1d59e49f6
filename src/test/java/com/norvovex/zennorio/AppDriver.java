package com.norvovex.zennorio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as the system and a user would under Robolectric: launches the manifest's
 * launcher activity, runs the paused main looper while HTTP answers arrive, follows the activities
 * the app starts, and reads or taps what the windows show.
 */
public class AppDriver {
    /**
     * Controllers are kept in start order. The newest one that is still live is the current
     * activity.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** For each started activity: the activity that started it, until its result is delivered. */
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();

    /** The stand-in server's port, as the app's settings (assets) name it. */
    public static int settingsPort() {
        try {
            // The path is relative to the working directory, so this only works when the test runs
            // from the module root.
            String json = new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("src/main/assets/cloud_game_config.json")), "UTF-8");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(json);
            if (!m.find()) throw new IllegalStateException("no 127.0.0.1 port in the settings");
            return Integer.parseInt(m.group(1));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the launcher activity of the manifest, as the home screen would. */
    public AppDriver launch() {
        // An installed package carries its signing certificate; this one is the test build's.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // This is set before the launch intent is started, so checks made during the first
        // activity's creation see it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[]{new Signature("3082standin".getBytes(java.nio.charset.StandardCharsets.US_ASCII))};
        // The system tells each default-network callback at once that the network is there.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Only callbacks already registered at this point are told. A callback registered later
        // gets no onAvailable from this loop.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(intent);
        return this;
    }

    /** Intents for other apps (browser, store ...): recorded, not started. */
    public final List<Intent> external = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        // An implicit intent is first resolved against the app's own package. It is recorded as
        // external only when no own activity matches.
        if (intent.getComponent() == null) {
            Intent own = new Intent(intent).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(own, 0);
            if (info == null) {
                external.add(intent);
                return;
            }
            intent = own.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The caller is read before setup, otherwise current() would already return the new
            // activity.
            Activity caller = current();
            // setup() brings the activity through create, start and resume, so it is visible when
            // this returns.
            ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(started);
            if (caller != null) callers.put(started.get(), caller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for about ms milliseconds, starting every activity the app asks for. */
    public AppDriver run(long ms) {
        // The do-while steps at least once, even for ms of 0.
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    public AppDriver until(BooleanSupplier condition, long timeoutMs, String what) {
        long end = System.currentTimeMillis() + timeoutMs;
        // A condition that already holds returns without touching the looper. The timeout is
        // checked only between steps, so the last step can overrun it.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "\n" + describe());
            }
            step();
        }
        return this;
    }

    public AppDriver untilText(String text, long timeoutMs) {
        return until(() -> findText(text) != null, timeoutMs, "text '" + text + "'");
    }

    private void step() {
        // The app's clock moves with the real one, so its timers and delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        deliverResults();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next);
            // Idling after each start lets an activity that starts another during creation be
            // picked up in the same loop.
            shadowOf(Looper.getMainLooper()).idle();
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends the app to the background and back, as pressing Home and reopening it would. */
    public AppDriver backgroundAndBack(long awayMs) {
        // With no live activity, top stays null and the pause call below throws
        // NullPointerException.
        ActivityController<? extends Activity> top = null;
        for (ActivityController<? extends Activity> c : controllers) {
            if (!c.get().isFinishing() && !c.get().isDestroyed()) top = c;
        }
        top.pause().stop();
        run(awayMs);
        top.restart().start().resume();
        return this;
    }

    /** Ends every activity this driver started, as closing the app would. */
    public void close() {
        for (ActivityController<? extends Activity> c : controllers) {
            // Destroyed activities are skipped, so calling close() a second time does nothing to
            // them.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** A finished activity's result goes back to the activity that started it, as the system does. */
    private void deliverResults() {
        for (ActivityController<? extends Activity> c : controllers) {
            Activity a = c.get();
            // Removing the caller means each result is delivered once; later steps find no caller
            // for the same finishing activity.
            Activity caller = a.isFinishing() ? callers.remove(a) : null;
            if (caller == null) continue;
            try {
                shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
        }
    }

    /** The newest activity that is not finishing, or null. */
    public Activity current() {
        // The search runs newest first, so the latest live activity wins over the ones under it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    public List<View> windows() {
        List<View> out = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Windows that exist but are not shown are left out of every search.
            if (v.isShown()) out.add(v);
        }
        return out;
    }

    /** The shown view whose text (or, for an icon, description) equals text, newest window first. */
    public View findText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View t = find(roots.get(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        // contentEquals compares against any CharSequence, so styled text matches the same as a
        // plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (!(v instanceof TextView) && text.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are scanned last to first, so the child drawn on top is found first.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The shown view with this id name (R.id.<name> of the app), newest window first. */
    public View findId(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Types text into the shown field with this id name (or the EditText inside it). */
    public AppDriver type(String idName, String text) {
        View v = findId(idName);
        if (v == null) throw new AssertionError("no field " + idName + "\n" + describe());
        // A wrapper view is searched depth first for its first EditText. If it has none, v becomes
        // null and setText below throws.
        if (!(v instanceof TextView) && v instanceof ViewGroup) v = firstEdit((ViewGroup) v);
        ((TextView) v).setText(text);
        // The step lets work posted by text watchers run before the next action.
        step();
        return this;
    }

    private static View firstEdit(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof android.widget.EditText) return c;
            if (c instanceof ViewGroup && firstEdit((ViewGroup) c) != null) return firstEdit((ViewGroup) c);
        }
        return null;
    }

    /** Taps the shown view with this id name. */
    public AppDriver tapId(String idName) {
        View v = findId(idName);
        if (v == null) throw new AssertionError("no view " + idName + "\n" + describe());
        v.performClick();
        step();
        return this;
    }

    /** Taps the shown view with this text (or its nearest clickable parent). */
    public AppDriver tap(String text) {
        View v = findText(text);
        if (v == null) throw new AssertionError("no view shows '" + text + "'\n" + describe());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        step();
        return this;
    }

    /** The current activity and the texts each shown window displays. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("activity: ").append(a == null ? "none" : a.getClass().getName()).append('\n');
        for (View root : windows()) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            sb.append("window ").append(root.getClass().getSimpleName()).append(": ").append(texts).append('\n');
        }
        return sb.toString();
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        // Empty texts are skipped, so the description lists only words a user could see.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
