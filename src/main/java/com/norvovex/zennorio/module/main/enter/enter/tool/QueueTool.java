package com.norvovex.zennorio.module.main.enter.enter.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lzf.easyfloat.EasyFloat;
import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.define.bean.PlatformStartGameBean;
import com.norvovex.zennorio.module.dialog.customDialog.queue.IQueueListener;
import com.norvovex.zennorio.module.dialog.customDialog.queue.QueueDialog;
import com.norvovex.zennorio.module.main.enter.EEnterGameState;
import com.norvovex.zennorio.module.main.enter.EQueueViewState;
import com.norvovex.zennorio.module.main.enter.enter.EnterState;
import com.norvovex.zennorio.module.main.enter.enter.packet.Package;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.response.CancelQueueResponse;
import com.norvovex.zennorio.retrofit.response.ChangeQueueResponse;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.QueueResponse;
import com.norvovex.zennorio.utils.NullChecker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Queue step of the enter flow (single provider; MoreGameQueueTool swaps the poll request). While
 * queued it polls GamePlay/QueueInfo every QueuePeriod milliseconds and shows the wait in the
 * QueueDialog, or in the "MiniQueue" float once the dialog is minimised. When the server
 * dispatches a seat, polling stops and the game is entered after AutoEnterAfterQueueTime seconds.
 * View state: Default (not queued), Start (polling), Stop (dispatched, counting down).
 */
public class QueueTool implements IReset {

    protected final Package aPackage;
    protected final EnterState enterState;

    /**
     * The countdown ticks on a Timer thread; their work is posted here so state and views change
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EQueueViewState queueViewState = EQueueViewState.Default;
    private QueueDialog queueDialog;
    private TextView miniQueueText;
    private Timer queueTimer;
    private Timer autoEnterTimer;
    /**
     * Last known wait in seconds; -1 before the first value.
     */
    private int waitSecond = -1;
    /**
     * Seconds left in the Stop countdown; -1 otherwise.
     */
    private int autoEnterLeftSecond = -1;

    /**
     * Registered on the package so that the queue, its dialog and float end with the enter screen.
     */
    private final Runnable destroyAction = this::resetState;

    private final IQueueListener queueListener = new IQueueListener() {
        @Override
        public void onInit() {
            // Fills a newly shown dialog with the current queue type and wait.
            if (queueDialog == null) return;
            queueDialog.setQueueType(aPackage.queueType);
            queueDialog.setWaitSecond(waitSecond);
        }

        @Override
        public void onMinimize() {
            minimizeQueue();
        }

        @Override
        public void onCancel() {
            cancelQueue();
        }

        @Override
        public void onGoCharge() {
            // The shop arrives through the view model's mGoodsData and mHttpErrorBean.
            aPackage.enterViewModel.queryGoods();
        }

        @Override
        public void onSwitchToPayQueue() {
            switchToPayQueue();
        }
    };

    public QueueTool(Package enterPackage, EnterState enterState) {
        this.aPackage = enterPackage;
        this.enterState = enterState;
    }

    /**
     * Runs for the Queue state: the first time it starts polling, afterwards (Enter pressed again,
     * or the float tapped) it brings the minimised queue back as the dialog.
     */
    public void maximizeQueue() {
        if (NullChecker.isIllegalContext(aPackage.enterFragment.getActivity())) {
            return;
        }
        if (queueViewState == EQueueViewState.Default) {
            queueViewState = EQueueViewState.Start;
            // The start estimate is the chosen node's wait for the queue that was picked.
            waitSecond = aPackage.payType == Constant.QueueOperatingType.Pay ? aPackage.fastWaitingTime : aPackage.slowWaitingTime;
            // Registered only on the Default-to-Start step, so once per queue.
            aPackage.addDestroyAction(destroyAction);
            startQueueTimer();
        }

        // Leaving the float: its text reference is dropped so updates stop writing into it.
        EasyFloat.dismiss(Constant.EasyFloatKey.MiniQueue);
        miniQueueText = null;
        // The reference is dropped whenever the dialog goes, so a set one is shown or about to be.
        if (queueDialog != null) {
            return;
        }
        queueDialog = QueueDialog.newInstance(queueListener);
        queueDialog.show(aPackage.enterFragment.getParentFragmentManager(), "QueueDialog");
    }

    /**
     * The dialog gives way to a small float over the enter screen; tapping the float opens the
     * dialog again.
     */
    private void minimizeQueue() {
        FragmentActivity activity = aPackage.enterFragment.getActivity();
        if (NullChecker.isIllegalContext(activity)) {
            return;
        }
        // Clears queueDialog, so the next maximizeQueue builds a new dialog.
        dismissQueueDialog();
        EasyFloat.with(activity)
                .setTag(Constant.EasyFloatKey.MiniQueue)
                .setLayout(R.layout.zennorio_float_mini_queue, view -> {
                    miniQueueText = view.findViewById(R.id.tv_mini_queue);
                    // State is no longer Default here, so a tap only reopens the dialog and never
                    // restarts polling.
                    view.setOnClickListener(v -> maximizeQueue());
                })
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 0)
                .show();
        // Writes at once if the layout callback has already set miniQueueText; otherwise the next
        // poll or tick fills it.
        updateMiniQueue();
    }

    private void startQueueTimer() {
        // Any earlier timer is cancelled so only one poll chain runs.
        clearQueueTimer();
        queueTimer = new Timer();
        // First poll at once, then every QueuePeriod ms but at least 1000: QueuePeriod 0 or 500
        // polls once a second.
        queueTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!RemoteDataSource.isReady()) return;
                // Called on the Timer's own thread, not the main thread.
                getNetQueue();
            }
        }, 0, Math.max(1000, ConfigDataSource.getRemoteConfig().QueuePeriod));
    }

    /**
     * 请求排队信息
     * 分配成功(200)后缓存开始游戏信息, 并启动自动进入游戏的Timer
     * 仍在排队(4000)时更新等待时间, 其它情况回到SwitchNode状态
     */
    protected void getNetQueue() {
        RetrofitFactory.Subscribe(RemoteDataSource.getService().queue(), new RetrofitObserver<QueueResponse>() {
            @Override
            protected void onSuccess(QueueResponse response) {
                final QueueResponse.QueueData data = response.getData();
                if (data == null) {
                    // Stops polling, then onFail resets the queue and returns to SwitchNode.
                    clearQueueTimer();
                    onFail(new HttpErrorBean(MyApplication.Instance.getString(R.string.dialogTips_content_http_null_data)));
                    return;
                }
                switch (data.getCode()) {
                    case 200:
                        // Polling stops before the countdown, so no later poll can change the
                        // wait.
                        clearQueueTimer();
                        final PlatformStartGameBean bean = new PlatformStartGameBean();
                        bean.providerType = 1;
                        bean.sdkMsg = data.getSdkMsg();
                        bean.regionName = data.regionName;
                        bean.dispatchResult = new PlatformStartGameBean.DispatchResult(data.getSdkMsg(), "", "");
                        AppDataSource.getInstance().setPlatformStartGameBean(bean);
                        // Ignored unless still in Start, so a dispatch after a cancel does not
                        // enter the game.
                        startAutoEnterGameAfterQueueTimer(ConfigDataSource.getRemoteConfig().AutoEnterAfterQueueTime);
                        break;
                    case 4000:
                        updateQueueWaitingTime(data.getWaitingTime());
                        break;
                    default:
                        // Any other code is shown with the server's code and message and handled
                        // like a failed request.
                        onFail(new HttpErrorBean(data.getCode(), data.getMsg()));
                        break;
                }
            }

            @Override
            protected void onFail(HttpErrorBean httpErrorBean) {
                aPackage.enterViewModel.mHttpErrorBean.set(httpErrorBean);
                // Timers, dialog and float go first; then SwitchNode so a node is chosen again.
                resetState();
                enterState.changeEnterGameState(EEnterGameState.SwitchNode);
            }
        });
    }

    protected void clearQueueTimer() {
        if (queueTimer == null) return;
        queueTimer.cancel();
        queueTimer = null;
    }

    private void clearAutoEnterTimer() {
        if (autoEnterTimer == null) return;
        autoEnterTimer.cancel();
        autoEnterTimer = null;
    }

    /**
     * A seat is ready: the phone vibrates if the user asked for it, and the game is entered once
     * the countdown of second seconds ends (at once for 0). Ignored when the queue has already
     * ended, e.g. an answer that arrives after a cancel.
     */
    protected void startAutoEnterGameAfterQueueTimer(int second) {
        if (queueViewState != EQueueViewState.Start) {
            return;
        }
        queueViewState = EQueueViewState.Stop;
        // Zero, so a dialog reopened during the countdown shows no wait through onInit.
        waitSecond = 0;
        if (queueDialog != null) {
            queueDialog.setWaitSecond(0);
        }
        if (LocalDataSource.getInstance().isbQueueQuakeTips()) {
            Vibrator vibrator = (Vibrator) MyApplication.Instance.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(500);
        }

        // Negative values count as 0, which enters on the first tick.
        autoEnterLeftSecond = Math.max(0, second);
        clearAutoEnterTimer();
        autoEnterTimer = new Timer();
        autoEnterTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example for second 3: ticks at 0, 1 and 2 s show 3, 2 and 1, the tick at 3 s
                // enters; for 0 the first tick enters.
                mainHandler.post(() -> {
                    // A reset between posting and running makes the tick do nothing.
                    if (queueViewState != EQueueViewState.Stop) return;
                    if (autoEnterLeftSecond <= 0) {
                        // Cleared before entering so no later tick enters twice.
                        clearAutoEnterTimer();
                        enterState.processEnterGame(EEnterGameState.InvokeGame);
                        return;
                    }
                    updateMiniQueue();
                    --autoEnterLeftSecond;
                });
            }
        }, 0, 1000);
    }

    /**
     * Shows the server's latest wait estimate in the dialog and the float.
     */
    protected void updateQueueWaitingTime(int waitSecond) {
        // Late poll answers after dispatch or reset are ignored.
        if (queueViewState != EQueueViewState.Start) {
            return;
        }
        this.waitSecond = waitSecond;
        if (queueDialog != null) {
            queueDialog.setWaitSecond(waitSecond);
        }
        updateMiniQueue();
    }

    private void updateMiniQueue() {
        if (miniQueueText == null) return;
        // In Start, e.g. 150 s shows 2 minutes, while 30 s or the initial -1 shows 1.
        if (queueViewState == EQueueViewState.Stop) {
            miniQueueText.setText(MyApplication.Instance.getString(R.string.queue_float_entering, autoEnterLeftSecond));
        } else {
            // Whole minutes, at least 1, as the dialog shows them.
            miniQueueText.setText(MyApplication.Instance.getString(R.string.queue_float_waiting, Math.max(1, waitSecond / 60)));
        }
    }

    /**
     * Confirmed in the dialog: the server drops the seat and the flow starts over on the next
     * Enter.
     */
    private void cancelQueue() {
        // Not ready: nothing happens, and the dialog and polling stay as they were.
        if (!RemoteDataSource.isReady()) return;
        // Polling stops first, so no poll reaches the server after it has dropped the seat.
        clearQueueTimer();
        RetrofitFactory.Subscribe(RemoteDataSource.getService().cancelQueue(), new RetrofitObserver<CancelQueueResponse>() {
            @Override
            protected void onSuccess(CancelQueueResponse response) {
                // Back to Default, so the next Enter starts polling again.
                resetState();
                enterState.changeEnterGameState(EEnterGameState.Default);
            }

            @Override
            protected void onFail(HttpErrorBean httpErrorBean) {
                aPackage.enterViewModel.mHttpErrorBean.set(httpErrorBean);
                // Still queued: polling goes on.
                if (queueViewState == EQueueViewState.Start) {
                    startQueueTimer();
                }
            }
        });
    }

    /**
     * Moves a free-queue user who also has paid time into the paid (fast) queue; the new wait is
     * read with the next poll, which runs at once.
     */
    private void switchToPayQueue() {
        if (!RemoteDataSource.isReady()) return;
        RetrofitFactory.Subscribe(RemoteDataSource.getService().changeQueue(Constant.QueueOperatingType.Pay), new RetrofitObserver<ChangeQueueResponse>() {
            @Override
            protected void onSuccess(ChangeQueueResponse response) {
                // An answer after the queue has ended changes nothing.
                if (queueViewState != EQueueViewState.Start) return;
                aPackage.payType = Constant.QueueOperatingType.Pay;
                aPackage.queueType = Constant.QueueOperatingType.SwitchToPay;
                // Stored in AppDataSource as well as on the package.
                AppDataSource.getInstance().setPayType(Constant.QueueOperatingType.Pay);
                if (queueDialog != null) {
                    queueDialog.setQueueType(Constant.QueueOperatingType.SwitchToPay);
                }
                // An extra poll now, besides the timer, to read the new wait.
                getNetQueue();
            }

            @Override
            protected void onFail(HttpErrorBean httpErrorBean) {
                aPackage.enterViewModel.mHttpErrorBean.set(httpErrorBean);
            }
        });
    }

    private void dismissQueueDialog() {
        if (queueDialog == null) return;
        // dismissAllowingStateLoss avoids the exception a dismiss would throw after the activity
        // has saved its state.
        if (queueDialog.isAdded()) {
            queueDialog.dismissAllowingStateLoss();
        } else if (aPackage.enterFragment.isAdded()) {
            // Shown but its add not yet committed: removing it after the add keeps it from
            // appearing.
            aPackage.enterFragment.getParentFragmentManager().beginTransaction().remove(queueDialog).commitAllowingStateLoss();
        }
        // Dropped in every case, also when neither fragment is added.
        queueDialog = null;
    }

    @Override
    public void resetState() {
        // Timers first; the Default state set next makes late countdown ticks and late wait
        // updates do nothing.
        clearQueueTimer();
        clearAutoEnterTimer();
        queueViewState = EQueueViewState.Default;
        waitSecond = -1;
        autoEnterLeftSecond = -1;
        dismissQueueDialog();
        EasyFloat.dismiss(Constant.EasyFloatKey.MiniQueue);
        miniQueueText = null;
    }
}
