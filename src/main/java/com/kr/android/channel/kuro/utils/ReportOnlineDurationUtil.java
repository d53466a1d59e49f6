/*
 * Reports a logged-in player's online time to a status-check endpoint and reacts to the returned
 * status, driven by the app moving between foreground and background. init registers lifecycle
 * callbacks: on return to foreground they mark the user online and restart the report and
 * keepalive timers, and after a debounced pause they mark the user offline and stop the keepalive.
 * startReportTimer schedules a repeating task that adds elapsed minutes, posts them with the
 * access token and, depending on the status, shows a tip dialog, forces the user offline, or
 * schedules a countdown that restarts reporting. One shared instance owns every timer, and some
 * status and dialog flags are static.
 */
package com.kr.android.channel.kuro.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.kr.android.base.view.dialog.DialogStack;
import com.kr.android.base.view.dialog.common.CommonDialog;
import com.kr.android.channel.kuro.constant.Constants;
import com.kr.android.channel.kuro.dialog.common.warning.WarningDialogCreator;
import com.kr.android.channel.kuro.model.StatusCheckResult;
import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.main.BaseResult;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ReportOnlineDurationUtil {
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that thread must have a looper, and the pause check runs there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Milliseconds a pause must last before it counts as going to the background; a resume within
     * it cancels the check, so moving between activities is not treated as leaving the app.
     */
    private static final int CHECK_DELAY = 500;
    private static final int MONITOR_INTERVAL = 60000;
    /**
     * Repeating status-check timer; null when not running, and replaced on each non-adult
     * startReportTimer call.
     */
    private Timer reportTimer = null;
    //设置时间间隔 10分钟
    private long timeIntervalLimit = 10;
    //在线时长
    private long onlineDuration = 0;
    private Timer monitorTimer = null;
    // 记录状态校验返回的状态
    public static int status = 0;
    //状态校验结果
    private StatusCheckResult statusCheckResult;
    //状态校验返回的message
    private String message;
    public static boolean hasShownRemainingDialog = false;
    public static boolean hasShownRestDurationDialog = false;
    // 停止上报在线时长定时器
    private boolean mReportTimerStopped = false;
    /**
     * Pending background check posted by onActivityPaused, kept so that a later pause or resume
     * can remove it before it runs.
     */
    private Runnable mCheck;
    //是否允许开始定时
    private boolean isReportTimerAvailable = true;
    /**
     * One-shot timer set from a status-0 response to restart reporting shortly before the
     * remaining time runs out.
     */
    private Timer countDownTimer;
    /**
     * Sends sdk_keepalive every minute while the user is logged in; null when stopped.
     */
    private Timer keepaliveTimer;
    // 标识应用前后台
    /**
     * 应用是否在前台
     */
    private boolean mForeground = false;
    /**
     * 应用是否已不在前台
     */
    private boolean mPaused = true;

    /**
     * True from a login-triggered start until a response or an error clears it, so that the first
     * status-1 response shows no dialog.
     */
    private boolean isLogin = false;

    private ReportOnlineDurationUtil() {
    }

    /**
     * 单例 volatile 关键字的作用是禁止指令重排序
     */
    private static volatile ReportOnlineDurationUtil instance;


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static ReportOnlineDurationUtil getInstance() {
        if (instance == null) {
            synchronized (ReportOnlineDurationUtil.class) {
                if (instance == null) {
                    instance = new ReportOnlineDurationUtil();
                }
            }
        }
        return instance;
    }


    /**
     * The value is in minutes: each later report run adds it to onlineDuration, while the report
     * period only changes when startReportTimer next schedules the timer.
     */
    public void setTimeIntervalLimit(long timeIntervalLimit) {
        this.timeIntervalLimit = timeIntervalLimit;
    }

    public void setReportTimerAvailable(boolean reportTimerAvailable) {
        isReportTimerAvailable = reportTimerAvailable;
    }

    /**
     * 启动活动监听
     * 游戏是否在前台判断
     */
    public void init(Application app) {
        try {
            // Only resume and pause do any work here; the other callbacks are empty.
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // wasBackground is true on the first resume after init or after the delayed
                    // pause check has run, and false when the app moves between its own
                    // activities.
                    mPaused = false;
                    boolean wasBackground = !mForeground;
                    mForeground = true;
                    // A resume within CHECK_DELAY of a pause removes the pending background check,
                    // so the app never counts as having left.
                    if(null != mCheck){
                        mHandler.removeCallbacks(mCheck);
                    }
                    // Only a return from the background marks the user online and restarts the
                    // timers, so activity switches do not reset the report cycle.
                    if (wasBackground) {
                        if (KRManager.getInstance().isLoggedIn()) {
                            // 切前台的时候状态应为登录
                            switchStatus("1");
                            // Passing true makes the first status-1 response after returning show
                            // no tip dialog.
                            startReportTimer(true);
                            KRManager.getInstance().checkToken();
                        }
                        if (KRManager.getInstance().isInited()) {
                            KRTracker.getInstance().track("game_terminate");
                        }
                        // 启动开发者心跳事件
                        starKeepAliveEvent();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Each pause replaces any pending check, so only the check from the latest
                    // pause can run.
                    mPaused = true;
                    if(null != mCheck){
                        mHandler.removeCallbacks(mCheck);
                    }
                    mHandler.postDelayed(mCheck = new Runnable(){
                        @Override
                        public void run(){
                            // This runs only when no resume came within 500 ms (mPaused still
                            // true) while the app was in the foreground; clearing mForeground
                            // makes the next resume count as a return from the background.
                            if(mForeground && mPaused) {
                                if (KRManager.getInstance().isLoggedIn()) {
                                    // 切后台的时候状态应为下线 防沉迷用
                                    switchStatus("0");
                                    KRManager.getInstance().checkToken();
                                }
                                mForeground = false;
                                // 停止心跳事件
                                stopReportKeepalive();
                            }
                        }
                    }, CHECK_DELAY);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        } catch (Exception ignored) {
        }

    }

    /**
     * mReportTimerStopped is set only if a report timer existed, but the countdown and keepalive
     * timers are stopped either way, so a pending countdown cannot restart reporting afterwards.
     */
    public void stopReportTimer() {
        if (reportTimer != null) {
            reportTimer.purge();
            reportTimer.cancel();
            reportTimer = null;
            mReportTimerStopped = true;
        }
        stopCountDownTimer();
        stopReportKeepalive();
    }

    /**
     * 停止倒计时定时器
     */
    public void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.purge();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 获取上报后结果
     */
    public StatusCheckResult getReportOnlineBean() {
        // Same field that getStatusCheckResult returns; it stays null until a response arrives
        // with code 0 and non-null data.
        return statusCheckResult;
    }

    public void setReportOnlineBean(StatusCheckResult reportOnlineBean) {
        this.statusCheckResult = reportOnlineBean;
    }

    /**
     * 开始 开发者心跳事件
     */
    public void starKeepAliveEvent() {
        // Does nothing when logged out; otherwise it stops any earlier keepalive timer first, so
        // repeated calls leave one timer from this method.
        if (!KRManager.getInstance().isLoggedIn()) {
            return;
        }
        // 停止上次未停止的心跳定时器
        stopReportKeepalive();
        // 开启心跳定时器
        keepaliveTimer = new Timer();
        // The task fires at once and then every 60000 ms on the Timer's own background thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                KRTracker.getInstance().track("sdk_keepalive");
            }
        };
        //延迟0ms 每隔固定间隔时间运行一次
        keepaliveTimer.schedule(timerTask, 0, 60 * 1000);
    }

    /**
     * 停止 开发者心跳事件
     */
    public void stopReportKeepalive() {
        // Safe to call when no keepalive is running, because a null timer is skipped.
        if (keepaliveTimer != null) {
            keepaliveTimer.purge();
            keepaliveTimer.cancel();
            keepaliveTimer = null;
        }
    }

    /**
     * 开始上报游戏时长、校验状态
     *
     * @param isLogin 防止 重复创建弹窗 ，新开定时器方法之前加入isLogin，每次登录完置为false
     */
    public void startReportTimer(boolean isLogin) {
        //成年用户不需要
        if (KRManager.getInstance().isAdult()) {
            //开始 开发者心跳事件
            starKeepAliveEvent();
            // Adults only get the keepalive; no report timer is created, and any report timer
            // already running is left untouched.
            return;
        }
        this.isLogin = isLogin;
        // 停止已创建的定时器
        stopReportTimer();
        //开始 开发者心跳事件
        starKeepAliveEvent();
        TimerTask timerTask = new TimerTask() {
            // The first run comes at once, before any time has been played.
            private boolean firstRun = true;

            // With the default of 10, the first run posts onlineDuration unchanged (0 after a
            // reset), and the run at 10 minutes posts 10; onlineDuration is reset only on success,
            // so after a failed check the next run posts 20.
            public void run() {
                // This is a second sdk_keepalive source besides keepaliveTimer, sent only once the
                // protocol has been agreed.
                if (ProtocolManager.getInstance().isAgree()) {
                    KRTracker.getInstance().track("sdk_keepalive");
                }
                //1.在线时长累加
                onlineDuration += firstRun ? 0 : timeIntervalLimit;
                firstRun = false;
                KRLogger.getInstance().d("ReportOnlineDurationUtil...onlineDuration: " + onlineDuration);
                //2.发送状态校验请求
                HashMap<String, Object> paramMap = new HashMap<>();
                // Sent in minutes, the same unit timeIntervalLimit counts in.
                paramMap.put("onlineDuration", onlineDuration);
                // 调用状态校验接口
                paramMap.put("access_token", KRManager.getInstance().getAccessToken());
                KRequest.getInstance().post(Constants.SdkUrl.STATUS_CHECK)
                        .addParams(paramMap).build().execute(new KrHttpOldCallback<StatusCheckResult>() {
                    @Override
                    public void onSuccess(StatusCheckResult result) {
                        // Any response other than a non-null result with data and code 0 is
                        // ignored, which keeps the previous status and lets onlineDuration keep
                        // growing.
                        if (null != result  && null != result.data && result.code != null && result.code == 0) {
                            setReportOnlineBean(result);
                            // 重置在线时长onlineDuration
                            onlineDuration = 0;
                            // 赋值校验状态
                            status = result.data.status;
                            message = result.data.message;

                            if (status == 1) {
                                // A login-triggered start skips the dialog on its first status-1
                                // response; isLogin is cleared below, so later status-1 responses
                                // show it.
                                if (!ReportOnlineDurationUtil.this.isLogin) {
                                    // 首次登录不弹窗
                                    // 判断框上层有没有实名框或者绑定框
                                    CommonDialog dialog = DialogStack.getCurDialog(KRManager.getInstance().getGameActivity());
                                    // If the top dialog is the real-name or bind dialog, the tip
                                    // is suppressed so it does not stack on them.
                                    if (null != dialog) {
                                        boolean isRealNameDialog = dialog.getTAG().equals(Constants.ViewType.V_REALNAME_TYPE);
                                        boolean isRealNameDialogTwo = dialog.getTAG().equals(Constants.ViewType.V_TYPE_BIND);
                                        if (isRealNameDialog | isRealNameDialogTwo) return;
                                    }
                                    /**
                                     * 弹窗提示 ： result.data.showTips 为true 显示防沉迷提示，否则显示实名提示
                                     */
                                    if(result.data.showTips){
                                        // statusCheckResult was set to this result above, so this
                                        // shows this response's message, or an empty string when
                                        // the message is null.
                                        WarningDialogCreator.showAntiAddictionTipsDialog(
                                                KRManager.getInstance().getGameActivity(),
                                                statusCheckResult.data.message != null ?  statusCheckResult.data.message : "");
                                    }else {
                                        WarningDialogCreator.showRealNameTipsDialog(
                                                KRManager.getInstance().getGameActivity());
                                    }

                                }
                                ReportOnlineDurationUtil.this.isLogin = false;
                            } else if (status == -1) {
                                //记录提示信息
                                if (null != result.data.message) {
                                    // The kick-off message is kept only when present; otherwise
                                    // the previous reason stays.
                                    Constants.kickOffReason = result.data.message;
                                }
                                ReportOnlineDurationUtil.this.isLogin = false;
                                //不允许开始定时
                                getInstance().setReportTimerAvailable(false);
                                // Stops the report, countdown and keepalive timers, so no further
                                // checks run until startReportTimer is called again.
                                getInstance().stopReportTimer();
                                stopReportTimer();

                                /**
                                 * 弹窗提示
                                 */
                                WarningDialogCreator.showForcingOfflineTipsDialog(
                                        KRManager.getInstance().getGameActivity(),
                                        statusCheckResult.data.message != null ? statusCheckResult.data.message : "");

                            } else if (status == 0) {
                                ReportOnlineDurationUtil.this.isLogin = false;
                                // A negative surplusTimeSec schedules no restart, and the
                                // repeating report timer keeps running.
                                if (result.data.surplusTimeSec < 0) return;
                                stopCountDownTimer();
                                // The delay is 3 seconds before the remaining time ends, with a
                                // minimum of 1000 ms: surplusTimeSec 600 gives 597000 ms, while 2
                                // gives -1000, which becomes 1000.
                                countDownTimer = new Timer();
                                countDownTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        //在允许开始定时的情况下继续操作
                                        ReportOnlineDurationUtil.getInstance().setReportTimerAvailable(true);
                                        // Without a game activity, reporting is not restarted;
                                        // otherwise startReportTimer(false) cancels this countdown
                                        // timer through stopReportTimer, which Timer allows from
                                        // inside its own task.
                                        if (KRManager.getInstance().getGameActivity() == null) {
                                            return;
                                        }
                                        //再次调用开启定时
                                        startReportTimer(false);
                                    }
                                    //剩余时长结束前3秒运行，最少延迟1秒
                                }, result.data.surplusTimeSec * 1000 - 3000 <= 0 ? 1000 : result.data.surplusTimeSec * 1000 - 3000);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed check also clears isLogin, so a later status-1 response is not
                        // suppressed.
                        ReportOnlineDurationUtil.this.isLogin = false;
                    }
                });
            }
        };

        // The first run is immediate, and the period is timeIntervalLimit minutes, so the default
        // of 10 gives 600000 ms.
        reportTimer = new Timer();
        // timeIntervalLimit 分钟
        reportTimer.schedule(timerTask, 0, timeIntervalLimit * 60 * 1000);
    }

    /**
     * 获取状态校验结果
     */
    public StatusCheckResult getStatusCheckResult() {
        // Returns the same field as getReportOnlineBean.
        return statusCheckResult;
    }


    /**
     * @param status 为上线或者为下线
     */
    public void switchStatus(String status) {
        // Adults skip the request; success and error are both ignored, so a failed switch is not
        // retried.
        if (KRManager.getInstance().isAdult()) return;
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("status", status);
        paramMap.put("access_token", KRManager.getInstance().getAccessToken());
        KRequest.getInstance().post(Constants.SdkUrl.SWITCH_STATUS)
                .addParams(paramMap).build().execute(new KrHttpOldCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}
