/*
 * Builds a start-game request from device metrics, local stream settings and a formatted command
 * line, sends it, and routes the reply into the entry state machine. enterServerOrQueue() reads
 * resolution and dpi from the activity's window manager and passes them on. enterServerOrEnqueue()
 * records a pay type in AppDataSource and raises the view model's loading flag around the call.
 * Replies with code 200 store the platform bean and move to InvokeGame, and code 4000 moves to
 * Queue. Any other code, and transport failures, publish an error, call resetState and return the
 * flow to Default.
 */
package com.norvovex.zennorio.module.main.enter.enter.tool;

import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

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
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.request.StartGameBody;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.StartGameResponse;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.norvovex.zennorio.utils.DeviceUtils;
import com.norvovex.zennorio.utils.NullChecker;

import io.reactivex.Observable;

public class StartGameTool implements IReset {

    protected final Package aPackage;
    protected final EnterState enterState;

    public StartGameTool(Package aPackage, EnterState enterState) {
        this.aPackage = aPackage;
        this.enterState = enterState;
    }

    public void enterServerOrQueue() {
        // Window metrics need a live activity, so without one no request is made.
        if (NullChecker.isIllegalContext(this.aPackage.enterFragment.getActivity())) {
            return;
        }
        WindowManager manager = this.aPackage.enterFragment.getActivity().getWindowManager();
        this.enterServerOrEnqueue(DeviceUtils.getDeviceResolution(manager), DeviceUtils.getDeviceDpi(manager));
    }

    protected void enterServerOrEnqueue(String resolution, int dpi) {
        Log.i("knight", "命令行格式: " + ConfigDataSource.getRemoteConfig().CmdLine);
        String cmdLine = ConfigDataSource.getRemoteConfig().CmdLine;
        String cmd = null;
        // CmdLine is a format template filled with platform label, fps, dpi, resolution and device
        // model, plus a sixth argument 0 when it contains -IsWeb=. Its placeholders must not need
        // more arguments, or arguments of other types, or String.format throws.
        if (cmdLine.contains("-IsWeb=")) {
            cmd = String.format(cmdLine, "Android", LocalDataSource.getInstance().getFps(), dpi, resolution, Build.MODEL, 0);
        } else {
            cmd = String.format(cmdLine, "Android", LocalDataSource.getInstance().getFps(), dpi, resolution, Build.MODEL);

        }
        // The channel id is appended after formatting, so it never passes through the template.
        String fullCmdLine = cmd + " -ChannelId=" + KrImp.getInstance().getChannelInfo().getChannelId();
        StartGameBody.WLResourceData data = new StartGameBody.WLResourceData(resolution, KRCloudSdk.getInstance(MyApplication.Instance).getMediaCodecType(), LocalDataSource.getInstance().getBitRate(), LocalDataSource.getInstance().getFps(), "2.8.2", KRCloudSdk.getInstance(MyApplication.Instance).getBizData(), fullCmdLine);
        Log.i("knight", "进入游戏，cmdline: " + fullCmdLine);
        // If the remote service is not ready, the method returns before the request, the pay-type
        // update and the loading flag.
        if (!RemoteDataSource.isReady()) {
            return;
        }
        // The body carries the nodeId and payType already chosen for this Package.
        Observable<StartGameResponse> observable = RemoteDataSource.getService().startGame(new StartGameBody(1, this.aPackage.nodeId, data, this.aPackage.payType));
        // The recorded pay type prefers an active experience card (4), then an active time card
        // (3), else the Package value. The request built above still sends the Package value.
        if (AppDataSource.getInstance().getServerUser().getWalletData().getExperienceCardInfo() != null && AppDataSource.getInstance().getServerUser().getWalletData().getExperienceCardInfo().isOn()) {
            AppDataSource.getInstance().setPayType(4);
        } else if (AppDataSource.getInstance().getServerUser().getWalletData().getTimeCardInfo().isOn()) {
            AppDataSource.getInstance().setPayType(3);
        } else {
            AppDataSource.getInstance().setPayType(this.aPackage.payType);
        }
        // Cleared in onFinally, after either outcome reported by the observer.
        this.aPackage.enterViewModel.bLoading.set(true);
        RetrofitFactory.Subscribe(observable, new RetrofitObserver<StartGameResponse>() {
            protected void onSuccess(StartGameResponse response) {
                PlatformStartGameBean data = response.getData();
                // On 200 the bean is marked with provider type 1 and a dispatch result built from
                // sdkMsg, then stored before moving to InvokeGame so the next state can read it.
                // Unknown codes reuse onFail with the response's code and message.
                switch (data.getCode()) {
                    case 200:
                        data.providerType = 1;
                        data.dispatchResult = new PlatformStartGameBean.DispatchResult(data.sdkMsg, "", "");
                        AppDataSource.getInstance().setPlatformStartGameBean(data);
                        StartGameTool.this.enterState.processEnterGame(EEnterGameState.InvokeGame);
                        break;
                    case 4000:
                        StartGameTool.this.enterState.processEnterGame(EEnterGameState.Queue);
                        break;
                    default:
                        onFail(new HttpErrorBean(data.getCode(), data.getMsg()));
                }

            }

            protected void onFail(HttpErrorBean bean) {
                StartGameTool.this.aPackage.enterViewModel.mHttpErrorBean.set(bean);
                // The reset hook runs before the state returns to Default.
                StartGameTool.this.resetState();
                StartGameTool.this.enterState.changeEnterGameState(EEnterGameState.Default);
            }

            protected void onFinally() {
                StartGameTool.this.aPackage.enterViewModel.bLoading.set(false);
            }
        });
    }

    public void resetState() {
    }
}
