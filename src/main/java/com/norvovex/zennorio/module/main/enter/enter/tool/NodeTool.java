/*
 * Finds a node for the game to start on, then hands off to the pay step. The SDK's ping results go
 * first to the server's node list, then into a sorted list, and last into a choice, each step
 * running from the previous one's callback. The loading flag raised at the start is lowered again
 * on each outcome shown below. When it ends, the Package holds the node id and both waiting times,
 * the node name sits in AppDataSource, and SelectPay has been started.
 */
package com.norvovex.zennorio.module.main.enter.enter.tool;

import com.norvovex.zennorio.MyApplication;
import com.norvovex.zennorio.R;
import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.dataSource.ConfigDataSource;
import com.norvovex.zennorio.dataSource.LocalDataSource;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.bean.NodeBean;
import com.norvovex.zennorio.define.bean.ServerNodeBean;
import com.norvovex.zennorio.module.dialog.customDialog.nodelist.NodeListDialog;
import com.norvovex.zennorio.module.main.enter.enter.EnterState;
import com.norvovex.zennorio.module.main.enter.enter.packet.Package;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.NodeListResponse;
import com.norvovex.zennorio.sdk.KRCloudSdk;
import com.norvovex.zennorio.sdk.base.ICloudSdk;
import com.norvovex.zennorio.sdk.base.KRStartGameEntity;
import com.norvovex.zennorio.utils.NullChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SwitchNode step for the single-provider (ObreVo) flow. The cloud SDK pings its nodes, the
 * server's GamePlay/NodeList gives their state and waiting times; the nodes both know are offered
 * in latency order (or the fastest is taken when the recommended node is used), and the chosen
 * node id goes into the Package for the start request.
 */
public class NodeTool implements IReset {

    private final Package pkg;
    private final EnterState enterState;

    /**
     * Built on the same Package and EnterState, so it works on the node id and waiting times that
     * selectNode writes.
     */
    private final SelectPay selectPay;

    public NodeTool(Package enterPackage, EnterState enterState) {
        this.pkg = enterPackage;
        this.enterState = enterState;
        this.selectPay = new SelectPay(enterPackage, enterState);
    }

    /**
     * Public entry point; it starts the chain of SDK ping, server list and choice.
     */
    public void getNode() {
        getPlatformNodeList();
    }

    /**
     * 获取SDK节点测速结果
     * <p>
     * 成功-向服务器请求节点列表
     * 失败-显示错误并结束加载
     */
    private void getPlatformNodeList() {
        pkg.enterViewModel.bLoading.set(true);

        KRCloudSdk.getInstance(MyApplication.Instance).getNodeList(new KRStartGameEntity(), new ICloudSdk.GetNodeListCallback() {
            @Override
            public void onSuccess(List<com.norvovex.zennorio.sdk.base.NodeBean> nodeBeans) {
                // An empty ping result ends the flow with the same message as an empty merge
                // below.
                if (NullChecker.isEmpty(nodeBeans)) {
                    pkg.enterViewModel.mHttpErrorBean.set(new HttpErrorBean(MyApplication.Instance.getString(R.string.error_node_list_new_empty)));
                    pkg.enterViewModel.bLoading.set(false);
                    return;
                }

                getNetNode(nodeBeans);
            }

            @Override
            public void onFail(int code, String msg) {
                // The SDK's code and msg are dropped, and the user sees only a generic provider
                // error.
                pkg.enterViewModel.mHttpErrorBean.set(new HttpErrorBean(MyApplication.Instance.getString(R.string.error_node_provider_error)));
                pkg.enterViewModel.bLoading.set(false);
            }
        });
    }

    /**
     * 向服务器请求节点列表, 与SDK测速结果按节点id合并
     */
    private void getNetNode(List<com.norvovex.zennorio.sdk.base.NodeBean> sdkNodes) {
        // With no remote service the flow stops quietly: the loading flag is lowered but no error
        // is set.
        if (!RemoteDataSource.isReady()) {
            pkg.enterViewModel.bLoading.set(false);
            return;
        }
        RetrofitFactory.Subscribe(RemoteDataSource.getService().getNodeList(), new RetrofitObserver<NodeListResponse>() {
            @Override
            protected void onSuccess(NodeListResponse response) {
                // Only nodes the SDK could ping are offered; the server decides their state and
                // waiting times.
                Map<String, com.norvovex.zennorio.sdk.base.NodeBean> pings = new HashMap<>();
                for (com.norvovex.zennorio.sdk.base.NodeBean sdkNode : sdkNodes) {
                    // If two SDK entries share a node id, the later one overwrites the earlier.
                    pings.put(sdkNode.getNodeId(), sdkNode);
                }
                List<NodeBean> nodes = new ArrayList<>();
                if (response.getData() != null) {
                    for (ServerNodeBean serverNode : response.getData()) {
                        com.norvovex.zennorio.sdk.base.NodeBean ping = pings.get(serverNode.getNodeId());
                        // Server nodes the SDK did not ping are skipped. For example, if the
                        // server lists A, B and C and only A and C were pinged, only A and C are
                        // offered.
                        if (ping == null) continue;
                        nodes.add(new NodeBean(serverNode.getNodeId(), serverNode.getNodeName(), ping.getPingResult(),
                                ping.getProvider(), serverNode.getState(), serverNode.getFastWaiting(), serverNode.getSlowWaiting()));
                    }
                }
                if (nodes.isEmpty()) {
                    // Going through onFail shows the empty-list message and lowers the loading
                    // flag in one place.
                    onFail(new HttpErrorBean(MyApplication.Instance.getString(R.string.error_node_list_new_empty)));
                    return;
                }
                // Loading ends before sorting and choosing, so the list dialog or the next step
                // starts with no spinner left.
                pkg.enterViewModel.bLoading.set(false);
                // 根据延迟排序
                Collections.sort(nodes, (lhs, rhs) -> lhs.getPingResult() - rhs.getPingResult());

                // The list arrives sorted by rising ping. For example, pings of 40 and 25 compare
                // as 40 - 25 = 15, which is positive, so the 25 ms node comes first.
                switchNode(nodes);
            }

            @Override
            protected void onFail(HttpErrorBean httpErrorBean) {
                pkg.enterViewModel.mHttpErrorBean.set(httpErrorBean);
                pkg.enterViewModel.bLoading.set(false);
            }
        });
    }

    /**
     * 未使用推荐节点时弹出节点列表供选择(倒计时结束自动选择), 否则使用延迟最低的节点
     */
    private void switchNode(List<NodeBean> nodes) {
        // If the fragment has lost its activity, the flow stops here; loading was already lowered,
        // so nothing keeps spinning.
        if (NullChecker.isIllegalContext(pkg.enterFragment.getActivity())) {
            return;
        }

        if (!LocalDataSource.getInstance().isbUseRecommendNode()) {
            // The position the dialog returns indexes this same sorted list, and the dismiss
            // callback does nothing.
            NodeListDialog.Show(pkg.enterFragment.getActivity().getSupportFragmentManager(),
                    ConfigDataSource.getRemoteConfig().AutoSelectNodeTime,
                    nodes, position -> selectNode(nodes.get(position)), dialog -> {
                    });
        } else {
            // Empty lists were turned away before this point, so index 0 exists and is the
            // lowest-ping node.
            selectNode(nodes.get(0));
        }
    }

    public void selectNode(NodeBean node) {
        // Public, so a node can also be chosen from outside this flow; its fields are copied into
        // the shared Package.
        pkg.nodeId = node.getNodeId();
        //将排队信息缓存
        pkg.fastWaitingTime = node.getFastWaiting();
        // QueueTool uses fastWaitingTime for the Pay queue and slowWaitingTime otherwise as its
        // first wait estimate.
        pkg.slowWaitingTime = node.getSlowWaiting();
        // GameViewModel reads this name back into nodeName when it initialises.
        AppDataSource.getInstance().setNodeName(node.getNodeName());

        // Called only after the Package fields above are set, so the pay step works with the
        // chosen node.
        selectPay.enterServer();
    }

    @Override
    public void resetState() {

    }
}
