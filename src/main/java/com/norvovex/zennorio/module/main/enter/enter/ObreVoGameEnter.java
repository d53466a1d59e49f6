/*
 * Drives the enter flow with the base NodeTool, StartGameTool and QueueTool, all bound to the
 * inherited Package and to this state machine. doEnterGame picks one tool per state, and the tools
 * move the state on by calling back into processEnterGame or changeEnterGameState. Starting from
 * Default and finishing at Done both clear every IReset in the list.
 */
package com.norvovex.zennorio.module.main.enter.enter;

import android.util.Log;

import com.norvovex.zennorio.module.main.enter.EEnterGameState;
import com.norvovex.zennorio.module.main.enter.EnterFragment;
import com.norvovex.zennorio.module.main.enter.EnterViewModel;
import com.norvovex.zennorio.module.main.enter.enter.tool.IReset;
import com.norvovex.zennorio.module.main.enter.enter.tool.NodeTool;
import com.norvovex.zennorio.module.main.enter.enter.tool.QueueTool;
import com.norvovex.zennorio.module.main.enter.enter.tool.StartGameTool;
import com.norvovex.zennorio.utils.NullChecker;

import java.util.ArrayList;
import java.util.List;

public class ObreVoGameEnter extends EnterState {
    private final List<IReset> resets = new ArrayList<>();

    /**
     * Field initializers run after super() returns, so aPackage is non-null when it is passed to
     * each tool.
     */
    private final NodeTool nodeTool = new NodeTool(aPackage, this);
    private final StartGameTool startGameTool = new StartGameTool(aPackage, this);
    private final QueueTool queueHelper = new QueueTool(aPackage, this);

    public ObreVoGameEnter(EnterFragment enterFragment, EnterViewModel enterViewModel) {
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
        if (enterGameState == EEnterGameState.Default) {
            reset();
            // The state is set without changeEnterGameState, so no transition check applies to
            // this step.
            enterGameState = EEnterGameState.SwitchNode;
        }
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
                // This re-enters doEnterGame. When Done is accepted, that inner call resets the
                // tools and returns the state to Default.
                processEnterGame(EEnterGameState.Done);
                break;
            case Done: //进入游戏成功
                reset();
                Log.i("knight", "MainViewModel 进入游戏成功");
                // The state becomes Default without any action. The next processEnterGame starts a
                // fresh attempt from SwitchNode.
                changeEnterGameState(EEnterGameState.Default);
                break;
        }
    }

    private void reset() {
        if (NullChecker.isEmpty(resets)) {
            return;
        }
        for (IReset reset : resets) {
            try {
                // Failures are caught per item, so the remaining resets still run, with the
                // Package last.
                reset.resetState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
