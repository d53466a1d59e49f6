/*
 * Tracks whether the app is in the foreground and reports online status and accumulated online
 * minutes to the server. init registers lifecycle callbacks. A resume after being in the
 * background posts status "1" for a logged-in user, restarts the duration report timer and starts
 * keepalive tracking. A pause followed by 500 ms with no resume posts "0" and stops the timers.
 * The report timer adds one interval of minutes per run and posts the total with the access token.
 * The fields of the single instance are shared between main-thread lifecycle callbacks and Timer
 * worker threads.
 */
package com.kr.android.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.kr.android.common.route.KRLogger;
import com.kr.android.common.route.callback.KrHttpOldCallback;
import com.kr.android.core.constant.KRConstants;
import com.kr.android.core.manager.KRManager;
import com.kr.android.core.manager.ProtocolManager;
import com.kr.android.core.model.main.KRInitResult;
import com.kr.android.core.model.status.ReportOnlineBean;
import com.kr.android.core.model.status.SwitchStatusResult;
import com.kr.android.core.route.KRTracker;
import com.kr.android.core.route.KRequest;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：
 * 上报在线时长及前后台状态
 */
public class KReportOnlineDurationUtil {
    public static boolean hasShownRestDurationDialog = false;
    public static boolean hasShownRemainingDialog = false;
    public static int status;
    /**
     * Volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile KReportOnlineDurationUtil instance = null;
    private final Handler mHandler;
    private Runnable mCheck;
    private Timer reportTimer = null;//上报在线时长定时器
    private long timeIntervalLimit = 10; //上报在线时长时间间隔(单位: 分钟) 默认10分钟
    private long onlineDuration = 0; //在线时长
    private Timer countDownTimer;
    private Timer monitorTimer = null;
    private boolean mReportTimerStopped = false;
    private boolean isReportTimerAvailable = true;
    private String message;
    private boolean mForeground = false;
    private boolean mPaused = true;
    private Timer keepaliveTimer;

    private boolean isLogin = false;

    private KReportOnlineDurationUtil() {
        // The no-arg Handler binds to the calling thread's Looper, so the first getInstance call
        // must come from a thread that has one, such as the main thread. The delayed background
        // check also runs on that thread.
        mHandler = new Handler();
    }

    /**
     * 单例
     */
    public static KReportOnlineDurationUtil getInstance() {
        if (instance == null) {
            synchronized (KReportOnlineDurationUtil.class) {
                if (instance == null) {
                    instance = new KReportOnlineDurationUtil();
                }
            }
        }
        return instance;
    }

    /**
     * This only affects timers scheduled afterwards, because the period and the per-run increment
     * are taken when a run happens and the schedule is fixed.
     */
    public void setTimeIntervalLimit(long timeInterval) {
        timeIntervalLimit = timeInterval;
    }

    public void setReportTimerAvailable(boolean reportTimerAvailable) {
        isReportTimerAvailable = reportTimerAvailable;
    }

    public void init(Application application) {
        // Each call registers another callback set, so calling init twice would double every
        // status post. Any exception during registration is ignored, which leaves foreground
        // tracking inactive.
        try {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    mPaused = false;
                    // The flag is read before it is set, so only the first resume after a
                    // background period runs the block below. Moving from one activity to another
                    // within the app skips it.
                    boolean wasBackground = !mForeground;
                    mForeground = true;

                    // Removing the pending check is what keeps a quick pause then resume from
                    // being treated as going to the background.
                    if (mCheck != null)
                        mHandler.removeCallbacks(mCheck);

                    if (wasBackground) {
                        if (KRManager.getInstance().isLoggedIn()) {
                            // 推送1状态
                            switchStatus("1");

                            // Restarting the timer makes it run once immediately, so the server
                            // hears about the session right after the return.
                            startReportTimer(activity, true);
                        }

                        if (KRManager.getInstance().isInited()) {
                            KRTracker.getInstance().track("game_terminate");
                        }

                        starKeepAliveEvent();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    mPaused = true;

                    // Example: activity A pauses, and B resumes 100 ms later. That resume sets
                    // mPaused false and removes this Runnable, so no "0" status is sent.
                    if (mCheck != null)
                        mHandler.removeCallbacks(mCheck);

                    // 延迟判断是否真正切到后台
                    mHandler.postDelayed(mCheck = new Runnable() {
                        @Override
                        public void run() {
                            if (mForeground && mPaused) {
                                if (KRManager.getInstance().isLoggedIn()) {
                                    // 推送0状态
                                    switchStatus("0");
                                }

                                // Clearing the flag is what makes the next resume count as a
                                // return from the background.
                                mForeground = false;

                                stopReportTimer();
                            }
                        }
                    }, 500);
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 启动静默轮询Timer
     *
     * @param mContext 上下文
     */
    public void startReportTimer(Context mContext, boolean isLogin) {
        starKeepAliveEvent();

        this.isLogin = isLogin;

        KRLogger.getInstance().d("ReportOnlineDurationUtil...startReportTimer");

        // Stopping first keeps a single report timer alive. It also cancels the countdown timer
        // and the keepalive timer.
        stopReportTimer();
        TimerTask timerTask = new TimerTask() {
            // The first run comes at once, before any time has been played.
            private boolean firstRun = true;

            @Override
            public void run() {
                // The keepalive event is only tracked once the protocol has been agreed to.
                boolean is_agree_protocol = ProtocolManager.getInstance().isAgree();
                if (is_agree_protocol) {
                    KRTracker.getInstance().track("sdk_keepalive");
                }

                // onlineDuration counts minutes and is increased before the request by one full
                // interval, for example 10, from the second run on.
                onlineDuration += firstRun ? 0 : timeIntervalLimit;
                firstRun = false;
                KRLogger.getInstance().d("ReportOnlineDurationUtil...onlineDuration: " + onlineDuration);

                // 防沉迷成人状态停止
                KRInitResult initResult = KRManager.getInstance().getInitResult();
                // Because && binds tighter than ||, the post happens when the init data enables
                // heartbeat, or whenever the user is not an adult, whatever the init data says.
                if (initResult.data != null && initResult.data.getHeartEnable() == 1 || !KRManager.getInstance().isAdult()) {
                    HashMap<String, Object> param = new HashMap<>();
                    // Example: with an interval of 10, the third run sends 20.
                    param.put("onlineDuration", onlineDuration);
                    param.put("access_token", KRManager.getInstance().getAccessToken());
                    KRequest.getInstance().post(KRConstants.KRChannelUrl.STATUS_CHECK)
                            .addParams(param)
                            .build()
                            .execute(new KrHttpOldCallback<ReportOnlineBean>() { // 游客在线
                                        @Override
                                        public void onSuccess(ReportOnlineBean data) {
                                        }

                                        @Override
                                        public void onError(String msg) {
                                        }
                                    }
                            );
                } else {
                    KRLogger.getInstance().d("ReportOnlineDurationUtil...stopUploadTouristStatusTimer: tourist has been an adult");
                    // Cancelling the Timer from inside its own task lets this run finish and
                    // prevents any further runs.
                    stopReportTimer();
                }
            }
        };
        reportTimer = new java.util.Timer();
        // The delay is 0, so the first run is immediate. The period is converted to milliseconds:
        // 10 minutes gives 600000. An interval of zero or less makes schedule throw
        // IllegalArgumentException.
        reportTimer.schedule(timerTask, 0, timeIntervalLimit * 60 * 1000);
    }

    /**
     * 停止定时任务
     */
    public void stopReportTimer() {
        if (reportTimer != null) {
            reportTimer.purge();
            reportTimer.cancel();
            // A cancelled Timer cannot be rescheduled, so the field is cleared and a new Timer is
            // created on the next start.
            reportTimer = null;
            mReportTimerStopped = true;
        }
        stopCountDownTimer();

        stopReportKeepalive();
    }

    /**
     * 停止倒计时
     */
    public void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.purge();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void switchStatus(String status) {
        // Adults get no status posts at all.
        if (KRManager.getInstance().isAdult()) return;

        HashMap<String, Object> param = new HashMap<>();
        param.put("status", status);
        param.put("access_token", KRManager.getInstance().getAccessToken());
        KRequest.getInstance().post(KRConstants.KRChannelUrl.SWITCH_STATUS)
                .addParams(param)
                .build()
                .execute(new KrHttpOldCallback<SwitchStatusResult>() {
                             @Override
                             public void onSuccess(SwitchStatusResult data) {

                             }

                             @Override
                             public void onError(String msg) {

                             }
                         }
                );
    }

    public void starKeepAliveEvent() {
        // When the user is not logged in, any existing keepalive timer is left as it is.
        if (!KRManager.getInstance().isLoggedIn()) {
            return;
        }
        // The previous timer is replaced so that only one keepalive timer fires at a time.
        stopReportKeepalive();

        keepaliveTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                KRTracker.getInstance().track("sdk_keepalive");
            }
        };
        // It fires at once and then every 60000 ms. Unlike the report task, it does not check
        // protocol agreement.
        keepaliveTimer.schedule(timerTask, 0, 60 * 1000);
    }

    public void stopReportKeepalive() {
        if (keepaliveTimer != null) {
            keepaliveTimer.purge();
            keepaliveTimer.cancel();
            keepaliveTimer = null;
        }
    }

}
