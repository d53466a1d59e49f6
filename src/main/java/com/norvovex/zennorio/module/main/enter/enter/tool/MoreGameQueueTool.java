/*
 * Requests the queue result for a multi-game start and reacts to its code. Code 0 stores the
 * dispatch result, provider type and region name, then starts the auto-enter timer. Code 1712 only
 * refreshes the waiting time. Any other code, or a missing payload, reports the error, resets the
 * tool and moves the state back to SwitchNode. The timer helpers and aPackage and enterState are
 * inherited from QueueTool.
 */
package com.norvovex.zennorio.module.main.enter.enter.tool;

import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.bean.PlatformStartGameBean;
import com.norvovex.zennorio.module.main.enter.EEnterGameState;
import com.norvovex.zennorio.module.main.enter.enter.EnterState;
import com.norvovex.zennorio.module.main.enter.enter.packet.Package;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserverOriginal;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.QueueResponse;

public class MoreGameQueueTool extends QueueTool {

    public MoreGameQueueTool(Package enterPackage, EnterState enterState) {
        super(enterPackage, enterState);
    }

    /**
     * 请求排队信息
     * 成功后缓存调度结果和节点名称, 并启动自动进入游戏的Timer
     * 仍在排队时更新等待时间, 失败时回到SwitchNode状态
     */
    @Override
    protected void getNetQueue () {
        RetrofitFactory.Subscribe(RemoteDataSource.getService().commonQueueInfo(),
                new RetrofitObserverOriginal<QueueResponse>() {
                    @Override
                    protected void onSuccess(QueueResponse response) {
                        final QueueResponse.QueueData startGameBean = response.getData();
                        // The payload is checked before the switch, so the 1712 branch can read
                        // getWaitingTime without its own null check.
                        if (startGameBean == null) {
                            clearQueueTimer();
                            onFail(new HttpErrorBean(MyApplication.Instance.getString(R.string.dialogTips_content_http_null_data)));
                            return;
                        }

                        // Case order does not matter in a Java switch: 1712 still matches its own
                        // label, and default handles only codes other than 0 and 1712.
                        switch (response.getCode()) {
                            case 0:
                                // Code 0 stops the queue timer and starts a separate auto-enter
                                // timer with a delay from remote config. No state change happens
                                // here.
                                clearQueueTimer();
                                final PlatformStartGameBean bean = new PlatformStartGameBean();
                                bean.dispatchResult = startGameBean.dispatchResult;
                                bean.providerType = startGameBean.providerType;
                                AppDataSource.getInstance().setNodeName(startGameBean.regionName);
                                AppDataSource.getInstance().setPlatformStartGameBean(bean);
                                startAutoEnterGameAfterQueueTimer(ConfigDataSource.getRemoteConfig().AutoEnterAfterQueueTime);
                                break;
                            default: //其他错误码
                                onFail(new HttpErrorBean(response.getCode(), response.getMsg()));
                                break;
                            case 1712: //仍在排队等待
                                updateQueueWaitingTime(startGameBean.getWaitingTime());
                                break;
                        }
                    }

                    @Override
                    protected void onFail(HttpErrorBean httpErrorBean) {
                        aPackage.enterViewModel.mHttpErrorBean.set(httpErrorBean);
                        // Only the state changes here, and doEnterGame is not called, so the node
                        // step waits for the next processEnterGame call. The check accepts
                        // SwitchNode when the current state is Queue.
                        resetState();
                        enterState.changeEnterGameState(EEnterGameState.SwitchNode);
                    }
                });
    }

}
