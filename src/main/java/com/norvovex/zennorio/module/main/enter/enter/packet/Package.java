/*
 * Holds what one enter-game attempt shares: the fragment and view model the tools report to, the
 * node and queue data they fill in, and cleanup actions. resetState runs and drops the registered
 * actions and restores every data field to its starting value. It runs both on an explicit reset
 * and when the fragment is destroyed.
 */
package com.norvovex.zennorio.module.main.enter.enter.packet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.norvovex.zennorio.define.bean.ResourceNodeData;
import com.norvovex.zennorio.module.main.enter.EnterFragment;
import com.norvovex.zennorio.module.main.enter.EnterViewModel;
import com.norvovex.zennorio.module.main.enter.enter.tool.IReset;
import com.norvovex.zennorio.utils.NullChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护进入游戏流程过程中所需的其它状态与资源
 */
public class Package implements IReset {
    public final EnterFragment enterFragment;
    public final EnterViewModel enterViewModel;

    public int fastWaitingTime = 0; //超快排队时间
    public int slowWaitingTime = 0; //超慢排队时间
    public int payType = -1;

    public String nodeId;
    public List<ResourceNodeData> resourceNodeData;
    public int queueType = -1;

    private final List<Runnable> onDestroyActions = new ArrayList<>();


    public Package(EnterFragment enterFragment, EnterViewModel enterViewModel) {
        this.enterFragment = enterFragment;
        this.enterViewModel = enterViewModel;

        // enterFragment must be non-null. The observer makes pending actions run on ON_DESTROY
        // even when no flow reset happens.
        enterFragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                resetState();
            }
        });
    }

    public void addDestroyAction(Runnable action) {
        // Duplicates are judged by equals, so the same Runnable instance registered twice still
        // runs once.
        if (onDestroyActions.contains(action)) return;
        onDestroyActions.add(action);
    }

    @Override
    public void resetState() {
        if (!NullChecker.isEmpty(onDestroyActions)) {
            for (Runnable action : onDestroyActions) {
                action.run();
            }
            // The list is cleared after running, so a later reset does not repeat the same
            // actions.
            onDestroyActions.clear();
        }
        //数据重置
        fastWaitingTime = 0;
        slowWaitingTime = 0;
        nodeId = null;
        resourceNodeData = null;
        payType = -1;
        queueType = -1;
    }
}
