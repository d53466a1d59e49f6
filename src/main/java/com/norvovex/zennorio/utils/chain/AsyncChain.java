/*
 * Runs nodes in order, where each node reports asynchronously through its callback whether the run
 * continues. The final callback gets false from the first node that fails or throws. It gets true
 * once a node passes and no AsyncChain follows it.
 */
package com.norvovex.zennorio.utils.chain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 异步chain, 可以在回调中做一些异步操作, 然后回调到chain的下一个节点方法中
 */
public abstract class AsyncChain <T> extends Chain<T, Boolean> {

    /**
     * 开始执行chain
     * @param callback boolean true允许继续链路反之中断
     */
    public void start(T t, Function1<Boolean, Unit> callback) {
        try {
            process(t, result -> {
                // A null result counts as false and stops the run.
                if (Boolean.TRUE.equals(result)) {
                    // If the next node is not an AsyncChain, the run ends with true and that node
                    // never executes.
                    if (next instanceof AsyncChain) {
                        ((AsyncChain) next).start(t, callback);
                    } else if (callback != null){
                        callback.invoke(true);
                    }
                } else {
                    if (callback != null) {
                        callback.invoke(false);
                    }
                }
                return Unit.INSTANCE;
            });
        } catch (Exception ex) {
            // Only exceptions thrown synchronously from process reach this catch.
            if (callback != null) {
                callback.invoke(false);
            }
        }
    }

    /**
     * 处理的方法, 回调true则允许继续链路反之中断
     * @param callback boolean true允许继续链路, 反之中断
     */
    protected abstract void process(T data, Function1<Boolean, Unit> callback);
}
