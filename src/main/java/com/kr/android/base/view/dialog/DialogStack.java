/*
 * Keeps one stack of CommonDialog instances per Activity in a static map, so that only a screen's
 * top dialog is visible. addDialog pushes and shows a dialog and hides the previous top once the
 * new one appears. showPrevious pops the top and shows the one below again. If an instance of a
 * class registered as important is in the stack, further pushes are refused. A stack is created on
 * the first addDialog and dropped by exitAllDialog, removeAllDialog, onActivityDestroy, or when
 * showPrevious empties it; until then the map holds the Activity.
 */
package com.kr.android.base.view.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.common.route.KRLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * 对话框栈管理 同一时间只能展示一个弹窗
 */
public final class DialogStack {
    /**
     * An entry appears only when addDialog creates its stack. Plain lookups never add one.
     */
    private static Map<Activity, Stack<CommonDialog>> activityStackHashMap = new HashMap<>();
    /**
     * Classes are matched exactly, so subclasses of a registered class do not count as important.
     */
    private static final List<Class<? extends CommonDialog>> sImportantList = new ArrayList<>();
    
    /**
     * Returns the top without removing it. It gives null when there is no stack, the stack is
     * empty, or the lookup throws.
     */
    public static CommonDialog getCurDialog(Activity activity) {
        try {
            Stack<CommonDialog> dialogList = getDialogList(activity);
            if (dialogList == null) {
                return null;
            }
            if (dialogList.empty()) {
                return null;
            }
            return dialogList.peek();
        } catch (Exception e) {
            return null;
        }
    }

    public static Stack<CommonDialog> getDialogList(Activity activity) {
        return getDialogList(activity, false);
    }
    
    /**
     * With isNewStack true, a miss creates and stores an empty stack. With false, the map is left
     * untouched and null can come back.
     */
    private static Stack<CommonDialog> getDialogList(Activity activity, boolean isNewStack) {
        try {
            Stack<CommonDialog> stack = activityStackHashMap.get(activity);
            if (stack == null && isNewStack) {
                stack = new Stack<>();
                activityStackHashMap.put(activity, stack);
            }
            return stack;
        } catch (Exception e) {
            return null;
        }
    }
    
    public static int getSize(Activity activity) {
        if (activityStackHashMap.isEmpty()) {
            return 0;
        }
        if (!activityStackHashMap.containsKey(activity)) {
            return 0;
        }
        Stack<CommonDialog> dialogs = activityStackHashMap.get(activity);
        if (dialogs == null) {
            return 0;
        }
        return dialogs.size();
    }
    
    /**
     * Searches the whole stack, not just the top. A dialog with an empty TAG never matches, so an
     * empty tag always gives false.
     */
    public static boolean tagExists(Activity activity, String tag) {
        if (activityStackHashMap == null || activityStackHashMap.isEmpty()) {
            return false;
        }
        Stack<CommonDialog> dialogs = activityStackHashMap.get(activity);
        if (dialogs != null) {
            for (int i = 0; i < dialogs.size(); i++) {
                CommonDialog baseDialog = dialogs.get(i);
                String dialogTAG = baseDialog.getTAG();
                if (!dialogTAG.isEmpty() && dialogTAG.equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static synchronized void addDialog(Activity activity, CommonDialog targetToShowDialog) {
        try {
            Stack<CommonDialog> dialogList = getDialogList(activity, true);
            if (dialogList == null) {
                return;
            }
            // If any dialog already in the stack has an important class, the new dialog is neither
            // pushed nor shown.
            if(!sImportantList.isEmpty()) {
                for (CommonDialog tempDialog : dialogList) {
                    for(Class<? extends CommonDialog> clazz: sImportantList) {
                        if(tempDialog.getClass() == clazz) {
                            KRLogger.getInstance().d("Met important dialog. return");
                            return;
                        }
                    }
                }
            }
            // A null dialog or an instance already in the stack is ignored, so adding the same
            // dialog twice shows it once.
            if (targetToShowDialog != null && !dialogList.contains(targetToShowDialog)) {
                CommonDialog previousDialog = null;
                if (!dialogList.isEmpty()) {
                    previousDialog = dialogList.peek();
                }
                dialogList.push(targetToShowDialog);
                // The previous top is dismissed only after the new dialog appears, so the screen
                // is not left blank between them. It stays in the stack so showPrevious can bring
                // it back. Setting this listener replaces any show listener the new dialog already
                // had.
                CommonDialog finalPreviousDialog = previousDialog;
                targetToShowDialog.setOnShowListener(dialog -> {
                    if (finalPreviousDialog != null && finalPreviousDialog.isShowing()) {
                        finalPreviousDialog.dismiss();
                    }
                });
                targetToShowDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Removes this instance from wherever it sits in the stack and dismisses it. Unlike
     * showPrevious, it does not show the dialog below.
     */
    public static synchronized void removeDialog(Activity activity, CommonDialog dialog) {
        try {
            Stack<CommonDialog> dialogList = getDialogList(activity);
            if (dialogList == null) {
                return;
            }
            if (dialog != null && dialogList.contains(dialog)) {
                dialogList.remove(dialog);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static synchronized void removeAllDialog() {
        try {
            for (Activity key : activityStackHashMap.keySet()) {
                Stack<CommonDialog> dialogList = getDialogList(key);
                if (dialogList == null) {
                    return;
                }
                for (CommonDialog dialog : dialogList) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                dialogList.clear();
            }
            Set<Activity> keySet = activityStackHashMap.keySet();
            // The key set is a view of the map, so clearing it empties the map itself.
            keySet.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Goes through the stack bottom to top, dismissing each dialog and removing it through the
     * iterator so the stack can change during the walk. It then drops the activity's entry.
     */
    public static synchronized void exitAllDialog(Activity activity) {
        try {
            Stack<CommonDialog> dialogList = getDialogList(activity);
            if (dialogList == null) {
                return;
            }
            Iterator<CommonDialog> iterator = dialogList.iterator();
            while (iterator.hasNext()) {
                CommonDialog dialog = iterator.next();
                dialog.dismiss();
                iterator.remove();
            }
            activityStackHashMap.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Back navigation: takes the top dialog off the stack. If one remains, it refreshes its data
     * and is shown, and the old top is dismissed once it appears. Example: [A, B] becomes [A],
     * A.refreshData() runs, A shows, then B is dismissed. If nothing remains, the old top is
     * dismissed and the activity's entry is removed.
     */
    public static void showPrevious(Activity activity) {
        try {
            Stack<CommonDialog> dialogList = getDialogList(activity);
            if (dialogList == null || dialogList.empty()) {
                return;
            }
            CommonDialog previousDialog = dialogList.peek();
            if (previousDialog == null) {
                return;
            }
            // remove(Object) drops the first equal element. addDialog keeps instances unique, so
            // that element is the top.
            dialogList.remove(previousDialog);
            if (!dialogList.isEmpty()) {
                CommonDialog targetToShowDialog = dialogList.peek();
                targetToShowDialog.refreshData();
                targetToShowDialog.setOnShowListener(dialog -> previousDialog.dismiss());
                targetToShowDialog.show();
            } else {
                previousDialog.dismiss();
                Set<Activity> keySet = activityStackHashMap.keySet();
                keySet.remove(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Takes the dialog nearest the top whose TAG matches out of the stack, using TextUtils.equals,
     * so two nulls match. It is not dismissed.
     */
    public static void remove(Activity activity, String tag) {
        if (activityStackHashMap == null || activityStackHashMap.isEmpty()) {
            return;
        }
        Stack<CommonDialog> dialogs = activityStackHashMap.get(activity);
        if (dialogs == null || dialogs.isEmpty()) {
            return;
        }
        CommonDialog targetDialog = null;
        for (int i = 0; i < dialogs.size(); i++) {
            CommonDialog tempDialog = dialogs.get(i);
            if (tempDialog != null) {
                String dialogTag = tempDialog.getTAG();
                if (TextUtils.equals(dialogTag, tag)) {
                    targetDialog = tempDialog;
                }
            }
        }
        if (targetDialog != null) {
            dialogs.remove(targetDialog);
        }
    }
    
    /**
     * 弹框不退出情况下
     */
    public static void startDialog(Activity activity, Class<? extends CommonDialog> iDialogClass) {
        startDialog(activity, iDialogClass, false);
    }

    /**
     * 弹框不退出情况下
     */
    public static void startDialog(Activity activity, Class<? extends CommonDialog> iDialogClass, Map<String, Object> params) {
        startDialog(activity, iDialogClass, params, false);
    }

    public static void startDialog(Activity activity, Class<? extends CommonDialog> iDialogClass, boolean isFinishCurDialog) {
        startDialog(activity, iDialogClass, null, isFinishCurDialog);
    }

    /**
     * Builds the dialog, dismisses the current top first only when isFinishCurDialog is set, then
     * calls show. This method does not push the new dialog onto the stack itself.
     */
    public static void startDialog(Activity activity, Class<? extends CommonDialog> iDialogClass, Map<String, Object> params, boolean isFinishCurDialog) {
        try {
            // The dialog class needs a public constructor that takes one Activity. Reflection
            // failures are logged.
            Constructor<? extends CommonDialog> constructor = iDialogClass.getConstructor(Activity.class);
            CommonDialog baseViewDialog = constructor.newInstance(activity);
            CommonDialog iDialog = DialogStack.getCurDialog(activity);
            if (iDialog != null && isFinishCurDialog) {
                iDialog.dismiss();
            }
            baseViewDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Null and repeated classes are ignored, so each class is listed at most once. The static list
     * has no removal here.
     */
    public static void registerImportantDialog(Class<? extends CommonDialog> clazz) {
        if(clazz == null)
            return;
        if(sImportantList.contains(clazz))
            return;
        sImportantList.add(clazz);
    }

    /**
     * True when back has somewhere to go: the dialog's activity has a stack of two or more, or a
     * single entry that is not this dialog. Example: [A] with currentDialog A gives false; [A, B]
     * gives true.
     */
    public static boolean canGoBack(CommonDialog currentDialog) {
        Activity activity = currentDialog.activity;
        if (activity == null) {
            return false;
        }
        Stack<CommonDialog> dialogStack = activityStackHashMap.get(activity);
        if (dialogStack == null || dialogStack.isEmpty()) {
            return false;
        }
        if (dialogStack.size() == 1) {
            return dialogStack.peek() != currentDialog;
        }
        return true;
    }

    /**
     * Dismisses the activity's visible dialogs, empties its stack and removes its entry, so the
     * static map no longer holds the activity.
     */
    public static void onActivityDestroy(Activity activity) {
        if (activity == null) {
            return;
        }
        Stack<CommonDialog> dialogStack = activityStackHashMap.get(activity);
        if (dialogStack != null) {
            for (CommonDialog dialog : dialogStack) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            dialogStack.clear();
        }
        activityStackHashMap.remove(activity);
    }
}
