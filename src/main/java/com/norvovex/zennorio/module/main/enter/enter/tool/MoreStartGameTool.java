/*
 * Builds the launch command line and start-game request for a multi-game start and sends it to the
 * backend. The remotely configured template is filled with platform, fps, the given type and
 * address and the device model, then the channel id is appended. That string is wrapped with
 * codec, bit rate and SDK data, alongside the Package's resource nodes and pay type. A 0 response
 * stores the start data and moves to InvokeGame, and 1712 moves to Queue. Any other result reports
 * the error, resets the tool and sets Default.
 */
package com.norvovex.zennorio.module.main.enter.enter.tool;

import android.os.Build;
import android.util.Log;

import com.kr.android.core.api.KrImp;
import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.bean.PlatformStartGameBean;
import com.norvovex.zennorio.module.main.enter.EEnterGameState;
import com.norvovex.zennorio.module.main.enter.enter.EnterState;
import com.norvovex.zennorio.module.main.enter.enter.packet.Package;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserverOriginal;
import com.norvovex.zennorio.retrofit.request.CommonStartGameBody;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.StartGameResponse;
import com.norvovex.zennorio.sdk.KRCloudSdk;

import io.reactivex.Observable;

public class MoreStartGameTool extends StartGameTool {
    public MoreStartGameTool(Package enterPackage, EnterState enterState) {
        super(enterPackage, enterState);
    }


    /**
     * 拼接启动命令行并请求开始游戏, 成功后跳转游戏, 返回1712时进入排队
     */
    @Override
    protected void enterServerOrEnqueue (String address, int type) {
        Log.i("knight", "命令行格式: " + ConfigDataSource.getRemoteConfig().CmdLine);
        String cmdline;
        // A template containing -IsWeb= gets an extra trailing 0. String.format ignores surplus
        // arguments but throws MissingFormatArgumentException when the template needs more values
        // than it is given.
        if (ConfigDataSource.getRemoteConfig().CmdLine.contains("-IsWeb=")) {
            cmdline =
                    String.format(ConfigDataSource.getRemoteConfig().CmdLine,
                            "Android",
                            LocalDataSource.getInstance().getFps(),
                            type,
                            address,
                            Build.MODEL,
                            0
                    );
        } else {
            cmdline =
                    String.format(ConfigDataSource.getRemoteConfig().CmdLine,
                            "Android",
                            LocalDataSource.getInstance().getFps(),
                            type,
                            address,
                            Build.MODEL
                    );
        }
        // This same final string goes into the request and, on success, into
        // dispatchResult.startAppParam.
        final String finalCmdLine = cmdline + " -ChannelId=" + KrImp.getInstance().getChannelInfo().getChannelId();
        CommonStartGameBody.WlResourceData wlResourceData =
                new CommonStartGameBody.WlResourceData(
                        address,
                        KRCloudSdk.getInstance(MyApplication.Instance).getMediaCodecType(),
                        LocalDataSource.getInstance().getBitRate(),
                        LocalDataSource.getInstance().getFps(),
                        "2.8.2",
                        KRCloudSdk.getInstance(MyApplication.Instance).getBizData(),
                        finalCmdLine
                );
        Log.i("knight", "进入游戏，cmdline: " + finalCmdLine);
        CommonStartGameBody.ResourceData requestWrapData = new CommonStartGameBody.ResourceData(wlResourceData);
        // Returns before loading is shown or any state changes, so no request is made and the flow
        // stays where it is.
        if (!RemoteDataSource.isReady()) {
            return;
        }
        // The body reads aPackage.resourceNodeData and payType as they stand at this moment.
        final Observable<StartGameResponse> commonStartGame = RemoteDataSource.getService()
                .commonStartGame(new CommonStartGameBody(aPackage.resourceNodeData, requestWrapData, aPackage.payType));

        //当前有体验卡或时长卡时, 付费类型按卡类型设置
        if (AppDataSource.getInstance().getServerUser().getWalletData().getExperienceCardInfo() != null
                && AppDataSource.getInstance().getServerUser().getWalletData().getExperienceCardInfo().isOn()) {
            AppDataSource.getInstance().setPayType(4);
        } else if (AppDataSource.getInstance().getServerUser().getWalletData().getTimeCardInfo().isOn()) {
            AppDataSource.getInstance().setPayType(3);
        } else {
            AppDataSource.getInstance().setPayType(aPackage.payType);
        }

        aPackage.enterViewModel.bLoading.set(true);
        RetrofitFactory.Subscribe(commonStartGame,
                new RetrofitObserverOriginal<StartGameResponse>() {
                    @Override
                    protected void onSuccess(StartGameResponse response) {
                        final PlatformStartGameBean startGameData;
                        switch (response.getCode()) {
                            case 0:
                                startGameData = response.getData();
                                // A 0 code without data is treated as a failure.
                                if (startGameData == null) {
                                    onFail(new HttpErrorBean(response.getCode(), response.getMsg()));
                                    break;
                                }
                                if (startGameData.dispatchResult != null) {
                                    // Overwrites startAppParam in the returned dispatch result
                                    // with the command line built here.
                                    startGameData.dispatchResult.startAppParam = finalCmdLine;
                                }
                                AppDataSource.getInstance().setNodeName(startGameData.regionName);
                                AppDataSource.getInstance().setPlatformStartGameBean(startGameData);
                                // The check accepts InvokeGame from EnterServer or Queue.
                                // doEnterGame then sets bInvokeGame and moves on to Done.
                                enterState.processEnterGame(EEnterGameState.InvokeGame);
                                break;
                            default: //其它错误
                                onFail(new HttpErrorBean(response.getCode(), response.getMsg()));
                                break;
                            // Though listed after default, 1712 matches its own label.
                            case 1712: //排队中
                                // Queue is accepted only if it is next() of the current state.
                                // Either way, doEnterGame then runs for whatever state results.
                                enterState.processEnterGame(EEnterGameState.Queue);
                                break;
                        }
                    }

                    @Override
                    protected void onFail(HttpErrorBean httpErrorBean) {
                        aPackage.enterViewModel.mHttpErrorBean.set(httpErrorBean);
                        // Default is always accepted, but only the state moves. The next
                        // processEnterGame call resets all tools and restarts from SwitchNode.
                        resetState();
                        enterState.changeEnterGameState(EEnterGameState.Default);
                    }

                    @Override
                    protected void onFinally() {
                        // Clears the loading flag set just before Subscribe.
                        aPackage.enterViewModel.bLoading.set(false);
                    }
                });
    }
}
