/*
 * Drives the multi-game enter flow. doEnterGame hands each state to one tool: node, start-game or
 * queue. The tools report back through processEnterGame or changeEnterGameState. All three tools
 * and the Package are registered as IReset, so both a new attempt and a finished one begin from
 * cleared state.
 */
package com.norvovex.zennorio.module.main.enter.enter;

import android.util.Log;

import com.norvovex.zennorio.module.main.enter.EEnterGameState;
import com.norvovex.zennorio.module.main.enter.EnterFragment;
import com.norvovex.zennorio.module.main.enter.EnterViewModel;
import com.norvovex.zennorio.module.main.enter.enter.tool.IReset;
import com.norvovex.zennorio.module.main.enter.enter.tool.MoreGameNodeTool;
import com.norvovex.zennorio.module.main.enter.enter.tool.MoreGameQueueTool;
import com.norvovex.zennorio.module.main.enter.enter.tool.MoreStartGameTool;
import com.norvovex.zennorio.module.main.enter.enter.tool.QueueTool;
import com.norvovex.zennorio.utils.NullChecker;

import java.util.ArrayList;
import java.util.List;

public class MoreGameEnter extends EnterState {
    /**
     * Resets run in insertion order: the node, start-game and queue tools first, then the Package
     * with its destroy actions.
     */
    private final List<IReset> resets = new ArrayList<>();

    /**
     * Java runs these initializers after the EnterState constructor returns, so aPackage is
     * already set when each tool receives it.
     */
    private final MoreGameNodeTool nodeTool = new MoreGameNodeTool(aPackage, this);
    private final MoreStartGameTool startGameTool = new MoreStartGameTool(aPackage, this);
    private final QueueTool queueHelper = new MoreGameQueueTool(aPackage, this);

    public MoreGameEnter(EnterFragment enterFragment, EnterViewModel enterViewModel) {
        super(enterFragment, enterViewModel);

        resets.add(nodeTool);
        resets.add(startGameTool);
        resets.add(queueHelper);
        resets.add(aPackage);
    }

    /**
     * 进入游戏流程方法
     * <p>
     * Default状态时先重置所有工具, 再从SwitchNode开始
     * SwitchNode: 获取节点
     * EnterServer: 进入服务器或排队
     * Queue: 排队, 见 {@link QueueTool#maximizeQueue()}
     * InvokeGame: 跳转游戏后进入Done
     * Done: 重置并回到Default
     * <p>
     * 此方法可能在延时方法中调用
     */
    @Override
    public void doEnterGame() {
        // The state is assigned directly rather than through changeEnterGameState, so this
        // Default-to-SwitchNode step skips the transition check and its log.
        if (enterGameState == EEnterGameState.Default) {
            reset();
            enterGameState = EEnterGameState.SwitchNode;
        }
        Log.e("knight", "?? " + enterGameState.name());
        switch (enterGameState) {
            case SwitchNode: //获取节点
                nodeTool.getNode();
                break;
            case EnterServer: //进入服务器
                startGameTool.enterServerOrQueue();
                break;
            case Queue: //排队中
                queueHelper.maximizeQueue();
                break;
            case InvokeGame: //跳转游戏
                aPackage.enterViewModel.bInvokeGame.set(true);
                // If the check accepts Done, this re-enters doEnterGame and runs the Done branch
                // inside the same call.
                processEnterGame(EEnterGameState.Done);
                break;
            case Done: //进入游戏成功
                reset();
                Log.i("knight", "MainViewModel 进入游戏成功");
                // This only moves the state. Nothing happens until the next processEnterGame call,
                // which finds Default and resets everything again.
                changeEnterGameState(EEnterGameState.Default);
                break;
        }
    }

    private void reset() {
        if (NullChecker.isEmpty(resets)) {
            return;
        }
        for (IReset reset : resets) {
            // Each reset is caught on its own, so one throwing tool does not stop the rest,
            // including the Package.
            try {
                reset.resetState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
