/*
 * Finds and picks the server nodes for a start-game attempt. getNode asks the cloud SDK for its
 * node list and sends each node's id and ping to the backend for scoring. It sorts the scored
 * nodes by ping, then either shows a picker dialog or takes the whole list, depending on a local
 * setting. The chosen resource entries and the first node's waiting times go into the shared
 * Package before SelectPay continues. Any failure posts an HttpErrorBean to the view model and
 * clears the loading flag, leaving the enter state unchanged.
 */
package com.norvovex.zennorio.module.main.enter.enter.tool;

import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.bean.ResourceNodeData;
import com.norvovex.zennorio.define.bean.ServerUserBean;
import com.norvovex.zennorio.module.dialog.customDialog.nodelist.NodeListDialog;
import com.norvovex.zennorio.module.main.enter.enter.EnterState;
import com.norvovex.zennorio.module.main.enter.enter.packet.Package;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.response.CommonRegionResponse;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.norvovex.zennorio.sdk.base.ICloudSdk;
import com.norvovex.zennorio.sdk.base.KRStartGameEntity;
import com.norvovex.zennorio.sdk.base.NodeBean;
import com.norvovex.zennorio.utils.ListWrapper;
import com.norvovex.zennorio.utils.NullChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreGameNodeTool implements IReset {

    private final Package pkg;
    private final EnterState enterState;

    /**
     * The next step after a node is chosen. It shares this tool's Package and state machine.
     */
    private final SelectPay selectPay;

    public MoreGameNodeTool(Package enterPackage, EnterState enterState) {
        this.pkg = enterPackage;
        this.enterState = enterState;
        this.selectPay = new SelectPay(enterPackage, enterState);
    }

    public void getNode() {
        getPlatformNodeList();
    }

    /**
     * 获取Node
     * <p>
     * 请求成功-向服务器请求节点评分
     * 请求失败-显示错误并结束加载
     */
    private void getPlatformNodeList() {
        // Loading stays on across both async calls and is cleared by whichever callback ends the
        // chain.
        pkg.enterViewModel.bLoading.set(true);

        KRStartGameEntity entity = new KRStartGameEntity();
        ServerUserBean serverUserBean = AppDataSource.getInstance().getServerUser();
        // Without a server user or token, the entity is sent with ak, sk and token left unset.
        if (serverUserBean != null && serverUserBean.hsstsToken != null) {
            entity.ak = serverUserBean.hsstsToken.ak;
            entity.sk = serverUserBean.hsstsToken.sk;
            entity.token = serverUserBean.hsstsToken.token;
        }

        KRCloudSdk.getInstance(MyApplication.Instance).getNodeList(entity, new ICloudSdk.GetNodeListCallback() {
            @Override
            public void onSuccess(List<NodeBean> nodeBeans) {
                if (NullChecker.isEmpty(nodeBeans)) {
                    pkg.enterViewModel.mHttpErrorBean.set(new HttpErrorBean(MyApplication.Instance.getString(R.string.error_node_list_new_empty)));
                    pkg.enterViewModel.bLoading.set(false);
                    return;
                }

                getNetNode(nodeBeans);
            }

            @Override
            public void onFail(int code, String msg) {
                pkg.enterViewModel.mHttpErrorBean.set(new HttpErrorBean(MyApplication.Instance.getString(R.string.error_node_provider_error)));
                pkg.enterViewModel.bLoading.set(false);
            }
        });
    }

    private void getNetNode(List<NodeBean> lists) {
        // Each SDK NodeBean becomes a ResourceNodeData of its node id and ping result, which forms
        // the scoring request.
        RetrofitFactory.Subscribe(RemoteDataSource.getService().getRegionToScore(new ListWrapper<>(lists).map(item -> new ResourceNodeData(item.getNodeId(), item.getPingResult()))), new RetrofitObserver<CommonRegionResponse>() {
            @Override
            protected void onSuccess(final CommonRegionResponse response) {
                if (NullChecker.isEmpty(response.getData())) {
                    // An empty scored list is routed through onFail, so the error and the loading
                    // reset happen in one place.
                    onFail(new HttpErrorBean(MyApplication.Instance.getString(R.string.error_node_list_new_empty)));
                    return;
                }
                pkg.enterViewModel.bLoading.set(false);
                // 根据延迟排序
                Collections.sort(response.getData(), (lhs, rhs) -> (lhs).getPingResult() - (rhs).getPingResult());

                // The list is now ascending by ping. For pings 80 and 30, the comparator gives 50,
                // which is greater than 0, so the 30 node comes first and index 0 holds the lowest
                // ping.
                switchNode(response.getData());

            }

            @Override
            protected void onFail(HttpErrorBean httpErrorBean) {
                pkg.enterViewModel.mHttpErrorBean.set(httpErrorBean);
                pkg.enterViewModel.bLoading.set(false);
            }
        });
    }


    /**
     * @param recommendNodes 服务器返回的优化过的列表
     */
    private void switchNode(List<com.norvovex.zennorio.define.bean.NodeBean> recommendNodes) {
        // Stops silently when the activity is unusable. Loading was already cleared, so nothing is
        // left showing.
        if (NullChecker.isIllegalContext(pkg.enterFragment.getActivity())) {
            return;
        }

        //未使用服务器推荐节点时弹出节点列表供选择
        if (!LocalDataSource.getInstance().isbUseRecommendNode()) {
            NodeListDialog.Show(pkg.enterFragment.getActivity().getSupportFragmentManager(),
                    ConfigDataSource.getRemoteConfig().AutoSelectNodeTime,
                    recommendNodes, position -> {
                        // Only the tapped node is passed on, wrapped in a one-element list so
                        // selectNode handles both paths alike.
                        List<com.norvovex.zennorio.define.bean.NodeBean> realRecommendNodes = new ArrayList<>();
                        realRecommendNodes.add(recommendNodes.get(position));
                        selectNode(realRecommendNodes);
                    }, dialog -> {
                    });
        } else {
            selectNode(recommendNodes);
        }
    }

    public void selectNode(List<com.norvovex.zennorio.define.bean.NodeBean> recommendNodes) {
        if (NullChecker.isEmpty(recommendNodes)) return;
        List<ResourceNodeData> data = new ArrayList<>();
        for (com.norvovex.zennorio.define.bean.NodeBean recommendNode : recommendNodes) {
            // Nodes with no resource entries are skipped. If every node is empty, data stays empty
            // and the flow still continues.
            if (NullChecker.isEmpty(recommendNode.nodeList)) continue;
            data.addAll(recommendNode.nodeList);
        }

        //将排队信息缓存
        pkg.fastWaitingTime = recommendNodes.get(0).getFastWaiting();
        // Both waiting times come from element 0: the lowest-ping node, or the single node picked
        // in the dialog.
        pkg.slowWaitingTime = recommendNodes.get(0).getSlowWaiting();
        pkg.resourceNodeData = data;

        // Hands off to SelectPay. This tool never changes the enter state itself.
        selectPay.enterServer();
    }

    /**
     * Nothing to clear here: the data this tool produces lives in the Package, which resets
     * itself.
     */
    @Override
    public void resetState() {

    }
}
