/*
 * Runs the enter screen: the view binds to the public ViewModelData fields, and the click handlers
 * and network callbacks below fill them in. On resume, a timer starts polling server messages and
 * the wallet is queried; onCleared stops the timer. Each fetched message is saved, acknowledged
 * and then popped by processServerMessage. Reward or payment messages set reward and call
 * queryWallet, whose success rewrites the wallet and calls updateLeftTime. Entering the game
 * passes checkNetwork (Wi-Fi only) and then checkLeftTime before enterGame is set, while the shop
 * buttons share queryGoods, which bLoading guards.
 */
package com.norvovex.zennorio.module.main.enter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;

import com.kr.android.core.api.KrImp;
import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;
import com.norvovex.zennorio.architecture.viewModel.ViewModelData;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.bean.GoodsBean;
import com.norvovex.zennorio.define.bean.PayResultBean;
import com.norvovex.zennorio.define.bean.RewardBean;
import com.norvovex.zennorio.define.bean.ServerMessageBean;
import com.norvovex.zennorio.define.bean.WalletBean;
import com.norvovex.zennorio.module.dialog.customDialog.purchase.DialogGoodsData;
import com.norvovex.zennorio.network.ENetworkMode;
import com.norvovex.zennorio.network.NetworkManager;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.response.BaseResponse;
import com.norvovex.zennorio.retrofit.response.FetchMessageResponse;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.QueryGoodsResponse;
import com.norvovex.zennorio.retrofit.response.QueryWalletResponse;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.norvovex.zennorio.sdk.kuroSdk.INoticeRedCallBack;
import com.norvovex.zennorio.sdk.kuroSdk.KuroSdkManager;
import com.norvovex.zennorio.utils.JsonUtils;
import com.norvovex.zennorio.utils.ListWrapper;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EnterViewModel extends BaseViewModel {
    /**
     * Set true when queryGoods starts a request and back to false in its onFinally, so overlapping
     * goods requests are skipped.
     */
    public ViewModelData<Boolean> bLoading = new ViewModelData<>(false);
    public ViewModelData<Boolean> bInvokeGame = new ViewModelData<>(false);
    /**
     * Published by checkNetwork on every enter attempt, including the ones it refuses.
     */
    public ViewModelData<ENetworkMode> netWorkMode = new ViewModelData<>();

    /**
     * Set only in onInit, from the R.string.user_id pattern filled with the trimmed unique id.
     */
    public ViewModelData<String> userId = new ViewModelData<>();

    /**
     * Receives failures from ackServerMessage, queryWallet and queryGoods; failed message fetches
     * are only logged.
     */
    public ViewModelData<HttpErrorBean> mHttpErrorBean = new ViewModelData<>();

    public ViewModelData<String> developingMsg = new ViewModelData<>();

    public ViewModelData<RewardBean> reward = new ViewModelData<>();

    /**
     * Whole minutes as strings, derived from the wallet's seconds in updateLeftTime.
     */
    public ViewModelData<String> leftMinutePay = new ViewModelData<>();

    public ViewModelData<String> leftMinuteFree = new ViewModelData<>();
    /**
     * The time card and experience card are published together so the view can show both.
     */
    public ViewModelData<Pair<WalletBean.TimeCardInfo, WalletBean.ExperienceCardInfo>> leftCardDay = new ViewModelData<>();
    /**
     * Written by checkLeftTime before it decides whether entry is allowed.
     */
    public ViewModelData<ELeftTimeState> leftTimeState = new ViewModelData<>();
    public ViewModelData<Boolean> enterGame = new ViewModelData<>();

    public ViewModelData<Boolean> bExitClicked = new ViewModelData<>();

    public ViewModelData<Boolean> newShopRedClick = new ViewModelData<>();
    public ViewModelData<DialogGoodsData> mGoodsData = new ViewModelData<>();
    public ViewModelData<Boolean> bShowNoticeRed = new ViewModelData<>(false);

    @Override
    protected void onInit() {
        resetState();
        if (!AppDataSource.getInstance().isServerUserEmpty())
            this.userId.set(String.format(mContext.getResources().getString(R.string.user_id), AppDataSource.getInstance().getServerUser().getUniqueIdTrim()));
        updateLeftTime();

        KuroSdkManager.getInstance().initNotice(new INoticeRedCallBack() {
            @Override
            public void onChange(boolean bShow) {
                bShowNoticeRed.set(bShow);
            }

            @Override
            public void onMsg(String msg) {
                // The length passed is the byte count from getBytes in the platform charset, not
                // the string's character count.
                byte[] bytes = msg.getBytes();
                final String key = "OnPostRedDotRefresh";
                KRCloudSdk.getInstance(MyApplication.Instance).sendDataToGameWithKey(key, bytes, bytes.length);
                Log.i("PipeLine", "数据管道发送: Key:" + key + ", Data:" + msg);
            }
        });
    }

    private void updateLeftTime() {
        // With no user or no wallet, the displayed fields keep their previous values.
        if (AppDataSource.getInstance().isServerUserEmpty())
            return;

        WalletBean walletData = AppDataSource.getInstance().getServerUser().getWalletData();
        if (walletData == null)
            return;

        leftMinuteFree.set(Integer.valueOf(TimeUtils.secondToMinute(walletData.getFreeTimeInfo().getLeftSeconds())).toString());
        leftMinutePay.set(Integer.valueOf(TimeUtils.secondToMinute(walletData.getPayTimeInfo().getLeftSeconds())).toString());
        leftCardDay.set(new Pair<>(walletData.getTimeCardInfo(), walletData.getExperienceCardInfo()));
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        fetchServerMessagePeriodically();
        queryWallet();
    }

    @Override
    protected void onCleared() {
        resetState();
    }

    /**
     * Only the message timer is stopped; the observable fields keep their values.
     */
    public void resetState() {
        Log.i("knight logout", "EnterViewModel resetState");
        clearFetchMessageTimer();
    }

    public void onClickEnterGame() {
        Log.i("knight", "EnterViewModel onClickEnterGame");
        if (!checkNetwork()) {
            return;
        }

        onClickEnterGameNetChecked();
    }

    /**
     * Skips the Wi-Fi check and goes straight to the remaining-time check.
     */
    public void onClickEnterGameNetChecked() {
        if (!checkLeftTime())
            return;

        Log.i("knight", "EnterViewModel onClickEnterGame doEnterGame");
        enterGame.set(true);
    }

    private boolean checkNetwork() {
        ENetworkMode networkMode = NetworkManager.getNetworkMode();
        netWorkMode.set(networkMode);
        return networkMode == ENetworkMode.Wifi;
    }

    private boolean checkLeftTime() {
        // No server user means no wallet to check, so entry is refused without setting
        // leftTimeState. A wallet not yet loaded refuses entry the same way, as in updateLeftTime.
        if (AppDataSource.getInstance().isServerUserEmpty())
            return false;

        WalletBean walletData = AppDataSource.getInstance().getServerUser().getWalletData();
        if (walletData == null)
            return false;

        // A negative paid balance wins over every other source, so pay -60 with free 600 gives
        // OwingPayTime and entry is refused.
        if (walletData.getPayTimeInfo().getLeftSeconds() < 0) {
            leftTimeState.set(ELeftTimeState.OwingPayTime);
        } else {
            // Cards are consulted only when both balances are used up. For example, free 0, pay 0
            // and a time card expiring in the future give Enough.
            if (walletData.getFreeTimeInfo().getLeftSeconds() <= 0 && walletData.getPayTimeInfo().getLeftSeconds() <= 0) {
                // The time card is read without a null check; the experience card is null-checked
                // and counts only when isOn is true.
                if (walletData.getTimeCardInfo().getExpireTimeSeconds() > TimeUtils.getCurrentSecond()) {
                    leftTimeState.set(ELeftTimeState.Enough);
                } else if (walletData.getExperienceCardInfo() != null && walletData.getExperienceCardInfo().isOn()) {
                    leftTimeState.set(ELeftTimeState.Enough);
                } else {
                    leftTimeState.set(ELeftTimeState.Lack);
                }
            } else {
                leftTimeState.set(ELeftTimeState.Enough);
            }
        }

        return leftTimeState.get().getValue() == ELeftTimeState.Enough;
    }

    private void clearFetchMessageTimer() {
        if (mFetchMessageTimer == null)
            return;

        mFetchMessageTimer.cancel();
        // Nulling the field lets fetchServerMessagePeriodically create a fresh timer on the next
        // resume.
        mFetchMessageTimer = null;
    }

    private Timer mFetchMessageTimer;

    private void fetchServerMessagePeriodically() {
        // Repeated resumes reuse the running timer instead of stacking another.
        if (mFetchMessageTimer != null)
            return;
        mFetchMessageTimer = new Timer();
        // The first run happens at once (delay 0) and then every FetchMessagePeriod milliseconds
        // on the Timer's own thread.
        mFetchMessageTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A tick is skipped while the remote service is not ready, but the timer keeps
                // running.
                if (!RemoteDataSource.isReady())
                    return;

                RetrofitFactory.Subscribe(RemoteDataSource.getService().fetchMessage(), new RetrofitObserver<FetchMessageResponse>() {
                    @Override
                    protected void onSuccess(FetchMessageResponse response) {
                        List<ServerMessageBean> serverMessageList = response.getData();
                        // A null list is routed to onFail, which only logs it.
                        if (serverMessageList == null) {
                            onFail(new HttpErrorBean(mContext.getString(R.string.dialogTips_content_http_null_data)));
                            return;
                        }
                        // Each message is saved, acknowledged by its seqNo, and then one stored
                        // message is popped, so this batch causes one pop per saved message.
                        for (ServerMessageBean messageBean : serverMessageList) {
                            AppDataSource.getInstance().saveServerMessage(messageBean);
                            ackServerMessage(messageBean.getSeqNo());
                            processServerMessage();
                        }
                    }

                    @Override
                    protected void onFail(HttpErrorBean e) {
                        Log.e("knight", "fetchServerMessagePeriodically fail: " + e);
                    }
                });
            }
        }, 0, ConfigDataSource.getRemoteConfig().FetchMessagePeriod);
    }

    /**
     * A failed acknowledgement is published through mHttpErrorBean, and success needs no handling.
     */
    private void ackServerMessage(int seqNo) {
        if (!RemoteDataSource.isReady())
            return;

        RetrofitFactory.Subscribe(RemoteDataSource.getService().ackMessage(seqNo), new RetrofitObserver<BaseResponse>() {
            @Override
            protected void onFail(HttpErrorBean e) {
                mHttpErrorBean.set(e);
            }

            @Override
            protected void onSuccess(BaseResponse data) {
            }
        });
    }

    public void processServerMessage() {
        // A null pop means nothing is queued; an unmatched dataType consumes the message and drops
        // it.
        ServerMessageBean serverMessageBean = AppDataSource.getInstance().popServerMessage();
        if (serverMessageBean == null)
            return;

        int dataType = serverMessageBean.getDataType();
        switch (dataType) {
            case 2:
            case 3: {
                // Data types 2 and 3 share one path: the payload is parsed directly as a
                // RewardBean.
                RewardBean rewardBean = JsonUtils.fromJson(serverMessageBean.getData(), RewardBean.class);
                reward.set(rewardBean);
                queryWallet();
                break;
            }
            case 4: {
                PayResultBean payResultBean = JsonUtils.fromJson(serverMessageBean.getData(), PayResultBean.class);
                // An unparsable payment payload returns without refreshing the wallet.
                if (payResultBean == null)
                    return;

                int time = payResultBean.getTime();
                int timeType = payResultBean.getTimeType();
                RewardBean rewardBean = null;
                // timeType chooses the constructor slot that receives time, so timeType 2 with
                // time 30 gives RewardBean(0, 30, 0). Any other timeType sets no reward but still
                // queries the wallet.
                switch (timeType) {
                    case 1: {
                        rewardBean = new RewardBean(time, 0, 0);
                        break;
                    }
                    case 2: {
                        rewardBean = new RewardBean(0, time, 0);
                        break;
                    }
                    case 3: {
                        rewardBean = new RewardBean(0, 0, time);
                        break;
                    }
                }
                if (rewardBean != null)
                    reward.set(rewardBean);
                queryWallet();
                break;
            }
        }
    }

    private void queryWallet() {
        if (!RemoteDataSource.isReady())
            return;

        RetrofitFactory.Subscribe(RemoteDataSource.getService().queryWallet(), new RetrofitObserver<QueryWalletResponse>() {
            @Override
            protected void onSuccess(QueryWalletResponse response) {
                // The user can be cleared while the request is in flight; the wallet is written
                // only if the user still exists.
                if (AppDataSource.getInstance().isServerUserEmpty())
                    return;
                AppDataSource.getInstance().getServerUser().setWalletData(response.getData());
                // If the response carries no wallet, updateLeftTime returns at its null check.
                updateLeftTime();
            }

            @Override
            protected void onFail(HttpErrorBean e) {
                mHttpErrorBean.set(e);
            }
        });
    }

    public void queryGoods() {
        if (!RemoteDataSource.isReady())
            return;

        // The request is skipped if setDifferent returns false, and onFinally clears the flag so a
        // later click can retry.
        if (!bLoading.setDifferent(true))
            return;

        RetrofitFactory.Subscribe(RemoteDataSource.getService().queryGoods(), new RetrofitObserver<QueryGoodsResponse>() {
            @Override
            protected void onSuccess(QueryGoodsResponse response) {
                QueryGoodsResponse.QueryGoodsData queryGoodsData = response.getData();
                if (queryGoodsData == null) {
                    onFail(new HttpErrorBean(mContext.getString(R.string.dialogTips_content_http_null_data)));
                    return;
                }
                String dataMd5 = queryGoodsData.getDataMd5();
                // The goods MD5 is stored before the product lists are built.
                AppDataSource.getInstance().setGoodsMd5(dataMd5);

                // The outer list holds category 1 products first and category 0 second; products
                // in any other category are left out.
                ArrayList<ArrayList<GoodsBean>> listLists = new ArrayList<>();
                listLists.add(new ListWrapper<>(queryGoodsData.getProducts()).filter(p -> p.getCategory() == 1).toArrayList());
                listLists.add(new ListWrapper<>(queryGoodsData.getProducts()).filter(p -> p.getCategory() == 0).toArrayList());

                DialogGoodsData dialogGoodsData = new DialogGoodsData(listLists, queryGoodsData.getMonthCardExpireDay());
                mGoodsData.set(dialogGoodsData);
            }

            @Override
            protected void onFail(HttpErrorBean e) {
                mHttpErrorBean.set(e);
            }

            @Override
            protected void onFinally() {
                bLoading.set(false);
            }
        });
    }

    public void onClickBtnNotice(View view) {
        KuroSdkManager.openNotice();
    }

    public void onClickBtnDownload(View view) {
        KrImp.getInstance().openURL(ConfigDataSource.getRemoteConfig().PackageUrlAndroid);
    }

    public void onClickBtnService(View view) {
        KuroSdkManager.openCustomerServiceInApp(true);
    }

    public void onClickBtnScan(View v) {
        // The view's context must be an Activity for this cast. Scanning starts only when
        // isScanQRCode is true, and the result is logged either way.
        final Activity activity = (Activity) v.getContext();
        boolean isScanQRCode = KrImp.getInstance().isScanQRCode();
        if (isScanQRCode) {
            KrImp.getInstance().scanQRCode(activity);
        }

        Log.i("ToolFragment", "isScanQRCode: " + isScanQRCode);
    }

    public void onClickBtnExit() {
        bExitClicked.set(true);
    }

    public void onClickBtnCard() {
        // The card button also records the shop red-dot click; the charge button only queries
        // goods.
        newShopRedClick.set(true);
        queryGoods();
    }

    public void onClickBtnCharge() {
        queryGoods();
    }
}
