package com.kr.android.core.feature.customerservice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.kr.android.base.permission.XXPermissions;
import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.base.view.dialog.WarningDialog;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.core.R;
import com.kr.android.core.route.KRSharedPreferenceHandler;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Handles the Unicorn permission-request event. The first time for a given key it asks the system
 * for the missing permissions. After that it shows a warning dialog whose positive button opens
 * the app's permission settings.
 */
public class QiYuRequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {

    private static final int QIYU_PERMISSIONS_REQUEST = 200;
    private static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ_MEDIA_AUDIO = Manifest.permission.READ_MEDIA_AUDIO;
    private static final String READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    private static final String READ_MEDIA_VIDEO = Manifest.permission.READ_MEDIA_VIDEO;
    /**
     * Maps each permission to the reason text shown to the user. The two storage permissions share
     * one text, and so do READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
     */
    private Map<String, String> permissionHandlerMap = new HashMap<>();

    public QiYuRequestPermissionEvent(Context context) {
        permissionHandlerMap.put(RECORD_AUDIO, context.getResources().getString(R.string.kr_request_permission_camera_audio));
        permissionHandlerMap.put(CAMERA, context.getResources().getString(R.string.kr_request_permission_camera));
        permissionHandlerMap.put(READ_EXTERNAL_STORAGE, context.getResources().getString(R.string.kr_request_permission_storage));
        permissionHandlerMap.put(WRITE_EXTERNAL_STORAGE, context.getResources().getString(R.string.kr_request_permission_storage));
        permissionHandlerMap.put(READ_MEDIA_AUDIO, context.getResources().getString(R.string.kr_request_permission_file));
        permissionHandlerMap.put(READ_MEDIA_IMAGES, context.getResources().getString(R.string.kr_request_permission_media));
        permissionHandlerMap.put(READ_MEDIA_VIDEO, context.getResources().getString(R.string.kr_request_permission_media));
    }

    /**
     * Joins the distinct reason texts of the given permissions with "、". Permissions without a
     * mapped text are skipped, and a null, empty or fully unmapped list gives "". The order
     * follows HashSet iteration, not the input. Example: CAMERA, READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO give two texts, because the two media permissions share one.
     */
    private String transToPermissionStr(List<String> permissionList) {
        if (permissionList == null || permissionList.isEmpty()) {
            return "";
        }

        HashSet<String> set = new HashSet<>();

        for (int i = 0; i < permissionList.size(); i++) {
            if (!TextUtils.isEmpty(permissionHandlerMap.get(permissionList.get(i)))) {
                set.add(permissionHandlerMap.get(permissionList.get(i)));
            }

        }

        if (set.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (String temp : set) {
            builder.append(temp);
            builder.append("、");
        }

        // Removes the trailing "、", which is a single char, so deleteCharAt removes it whole.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    @Override
    public void onEvent(RequestPermissionEventEntry requestPermissionEventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {
        if (context == null) {
            return;
        }

        // Stops if the activity is finishing. A non-Activity ContextWrapper is only unwrapped one
        // level here.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity && ((Activity) baseContext).isFinishing()) {
                return;
            }
        }

        // 请求授权

        List<String> permissionList = requestPermissionEventEntry.getPermissionList();
        final List<String> requestList = new ArrayList<>();

        // Keeps only permissions not yet granted. Both the request and the dialog text are built
        // from this list.
        for (String permisssion : permissionList) {
            int hasPermission = ContextCompat.checkSelfPermission(context, permisssion);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permisssion);
            }
        }

        // 相册权限特殊处理
        if (requestList.contains(READ_MEDIA_VIDEO) && !requestList.contains(READ_MEDIA_IMAGES)) {
            requestList.add(READ_MEDIA_IMAGES);
        } else if (requestList.contains(READ_MEDIA_IMAGES) && !requestList.contains(READ_MEDIA_VIDEO)) {
            requestList.add(READ_MEDIA_VIDEO);
        }

        // The "first request" flag is stored under the name of the first missing permission and
        // defaults to true. It is set to false after one system request, so later events whose
        // list starts with that permission show the settings dialog instead.
        boolean isFirstRequest = KRSharedPreferenceHandler.getInstance().getValue(requestList.get(0), true);
        if (isFirstRequest) {
            String[] requestPermissions = new String[requestList.size()];
            for (int i = 0; i < requestList.size(); i++) {
                requestPermissions[i] = requestList.get(i);
            }
            // Unwraps ContextWrapper chains to any depth. Without an Activity nothing is requested
            // and the flag stays true.
            Activity activity = findActivity(context);
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity,
                    requestPermissions,
                    QIYU_PERMISSIONS_REQUEST);
            KRSharedPreferenceHandler.getInstance().setValue(requestList.get(0), false);
        } else {
            String message;
            // Scene types 5 and 1 use fixed texts. Every other scene lists the reasons for the
            // missing permissions.
            if (requestPermissionEventEntry.getScenesType() == 5) {
                message = context.getResources().getString(R.string.kr_request_permission_file);
            } else if (requestPermissionEventEntry.getScenesType() == 1) {
                message = context.getResources().getString(R.string.kr_request_permission_camera_audio);
            } else {
                message = transToPermissionStr(requestList);
            }
            // Dialog creation and show both run on the UI thread. The dialog uses the context
            // passed to the event.
            ThreadManager.getInstance().runOnUiThread(() -> new WarningDialog(context)
                    .setTitleResId("kr_core_title_warning")
                    .setMessageText(message)
                    .setNegativeBtnResId("kr_core_cancle")
                    .setPositiveBtnResId("kr_to_setting")
                    .setOnBtnClickListener(new WarningDialog.OnBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick(CommonDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositiveBtnClick(CommonDialog dialog) {
                            XXPermissions.gotoPermissionSettings(context);
                            dialog.dismiss();
                        }
                    }).show());
        }
    }

    /**
     * Walks the ContextWrapper chain to the first Activity. Returns null for a non-wrapper context
     * or for a chain without an Activity.
     */
    private Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Returns true for every deny event without reading its arguments.
     */
    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
        return true;
    }
}
