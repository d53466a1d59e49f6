package com.norvovex.zennorio.module.game;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kr.android.core.api.KrImp;
import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;
import com.norvovex.zennorio.architecture.viewModel.ViewModelData;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.bean.GoodsBean;
import com.norvovex.zennorio.define.bean.WalletBean;
import com.norvovex.zennorio.module.dialog.customDialog.purchase.DialogGoodsData;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.QueryEnterGameBeginTimeResponse;
import com.norvovex.zennorio.retrofit.response.QueryGoodsResponse;
import com.norvovex.zennorio.retrofit.response.QueryWalletResponse;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.norvovex.zennorio.sdk.base.ICloudSdk;
import com.norvovex.zennorio.utils.ListWrapper;

import java.util.ArrayList;

/**
 * State of the game screen, shared with its settings panel: the session and wallet from the game
 * server, the picture settings and the network display choices (all kept in LocalDataSource).
 */
public class GameViewModel extends BaseViewModel {
    /**
     * How often GamePlay/SessionInfo (and after it the wallet) is asked again while playing.
     */
    public static final long SessionQueryPeriod = 60 * 1000;

    public ViewModelData<QueryEnterGameBeginTimeResponse.SessionInfoResponse> mSession = new ViewModelData<>();
    public ViewModelData<WalletBean> mWallet = new ViewModelData<>();

    public ViewModelData<Boolean> networkDisplayModeSwitch = new ViewModelData<>();
    public ViewModelData<Integer> networkDisplayMode = new ViewModelData<>();
    public ViewModelData<Integer> networkDisplayModeFlag = new ViewModelData<>();
    /**
     * Whether the engine offers super resolution; the settings panel shows its switch only then.
     */
    public ViewModelData<Boolean> mSuperResolution = new ViewModelData<>(false);

    public ViewModelData<String> nodeName = new ViewModelData<>();
    public ViewModelData<String> userId = new ViewModelData<>();

    public ViewModelData<Boolean> bLoading = new ViewModelData<>(false);
    public ViewModelData<DialogGoodsData> mGoodsData = new ViewModelData<>();
    public ViewModelData<HttpErrorBean> mHttpErrorBean = new ViewModelData<>();

    /**
     * Main-looper handler, so the poll chain and the LiveData-style sets it triggers start on the
     * main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean bQueryingSession = false;
    private final Runnable mQuerySessionRunnable = new Runnable() {
        @Override
        public void run() {
            querySession();
            // The next run is posted only after querySession returns, so one post from
            // startQuerySession keeps the cycle going until removeCallbacks breaks it.
            mHandler.postDelayed(this, SessionQueryPeriod);
        }
    };

    @Override
    protected void onInit() {
        networkDisplayModeSwitch.set(LocalDataSource.getInstance().getNetworkDisplayModeSwitch());
        networkDisplayMode.set(LocalDataSource.getInstance().getNetworkDisplayMode());
        networkDisplayModeFlag.set(LocalDataSource.getInstance().getNetworkDisplayModeFlag());
        nodeName.set(AppDataSource.getInstance().getNodeName());
        if (!AppDataSource.getInstance().isServerUserEmpty()) {
            // Skipped without a server user, leaving userId and mWallet unset.
            userId.set(String.format(mContext.getResources().getString(R.string.user_id),
                    AppDataSource.getInstance().getServerUser().getUniqueIdTrim()));
            mWallet.set(AppDataSource.getInstance().getServerUser().getWalletData());
        }
    }

    /**
     * Starts asking for the session (at once, then every SessionQueryPeriod); a second call while
     * running does nothing.
     */
    public void startQuerySession() {
        // Handler can hold the same runnable twice, so a second post would double the poll rate.
        if (bQueryingSession) return;
        bQueryingSession = true;
        mHandler.post(mQuerySessionRunnable);
    }

    public void stopQuerySession() {
        // Flag cleared here so a later startQuerySession may post again.
        bQueryingSession = false;
        mHandler.removeCallbacks(mQuerySessionRunnable);
    }

    private void querySession() {
        // Not ready: nothing is sent this round, but the runnable still reschedules, so polling
        // resumes by itself.
        if (!RemoteDataSource.isReady()) return;

        RetrofitFactory.Subscribe(RemoteDataSource.getService().queryEnterGameBeginTime(), new RetrofitObserver<QueryEnterGameBeginTimeResponse>() {
            @Override
            protected void onSuccess(QueryEnterGameBeginTimeResponse response) {
                // No data: session and wallet keep their last values and the wallet is not read.
                if (response.getData() == null) return;
                mSession.set(response.getData());
                // The session answer is when the server has taken the played minutes off the
                // wallet, so the wallet is read after it.
                queryWallet();
            }

            @Override
            protected void onFail(HttpErrorBean e) {
                onPollFail(e);
            }
        });
    }

    /**
     * A failed poll is only logged (the next one retries), unless the server says the user must
     * sign in again.
     */
    private void onPollFail(HttpErrorBean e) {
        // Only a forced logout reaches the screen, through mHttpErrorBean; every other poll error
        // stays in the log.
        if (e.bForceLogout()) {
            mHttpErrorBean.set(e);
        } else {
            Log.e("GameViewModel", "session poll failed: " + e.getCode() + " " + e.getMsg());
        }
    }

    private void queryWallet() {
        if (!RemoteDataSource.isReady()) return;

        RetrofitFactory.Subscribe(RemoteDataSource.getService().queryWallet(), new RetrofitObserver<QueryWalletResponse>() {
            @Override
            protected void onSuccess(QueryWalletResponse response) {
                // The user may have logged out while the request was in flight.
                if (AppDataSource.getInstance().isServerUserEmpty() || response.getData() == null) return;
                // Kept on the server user too, so onInit of a later game screen starts from this
                // wallet.
                AppDataSource.getInstance().getServerUser().setWalletData(response.getData());
                mWallet.set(response.getData());
            }

            @Override
            protected void onFail(HttpErrorBean e) {
                onPollFail(e);
            }
        });
    }

    /**
     * Loads the shop for the purchase dialog; a second call while one is loading is ignored.
     */
    public void queryGoods() {
        if (!RemoteDataSource.isReady()) return;
        // bLoading doubles as the lock; onFinally clears it for success and failure alike.
        if (!bLoading.setDifferent(true)) return;

        RetrofitFactory.Subscribe(RemoteDataSource.getService().queryGoods(), new RetrofitObserver<QueryGoodsResponse>() {
            @Override
            protected void onSuccess(QueryGoodsResponse response) {
                QueryGoodsResponse.QueryGoodsData queryGoodsData = response.getData();
                if (queryGoodsData == null) {
                    // This observer's own onFail is called, so an empty answer reaches the user
                    // the same way as a failed request.
                    onFail(new HttpErrorBean(mContext.getString(R.string.dialogTips_content_http_null_data)));
                    return;
                }
                AppDataSource.getInstance().setGoodsMd5(queryGoodsData.getDataMd5());

                // Same order as on the Enter screen: category 1 first, then category 0.
                ArrayList<ArrayList<GoodsBean>> menu = new ArrayList<>();
                // Products with a category other than 0 or 1 appear in neither tab.
                menu.add(new ListWrapper<>(queryGoodsData.getProducts()).filter(p -> p.getCategory() == 1).toArrayList());
                menu.add(new ListWrapper<>(queryGoodsData.getProducts()).filter(p -> p.getCategory() == 0).toArrayList());
                mGoodsData.set(new DialogGoodsData(menu, queryGoodsData.getMonthCardExpireDay()));
            }

            @Override
            protected void onFail(HttpErrorBean e) {
                // Shop errors are always shown, unlike poll errors.
                mHttpErrorBean.set(e);
            }

            @Override
            protected void onFinally() {
                bLoading.set(false);
            }
        });
    }

    /**
     * index is the position in the quality group (0 best); it is kept and sent to the engine.
     */
    public void onCheckedChangedQuality(int index) {
        // A negative index (no choice checked) is neither stored nor sent.
        if (index < 0) return;
        LocalDataSource.getInstance().setQuality(index);
        ICloudSdk sdk = currentSdk();
        // Without a current engine the choice is only stored.
        if (sdk != null) sdk.setQuality(index);
    }

    /**
     * index is the fps gear (0 = 30, 1 = 60); it is kept and the frame rate sent to the engine.
     */
    public void onCheckedChangedFps(int index) {
        if (index < 0) return;
        // Stored first because the frame rate sent is read back from LocalDataSource by getFps.
        LocalDataSource.getInstance().setFpsGear(index);
        ICloudSdk sdk = currentSdk();
        if (sdk != null) sdk.setFps(LocalDataSource.getInstance().getFps());
    }

    public void onClickBtnDownload() {
        KrImp.getInstance().openURL(ConfigDataSource.getRemoteConfig().PackageUrlAndroid);
    }

    private ICloudSdk currentSdk() {
        return KRCloudSdk.getInstance(MyApplication.Instance).getCurrentImpl();
    }

    @Override
    protected void onCleared() {
        // Removes the runnable from the main-looper queue, which would otherwise keep this view
        // model reachable and polling.
        stopQuerySession();
    }
}
