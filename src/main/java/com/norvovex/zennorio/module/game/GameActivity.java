/*
 * Runs one cloud game session on screen. onInit takes the current provider and the start data
 * saved in AppDataSource, builds a KRStartGameEntity and passes it with mCloudListener to
 * startGame, which draws into containerView. The listener reposts its view work with runOnUiThread
 * to onGameScreen, onGameInfo, onGameError, handleGameData and showStatistics. Only after
 * onGameScreen sets bGameScreenShown do keys, motion and touches reach the session, the poll and
 * Setting float start, and the overlay may show. finishGame sets bFinishing once, which the
 * screen, dialog and lifecycle paths check so they stop after the end.
 */
package com.norvovex.zennorio.module.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.kr.android.core.listener.ILogoutListener;
import com.lzf.easyfloat.EasyFloat;
import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseActivity;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.databinding.ZennorioActivityGameBinding;
import com.norvovex.zennorio.define.Constant;
import com.norvovex.zennorio.define.bean.PlatformStartGameBean;
import com.norvovex.zennorio.define.bean.ServerUserBean;
import com.norvovex.zennorio.module.dialog.base.IOnDialogButtonClick;
import com.norvovex.zennorio.module.dialog.customDialog.purchase.DialogGoodsData;
import com.norvovex.zennorio.module.dialog.customDialog.purchase.PurchaseDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.ExitGameDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.HttpFailDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.TipsDialog;
import com.norvovex.zennorio.module.dialog.customDialog.toast.IToastCallback;
import com.norvovex.zennorio.module.dialog.customDialog.toast.OpenToastRequest;
import com.norvovex.zennorio.module.dialog.customDialog.toast.ToastManager;
import com.norvovex.zennorio.module.game.setting.SettingFragment;
import com.norvovex.zennorio.network.NetworkFacade;
import com.norvovex.zennorio.network.NetworkManager;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.QueryEnterGameBeginTimeResponse;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.norvovex.zennorio.sdk.base.ICloudSdk;
import com.norvovex.zennorio.sdk.base.KRStartGameEntity;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;
import com.norvovex.zennorio.sdk.kuroSdk.OpenCustomerServiceParam;
import com.norvovex.zennorio.sdk.kuroSdk.OpenWebViewParam;
import com.norvovex.zennorio.utils.JsonUtils;
import com.norvovex.zennorio.utils.KuroEasyFloatHelper;
import com.norvovex.zennorio.utils.KuroKeyEventEditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The game screen: starts the chosen provider's session into containerView, forwards keys, motion
 * and lifecycle to it, shows the network overlay, the "Setting" float with its panel and the
 * in-game toasts, and polls the session. It finishes with RESULT_OK; the extras bLogout and bExit
 * tell the Enter screen to log out.
 */
public class GameActivity extends BaseActivity<GameViewModel, ZennorioActivityGameBinding> {
    private static final String TAG = "GameActivity";

    /** Key the game sends (JSON of OpenCustomerServiceParam) to open customer service. */
    public static final String GameDataKeyCustomerService = "OpenCustomerService";
    /** Key the game sends (JSON of OpenWebViewParam) to open a web page. */
    public static final String GameDataKeyWebView = "OpenWebView";

    /** Network display modes, the child order of the settings panel's mode group. */
    private static final int NetworkModeSimple = 0;
    private static final int NetworkModeDetail = 1;

    /**
     * Provider session from KRCloudSdk. When it is null, onInit leaves at once and every input
     * hook falls back to the platform.
     */
    private ICloudSdk mCloudSdk;
    private ToastManager mToastManager;
    /**
     * The open purchase dialog. While it is non-null, showPurchase refuses a second one until the
     * dismiss listener clears it.
     */
    private PurchaseDialog mPurchaseDialog;
    /**
     * The idle countdown toast while it is open, otherwise null, so at most one is open at a time.
     */
    private OpenToastRequest mNoInputToast;
    /**
     * Set by the first picture and never cleared. It gates input forwarding, the network overlay
     * and the one-time setup in onGameScreen.
     */
    private boolean bGameScreenShown = false;
    /**
     * Set once by finishGame. After that, callbacks and lifecycle hooks stop driving the session.
     */
    private boolean bFinishing = false;
    /** Pay type of the last session answer, to notice a change; -1 before the first. */
    private int mLastPayType = -1;
    /** Pay type the time-run-out toast was last shown for, so it shows once per pay type. */
    private int mRunOutToastPayType = -1;

    /**
     * A successful account logout during play ends the game with bLogout set; a failed one leaves
     * the game running. It is registered in onInit and removed in onDestroy.
     */
    private final ILogoutListener mLogoutListener = new ILogoutListener() {
        @Override
        public void onSuccess() {
            finishGame(true, false);
        }

        @Override
        public void onFailed(String msg) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_activity_game;
    }

    @Override
    protected void onBeforeInit() {
        // 沉浸式模式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Keeps the display on so it does not dim while the stream plays without touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onInit() {
        // Gives the layout's binding this activity as its view variable.
        mDataBinding.setView(this);
        mToastManager = new ToastManager(getSupportFragmentManager());
        KuroSdkManager.getInstance().setLogoutCallback(mLogoutListener);

        // The loading layer shows from the start until onGameScreen hides it, and both network
        // overlays stay hidden until then.
        showStarting(true);
        mDataBinding.clNetworkSimple.setVisibility(View.GONE);
        mDataBinding.clNetworkDetail.setVisibility(View.GONE);

        // One observer serves all three network LiveData. Any change re-reads all three values, so
        // the order they arrive in does not matter.
        Observer<Object> networkDisplay = o -> updateNetworkDisplay();
        mViewModel.networkDisplayModeSwitch.get().observe(this, networkDisplay);
        mViewModel.networkDisplayMode.get().observe(this, networkDisplay);
        mViewModel.networkDisplayModeFlag.get().observe(this, networkDisplay);
        mViewModel.mSession.get().observe(this, this::onSession);
        mViewModel.mGoodsData.get().observe(this, this::showPurchase);
        mViewModel.mHttpErrorBean.get().observe(this, this::onHttpError);

        // Every key the soft keyboard sends into cloud_input goes to the game.
        ((KuroKeyEventEditText) mDataBinding.cloudInput).setOnKeyEventListener(event -> {
            if (mCloudSdk != null) mCloudSdk.onKeyBoardEvent(event.getKeyCode(), event.getAction());
        });

        mCloudSdk = KRCloudSdk.getInstance(MyApplication.Instance).getCurrentImpl();
        PlatformStartGameBean startGameBean = AppDataSource.getInstance().getPlatformStartGameBean();
        if (mCloudSdk == null || startGameBean == null) {
            Log.e(TAG, "no provider or start data, leaving the game screen");
            // With no provider or start data there is nothing to play. finishGame then returns
            // RESULT_OK with both flags false, so the Enter screen does not log out.
            finishGame(false, false);
            return;
        }
        // The outcome comes back only through mCloudListener: startGameScreen on a picture, or
        // startGameError on failure.
        mCloudSdk.startGame(this, mDataBinding.containerView, buildStartGameEntity(startGameBean), mCloudListener);
    }

    /**
     * sdkMessage prefers the top-level sdkMsg and falls back to the dispatch result's. Round, game
     * and app parameters come only from the dispatch result, and credentials only when the server
     * user and its token exist. For example, an empty sdkMsg with dispatch.sdkMsg "x" gives "x";
     * both missing gives null.
     */
    private KRStartGameEntity buildStartGameEntity(PlatformStartGameBean bean) {
        KRStartGameEntity entity = new KRStartGameEntity();
        PlatformStartGameBean.DispatchResult dispatch = bean.dispatchResult;
        entity.sdkMessage = !TextUtils.isEmpty(bean.sdkMsg) ? bean.sdkMsg : (dispatch != null ? dispatch.sdkMsg : null);
        if (dispatch != null) {
            entity.roundId = dispatch.roundId;
            entity.gameId = dispatch.gameId;
            entity.startAppParam = dispatch.startAppParam;
        }
        entity.quality = LocalDataSource.getInstance().getQuality();
        entity.fps = LocalDataSource.getInstance().getFps();
        entity.idleReminderDuration = Constant.NoInputToastSecond;
        ServerUserBean user = AppDataSource.getInstance().getServerUser();
        if (user != null) {
            entity.uniqueId = user.getUniqueId();
            if (user.hsstsToken != null) {
                entity.ak = user.hsstsToken.ak;
                entity.sk = user.hsstsToken.sk;
                entity.token = user.hsstsToken.token;
            }
        }
        return entity;
    }

    /**
     * Callbacks that touch views hop to the UI thread; the rest only log or do nothing.
     */
    private final ICloudSdk.KRCloudListener mCloudListener = new ICloudSdk.KRCloudListener() {
        @Override
        public void startGameScreen() {
            runOnUiThread(GameActivity.this::onGameScreen);
        }

        @Override
        public void onServerMessage(String[] strings) {
            Log.i(TAG, "server message: " + (strings == null ? "null" : java.util.Arrays.toString(strings)));
        }

        @Override
        public void onGameData(byte[] bytes) {
            Log.i(TAG, "game data: " + (bytes == null ? 0 : bytes.length) + " bytes");
        }

        @Override
        public void onGameDataWithKey(String key, byte[] bytes) {
            // The bytes are decoded as UTF-8 before the hop to the UI thread, and null becomes an
            // empty string.
            String data = bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
            runOnUiThread(() -> handleGameData(key, data));
        }

        @Override
        public void showGameStatisticsData(String info) {
            runOnUiThread(() -> showStatistics(info));
        }

        @Override
        public void OnGamePadVibration(int index, int leftTrigger, int rightTrigger) {
        }

        @Override
        public void onCursorData(String message) {
        }

        @Override
        public void onCursorPos(int cursorX, int cursorY) {
        }

        @Override
        public void startGameError(int code, String title, String message) {
            runOnUiThread(() -> onGameError(code, title, message));
        }

        @Override
        public void startGameInfo(int code, String info) {
            runOnUiThread(() -> onGameInfo(code, info));
        }

        @Override
        public void videoCodecError(String msg) {
            Log.e(TAG, "video codec error: " + msg);
        }

        @Override
        public void showConfigView() {
            // The engine asking for its config view opens the same panel as the float, with the
            // same open-once check.
            runOnUiThread(GameActivity.this::openSetting);
        }
    };

    /**
     * The first picture is on screen: the loading layer goes, the saved picture settings are
     * applied, data held for the game is sent, and the session poll and the Setting float start.
     */
    private void onGameScreen() {
        // Ignored after finishGame, so a late picture cannot uncover the game or restart the poll.
        if (bFinishing) return;
        showStarting(false);
        // Every picture, including those after a restart, clears the loading layer and restart
        // cover. The rest below runs only once.
        mDataBinding.imageRestartBg.setVisibility(View.GONE);
        if (bGameScreenShown) return;
        bGameScreenShown = true;

        // Re-applies the saved quality and fps, already given at start, now that the stream runs.
        // Super resolution is only switched on here, never off.
        mCloudSdk.setQuality(LocalDataSource.getInstance().getQuality());
        mCloudSdk.setFps(LocalDataSource.getInstance().getFps());
        if (LocalDataSource.getInstance().isbSuperResolutionOn()) {
            mCloudSdk.openSuperResolution(true);
        }
        KRCloudSdk.getInstance(MyApplication.Instance).onEnterGame(mCloudSdk);
        // The session poll feeds mSession, whose answers drive the toasts in onSession.
        mViewModel.startQuerySession();
        showSettingFloat();
        updateNetworkDisplay();
    }

    /**
     * The animation plays only while the layer is visible and is cancelled when it hides.
     */
    private void showStarting(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mDataBinding.groupStarting.setVisibility(visibility);
        mDataBinding.loadingWrapper.setVisibility(visibility);
        if (show) {
            mDataBinding.enterAnimation.playAnimation();
        } else {
            mDataBinding.enterAnimation.cancelAnimation();
        }
    }

    /**
     * Info codes not listed here are only logged.
     */
    private void onGameInfo(int code, String info) {
        switch (code) {
            case ICloudSdk.CloudEvent.EVENT_ACTIVE:
                onActiveState(info);
                break;
            case ICloudSdk.CloudEvent.EVENT_OPEN_WEBVIEW:
                openWebView(info);
                break;
            case ICloudSdk.CloudEvent.EVENT_RE_START_GAME:
                // The game restarts: cover it until its first picture comes again.
                mDataBinding.imageRestartBg.setVisibility(View.VISIBLE);
                showStarting(true);
                break;
            case ICloudSdk.CloudEvent.EVENT_OPEN_SUPER_RESOLUTION_FAIL:
                // A failed switch-on clears the saved choice too, so later screens do not try it
                // again.
                LocalDataSource.getInstance().setbSuperResolutionOn(false);
                mViewModel.mSuperResolution.set(false);
                break;
            case ICloudSdk.CloudEvent.EVENT_SUPER_RESOLUTION_STATE:
                mViewModel.mSuperResolution.set(isSuperResolutionSupported(info));
                break;
            default:
                Log.i(TAG, "game info " + code + ": " + info);
                break;
        }
    }

    /**
     * info is {"active":bool,"delta":seconds until the idle limit}; while idle a countdown toast
     * shows, and input closes it again.
     */
    private void onActiveState(String info) {
        boolean active;
        int delta;
        try {
            JSONObject json = new JSONObject(info);
            // A missing active counts as active and a missing delta as zero, so a bare {} closes
            // the toast. Bad JSON is ignored and leaves any toast as it is.
            active = json.optBoolean("active", true);
            delta = json.optInt("delta", 0);
        } catch (JSONException e) {
            return;
        }
        if (active) {
            if (mNoInputToast != null) {
                // The field is cleared before close, so the toast's own onClose finds it already
                // null.
                OpenToastRequest request = mNoInputToast;
                mNoInputToast = null;
                mToastManager.close(request);
            }
            return;
        }
        // Repeated idle reports while the toast is open leave its running countdown alone.
        if (mNoInputToast != null) return;
        // The countdown is delta converted to milliseconds, clamped so it is never negative, and
        // starts from now.
        mNoInputToast = new OpenToastRequest(TimeUtils.secondToMilliSecond(Math.max(0, delta)),
                TimeUtils.getCurrentMilliSecond(), new IToastCallback() {
            @Override
            public void onChargeClick() {
            }

            @Override
            public void onClose() {
                // Closing, by time or by the user, clears the field so the next idle report can
                // open a new toast.
                mNoInputToast = null;
            }
        });
        mToastManager.open(mNoInputToast);
    }

    /**
     * The engine's super resolution state: true, "1" or a JSON object with a true "support" or
     * "state" means it can be used.
     */
    private static boolean isSuperResolutionSupported(String info) {
        // Examples: "TRUE" and " 1 " give true, "0" gives false, and {"state":true} gives true.
        // {"support":false,"state":true} gives false, because support wins when present. Bad JSON
        // gives false.
        if (info == null) return false;
        String value = info.trim();
        if (value.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(value);
                return json.optBoolean("support", json.optBoolean("state", false));
            } catch (JSONException e) {
                return false;
            }
        }
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * Data the game sends to the app: its requests for customer service and for a web page.
     */
    private void handleGameData(String key, String data) {
        Log.i("PipeLine", "数据管道接收: Key:" + key + ", Data:" + data);
        // Keys other than the two constants are only logged above.
        if (GameDataKeyCustomerService.equals(key)) {
            OpenCustomerServiceParam param = parseJson(data, OpenCustomerServiceParam.class);
            // Data that does not parse is logged in parseJson and dropped.
            if (param != null) KuroSdkManager.openCustomerServiceInGame(param);
        } else if (GameDataKeyWebView.equals(key)) {
            openWebView(data);
        }
    }

    /**
     * data is an OpenWebViewParam as JSON, or just the URL (shown landscape, not transparent).
     */
    private void openWebView(String data) {
        if (TextUtils.isEmpty(data)) return;
        // A leading brace, after trimming, selects the JSON form; anything else is taken as the
        // URL.
        if (data.trim().startsWith("{")) {
            OpenWebViewParam param = parseJson(data, OpenWebViewParam.class);
            if (param != null) KuroSdkManager.openWebView(param);
        } else {
            KuroSdkManager.openWebView(new OpenWebViewParam("", data.trim(), true, false));
        }
    }

    /**
     * RuntimeExceptions from JsonUtils become null after a log line, so callers only check for
     * null.
     */
    private static <T> T parseJson(String data, Class<T> clazz) {
        try {
            return JsonUtils.fromJson(data, clazz);
        } catch (RuntimeException e) {
            Log.e(TAG, "bad game data: " + data);
            return null;
        }
    }

    /**
     * The session cannot go on: say why, then leave; the Enter screen logs out on bExit.
     */
    private void onGameError(int code, String title, String message) {
        Log.e(TAG, "game error " + code + ": " + title + ", " + message);
        if (bFinishing) return;
        // The text falls back from message to title to the code; for example, code 5 with both
        // empty shows "5".
        String content = !TextUtils.isEmpty(message) ? message : (!TextUtils.isEmpty(title) ? title : String.valueOf(code));
        TipsDialog dialog = TipsDialog.newInstance(getString(R.string.game_error_title), content);
        // The dialog cannot be dismissed, so the only way on is the positive button, which leaves
        // the game with bExit.
        dialog.setCantClose(true);
        dialog.setOnDialogBtnClick(new IOnDialogButtonClick() {
            @Override
            public void onPositiveBtnClick() {
                finishGame(false, true);
            }

            @Override
            public void onCloseBtnClick() {
            }

            @Override
            public void onNegativeBtnClick() {
            }
        });
        dialog.show(getSupportFragmentManager(), "GameErrorDialog");
    }

    /**
     * Each session answer may bring toasts: a new pay type, or time running out (Constant
     * .LeftTimeToToast minutes or less left of the current pay type).
     */
    private void onSession(QueryEnterGameBeginTimeResponse.SessionInfoResponse session) {
        if (session == null) return;
        int payType = session.getPayType();
        // The first answer only records the pay type, and later ones toast when it differs. For
        // example, -1 then 2 is silent, while 2 then 3 toasts.
        if (mLastPayType != -1 && payType != mLastPayType) {
            mToastManager.open(new OpenToastRequest(payType));
        }
        mLastPayType = payType;

        QueryEnterGameBeginTimeResponse.RemainingTime current = session.getCurRemainingTime();
        // One run-out toast per pay type. For example, pay type 2 at or below the limit toasts
        // once and stays silent after that, while a switch to 3 that also runs low toasts again.
        if (current != null && current.time <= Constant.LeftTimeToToast && mRunOutToastPayType != current.payType) {
            mRunOutToastPayType = current.payType;
            QueryEnterGameBeginTimeResponse.RemainingTime next = session.getNextRemainingTime();
            // With no next remaining time, Constant.PayType.Invalid is passed as the following pay
            // type.
            int nextPayType = next != null ? next.payType : Constant.PayType.Invalid;
            mToastManager.open(new OpenToastRequest(current.payType, nextPayType, new IToastCallback() {
                @Override
                public void onChargeClick() {
                    // The charge button asks for goods; the answer comes back through mGoodsData
                    // into showPurchase.
                    mViewModel.queryGoods();
                }

                @Override
                public void onClose() {
                }
            }));
        }
    }

    private void showPurchase(DialogGoodsData data) {
        // Goods that arrive while a purchase dialog is open are dropped.
        if (mPurchaseDialog != null || data == null) return;
        mPurchaseDialog = PurchaseDialog.show(getSupportFragmentManager(), data, new IOnDialogButtonClick() {
            @Override
            public void onCloseBtnClick() {
            }

            @Override
            public void onNegativeBtnClick() {
            }

            @Override
            public void onPositiveBtnClick() {
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mPurchaseDialog = null;
            }
        });
    }

    private void onHttpError(HttpErrorBean httpErrorBean) {
        if (httpErrorBean == null) return;
        // A forced logout stops the poll first, and the dialog's callback ends the game with
        // bLogout. Other errors only show the dialog.
        if (httpErrorBean.bForceLogout()) {
            mViewModel.stopQuerySession();
            HttpFailDialog.Show(this, httpErrorBean, () -> finishGame(true, false));
        } else {
            HttpFailDialog.Show(this, httpErrorBean);
        }
    }

    // ---------------------------------------------------------------- network display

    /**
     * Shows the simple or the detail overlay (or none when switched off); the detail rows follow
     * the chosen flags.
     */
    private void updateNetworkDisplay() {
        Boolean on = mViewModel.networkDisplayModeSwitch.get().getValue();
        Integer mode = mViewModel.networkDisplayMode.get().getValue();
        Integer flag = mViewModel.networkDisplayModeFlag.get().getValue();
        // Nothing shows before the first picture, even when switched on; onGameScreen calls this
        // again to catch up.
        boolean show = bGameScreenShown && on != null && on;
        // Unset values default to the simple mode and to all flags.
        int displayMode = mode == null ? NetworkModeSimple : mode;
        int flags = flag == null ? Constant.NetworkDisplayModeFlag.getAllFlag() : flag;

        mDataBinding.clNetworkSimple.setVisibility(show && displayMode == NetworkModeSimple ? View.VISIBLE : View.GONE);
        mDataBinding.clNetworkDetail.setVisibility(show && displayMode == NetworkModeDetail ? View.VISIBLE : View.GONE);
        // The detail rows are set even while hidden, so they are already right when the detail
        // overlay appears.
        setFlagVisibility(mDataBinding.ivNetworkMode, flags, Constant.NetworkDisplayModeFlag.FlagNetworkType);
        setFlagVisibility(mDataBinding.tvLatency, flags, Constant.NetworkDisplayModeFlag.FlagLatency);
        setFlagVisibility(mDataBinding.tvNetworkFpsNumber, flags, Constant.NetworkDisplayModeFlag.FlagFps);
        setFlagVisibility(mDataBinding.tvMiss, flags, Constant.NetworkDisplayModeFlag.FlagMiss);
        setFlagVisibility(mDataBinding.tvNetworkBandwidthNumber, flags, Constant.NetworkDisplayModeFlag.FlagBandwidth);

        mDataBinding.ivNetworkMode.setImageDrawable(NetworkFacade.getDrawable(this, NetworkManager.getNetworkMode()));
        mDataBinding.ivNetworkModeSimple.setImageDrawable(NetworkFacade.getDrawable(this, NetworkManager.getNetworkMode()));
    }

    /**
     * For example, flags 0b101 with flag 0b100 shows the view, while flag 0b010 hides it.
     */
    private static void setFlagVisibility(View view, int flags, int flag) {
        view.setVisibility((flags & flag) != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * info is the engine's statistics as JSON: rtt (ms), fps, packetLossRate (%) and bitrate
     * (kbps); missing values keep the old text.
     */
    private void showStatistics(String info) {
        JSONObject json;
        try {
            // Malformed or null info is skipped, and every text keeps its old value.
            json = new JSONObject(info);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        if (json.has("rtt")) {
            int latency = json.optInt("rtt");
            // Latency text and colour go to both the detail and the simple overlay.
            String text = String.format(Locale.US, getString(R.string.game_network_latency), latency);
            int color = NetworkFacade.getLatencyColor(this, latency);
            mDataBinding.tvLatency.setText(text);
            mDataBinding.tvLatency.setTextColor(color);
            mDataBinding.tvLatencySimple.setText(text);
            mDataBinding.tvLatencySimple.setTextColor(color);
        }
        if (json.has("fps")) {
            int fps = json.optInt("fps");
            mDataBinding.tvNetworkFpsNumber.setText(String.format(Locale.US, getString(R.string.game_network_fps), fps));
            // The fps colour compares the measured value with the saved target fps.
            mDataBinding.tvNetworkFpsNumber.setTextColor(NetworkFacade.getFpsColor(this, LocalDataSource.getInstance().getFps(), fps));
        }
        if (json.has("packetLossRate")) {
            float miss = (float) json.optDouble("packetLossRate");
            mDataBinding.tvMiss.setText(String.format(Locale.US, getString(R.string.game_network_miss), miss));
            mDataBinding.tvMiss.setTextColor(NetworkFacade.getPackageMissColor(this, miss));
        }
        if (json.has("bitrate")) {
            // Dividing kbps by 1000 gives Mbps; for example, 12500 becomes 12.5.
            float mbps = json.optInt("bitrate") / 1000f;
            mDataBinding.tvNetworkBandwidthNumber.setText(String.format(Locale.US, getString(R.string.game_network_bandwidth), mbps));
        }
    }

    // ---------------------------------------------------------------- settings

    /**
     * The small "Setting" float over the game; a tap opens the panel. Untouched, it slides half
     * out of sight towards the nearest edge after Constant.FloatSettingAutoHide ms.
     */
    private void showSettingFloat() {
        // The float's tag, Constant.EasyFloatKey.Setting, is what openSetting, the back-stack
        // listener and finishGame use to hide, show and dismiss it.
        EasyFloat.with(this)
                .setTag(Constant.EasyFloatKey.Setting)
                .setLayout(R.layout.zennorio_float_setting, view -> {
                    view.setOnClickListener(v -> openSetting());
                    view.postDelayed(() -> {
                        // The slide is skipped when the view has been removed or is not laid out,
                        // because its width would be zero.
                        if (view.getParent() == null || view.getWidth() == 0) return;
                        KuroEasyFloatHelper.DoHideAnimation(Constant.EasyFloatKey.Setting, view,
                                view.getWidth() / 2, getWindowManager());
                    }, Constant.FloatSettingAutoHide);
                })
                .setGravity(Gravity.START | Gravity.CENTER_VERTICAL, 0, 0)
                .show();
    }

    /**
     * Opens the settings panel in fm_setting (on the back stack, so back closes it) and hides the
     * float until the panel closes.
     */
    public void openSetting() {
        // The panel fragment shares the float's tag. Finding it means the panel is already open,
        // so another tap or engine request does nothing.
        if (bFinishing || getSupportFragmentManager().findFragmentByTag(Constant.EasyFloatKey.Setting) != null) return;
        EasyFloat.hide(Constant.EasyFloatKey.Setting);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fm_setting, new SettingFragment(mCloudSdk, this::showExitDialog), Constant.EasyFloatKey.Setting)
                .addToBackStack(Constant.EasyFloatKey.Setting)
                .commit();
        // Registered on each opening; the listener removes itself once the stack empties.
        getSupportFragmentManager().addOnBackStackChangedListener(mBackStackListener);
    }

    private final androidx.fragment.app.FragmentManager.OnBackStackChangedListener mBackStackListener = () -> {
        // An empty back stack means the panel is gone, so the float returns unless the game is
        // ending.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            getSupportFragmentManager().removeOnBackStackChangedListener(this.mBackStackListener);
            if (!bFinishing) EasyFloat.show(Constant.EasyFloatKey.Setting);
        }
    };

    @Override
    public void onBackPressed() {
        // Back closes the settings panel first; otherwise it asks whether to leave the game.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        showExitDialog();
    }

    public void showExitDialog() {
        if (bFinishing) return;
        ExitGameDialog.show(this, new IOnDialogButtonClick() {
            @Override
            public void onPositiveBtnClick() {
                finishGame(false, false);
            }

            @Override
            public void onCloseBtnClick() {
            }

            @Override
            public void onNegativeBtnClick() {
            }
        });
    }

    /**
     * Ends the session and returns to the Enter screen with RESULT_OK; bLogout / bExit ask it to
     * log out.
     */
    private void finishGame(boolean bLogout, boolean bExit) {
        // Runs at most once, so error, logout and exit paths can all call it.
        if (bFinishing) return;
        bFinishing = true;
        // Stops the poll and float, ends the session, and sets the result before finish so the
        // Enter screen receives both extras.
        mViewModel.stopQuerySession();
        EasyFloat.dismiss(Constant.EasyFloatKey.Setting);
        if (mCloudSdk != null) mCloudSdk.exitGame();
        Intent data = new Intent();
        data.putExtra("bLogout", bLogout);
        data.putExtra("bExit", bExit);
        setResult(RESULT_OK, data);
        finish();
    }

    // ---------------------------------------------------------------- input and lifecycle

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the provider takes over key dispatch, every key, back included, goes to it, and
        // onKeyDown and onKeyUp below are never reached.
        if (mCloudSdk != null && mCloudSdk.needOverrideDispatchKeyEvent()) {
            return mCloudSdk.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stays with the app (panel / exit dialog); every other key goes to the game.
        if (keyCode == KeyEvent.KEYCODE_BACK || mCloudSdk == null || !bGameScreenShown) {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the key, so the platform takes no default action for it.
        mCloudSdk.defaultOnKeyDown(keyCode, event);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || mCloudSdk == null || !bGameScreenShown) {
            return super.onKeyUp(keyCode, event);
        }
        mCloudSdk.defaultOnKeyUp(keyCode, event);
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Motion events are consumed once the game shows; before that the platform handles them.
        if (mCloudSdk != null && bGameScreenShown) {
            mCloudSdk.onGenericMotionEvent(event);
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCloudSdk != null && bGameScreenShown) {
            // Touches go to the game and also through normal dispatch, so the float and panel
            // still receive them.
            mCloudSdk.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After finishGame the session has already ended, so resume and pause are not forwarded.
        if (mCloudSdk != null && !bFinishing) mCloudSdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCloudSdk != null && !bFinishing) mCloudSdk.onPause();
    }

    @Override
    protected void onDestroy() {
        // These steps run even after finishGame has already done some of them.
        mViewModel.stopQuerySession();
        KuroSdkManager.getInstance().removeLogoutCallback(mLogoutListener);
        EasyFloat.dismiss(Constant.EasyFloatKey.Setting);
        if (mToastManager != null) {
            // Clears the manager's toasts and drops it.
            mToastManager.clear();
            mToastManager = null;
        }
        // Leaving any other way than finishGame still ends the session.
        if (!bFinishing && mCloudSdk != null) mCloudSdk.exitGame();
        super.onDestroy();
    }
}
