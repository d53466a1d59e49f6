/*
 * Runs the enter-game state machine: it holds the current EEnterGameState and a Package shared
 * with every tool. Every move goes through checkEnterGameState, and a rejected move only logs and
 * leaves the state as it was. Subclasses act on the state in doEnterGame. Tools call
 * processEnterGame to move and then act, or changeEnterGameState to move without acting.
 */
package com.norvovex.zennorio.module.main.enter.enter;

import android.util.Log;

import com.norvovex.zennorio.module.main.enter.EEnterGameState;
import com.norvovex.zennorio.module.main.enter.EnterFragment;
import com.norvovex.zennorio.module.main.enter.EnterViewModel;
import com.norvovex.zennorio.module.main.enter.enter.packet.Package;

public abstract class EnterState {
    /**
     * Built in this constructor, so subclass field initializers, which run after it, can hand the
     * same Package to their tools.
     */
    public final Package aPackage;

    public EEnterGameState enterGameState = EEnterGameState.Default; //当前进入游戏状态，初始为Default

    public EnterState(EnterFragment enterFragment, EnterViewModel enterViewModel) {
        aPackage = new Package(enterFragment, enterViewModel);
    }

    public void processEnterGame(EEnterGameState enterGameState) {
        //改变进入游戏状态, 状态检查不通过时放弃此次改变
        changeEnterGameState(enterGameState);
        //根据当前状态执行对应动作, 即使状态未改变也会执行
        doEnterGame();
    }

    public abstract void doEnterGame();

    /**
     * 改变进入游戏状态
     *
     * @param newState 新状态
     */
    public void changeEnterGameState(EEnterGameState newState) {
        if (!checkEnterGameState(newState)) {
            return;
        }

        // The old value is kept only for the transition log below.
        final EEnterGameState enterGameStateTemp = this.enterGameState;
        this.enterGameState = newState;
        Log.e("knight", "MainViewModel 进入游戏状态流转, 当前状态: " + enterGameStateTemp.toString() + ", 新状态: " + newState.toString());
    }

    /**
     * 检查进入游戏状态
     *
     * @param newState 新状态
     * @return 是否合理, 允许改变状态
     */
    private boolean checkEnterGameState(EEnterGameState newState) {
        final EEnterGameState curState = this.enterGameState;
        if (newState == null) { //状态不允许为null
            Log.e("MainViewModel", "进入游戏状态检查失败, 当前状态: newState");
            return false;
        }
        if (newState == EEnterGameState.Default) {//允许任何状态到达默认状态
            return true;
        }
        //InvokeGame: 允许在EnterServer或Queue之后出现
        if (newState == EEnterGameState.InvokeGame) {
            // Example: with the current state Queue, InvokeGame passes here. From any state not
            // named here, InvokeGame falls through to the next() rule below.
            if (curState == EEnterGameState.EnterServer || curState == EEnterGameState.Queue) {
                return true;
            }
        }
        //SwitchNode: 允许在Queue状态后出现
        if (newState == EEnterGameState.SwitchNode) {
            if (curState == EEnterGameState.Queue) {
                return true;
            }
        }
        //其它状态,新状态必须是当前状态的下一个
        final EEnterGameState nextState = curState.next();
        // Any move the rules above did not accept, including InvokeGame or SwitchNode from other
        // states, passes only when it is exactly curState.next().
        if (newState != nextState) {
            Log.e("MainViewModel", "进入游戏状态检查失败, 当前状态: " + curState + ", 新状态: " + newState);
            return false;
        }

        return true;
    }

}
