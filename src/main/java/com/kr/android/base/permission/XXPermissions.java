/*
 * Collects runtime permissions through a fluent builder and reports which of them are held.
 * request first checks each one with checkSelfPermission. If none is missing, the callback gets
 * the full list at once. Otherwise a PermissionFragment is added to the activity, with the full
 * and missing lists in its arguments and the callback in a plain field. The fragment asks the
 * system in onCreate, splits the answer into granted and denied, clears its callback so the answer
 * is delivered once, and removes itself.
 */
package com.kr.android.base.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.kr.android.base.permission.callback.OnPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runtime permission requests: {@code XXPermissions.with(activity).permission(...).request(cb)}.
 * Permissions already held are reported at once; the others are asked for through a headless
 * fragment of the activity, and the answer is reported to the callback as granted and denied
 * lists.
 */
public final class XXPermissions {
    private static final String FRAGMENT_TAG = "kr_permission_fragment";

    private final Activity activity;
    /**
     * Kept in order of first addition because permission() skips duplicates: permission("A", "B",
     * "A") leaves [A, B].
     */
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermission callback) {
        // Below API 23 getDenied returns an empty list, so the request succeeds at once there;
        // true marks that every permission is held.
        List<String> denied = getDenied(activity, permissions);
        if (denied.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        // A finishing or destroyed activity is not asked, so the missing permissions are reported
        // denied with quick set to false.
        if (activity.isFinishing() || activity.isDestroyed()) {
            callback.noPermission(denied, false);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        // KEY_ALL carries every permission so the fragment can report ones already held as
        // granted; KEY_REQUEST carries only the ones to ask for.
        args.putStringArrayList(PermissionFragment.KEY_ALL, new ArrayList<>(permissions));
        args.putStringArray(PermissionFragment.KEY_REQUEST, denied.toArray(new String[0]));
        fragment.setArguments(args);
        // The callback travels outside the arguments bundle, so a recreated fragment has none;
        // onCreate checks for that.
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        // commitAllowingStateLoss lets the add go through even after the activity saved its state;
        // each call adds a new fragment under the same tag.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean isHasPermission(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static void gotoPermissionSettings(Context context) {
        PermissionPageManagement.openAppDetails(context);
    }

    /**
     * Returns denied permissions in input order, as a new list, or an immutable empty list below
     * API 23.
     */
    private static List<String> getDenied(Context context, List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Collections.emptyList();
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Headless fragment that asks for the permissions once it is attached and removes itself
     * after the answer.
     */
    public static final class PermissionFragment extends Fragment {
        static final String KEY_ALL = "all";
        static final String KEY_REQUEST = "request";
        /**
         * Fixed request code; results carrying any other code are ignored.
         */
        private static final int REQUEST_CODE = 0x4B52;

        /**
         * Set by request before the transaction commits, so it is present when onCreate runs; null
         * afterwards means the answer was already delivered.
         */
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] request = getArguments().getStringArray(KEY_REQUEST);
            if (callback == null || request == null) {
                // Recreated after a configuration change without its caller: nothing to report.
                remove();
                return;
            }
            // The system answers through onRequestPermissionsResult of this fragment.
            requestPermissions(request, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            Activity activity = getActivity();
            List<String> all = getArguments().getStringArrayList(KEY_ALL);
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            if (permissions.length == 0) {
                // The request was interrupted: nothing asked for was granted.
                denied.addAll(Arrays.asList(getArguments().getStringArray(KEY_REQUEST)));
            }
            for (int i = 0; i < permissions.length; i++) {
                // A grant array shorter than permissions counts the unmatched entries as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    // Without a rationale to show, the system will not ask again: the user chose
                    // "don't ask again" (or policy forbids it).
                    if (activity != null && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        quick = true;
                    }
                }
            }
            // Held permissions are reported as granted too: with all [A, B, C], A already held and
            // only B refused, granted is [A, C] and denied [B].
            List<String> granted = new ArrayList<>(all);
            granted.removeAll(denied);
            OnPermission cb = callback;
            // Cleared before the callbacks run, so a repeated result for this fragment reports
            // nothing.
            callback = null;
            remove();
            if (denied.isEmpty()) {
                cb.hasPermission(granted, true);
            } else {
                // A partial grant fires both callbacks, the granted list first with false.
                if (!granted.isEmpty()) {
                    cb.hasPermission(granted, false);
                }
                cb.noPermission(denied, quick);
            }
        }

        private void remove() {
            // The manager is null once the fragment is detached, and then there is nothing to
            // remove it from.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
