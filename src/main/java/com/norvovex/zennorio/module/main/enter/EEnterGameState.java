/*
 * Lists the steps of entering the game in order. prev and next walk the declaration order, so
 * reordering the constants changes the flow. Default.prev() and Done.next() return null.
 */
package com.norvovex.zennorio.module.main.enter;

public enum EEnterGameState {
    Default,
    SwitchNode,    // 切换节点
    EnterServer,   // 进入服务器
    Queue,         // 排队
    InvokeGame,    // 启动游戏
    Done;          // 完成

    /**
     * Cached once, so each step avoids the array copy that values() makes.
     */
    private final static EEnterGameState[] mValues = EEnterGameState.values();

    public EEnterGameState prev() {
        if ((this.ordinal() - 1) < 0) {
            return null;
        }
        return mValues[(this.ordinal() - 1)];
    }

    public EEnterGameState next() {
        int index = this.ordinal() + 1;
        if (index >= mValues.length) {
            return null;
        }
        return mValues[(this.ordinal() + 1)];
    }
}
