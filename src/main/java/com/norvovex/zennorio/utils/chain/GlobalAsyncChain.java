/*
 * Queues async chains that receive an empty string as data. The first show starts a run, and later
 * shows append to the running chain. Only the starter's completion handler runs when the run ends.
 */
package com.norvovex.zennorio.utils.chain;

import kotlin.Unit;

/**
 * 一组异步chain的通用管理类，通过连续调用 show 方法可以自动插入到同一个链表的末尾，
 * 整个链表执行结束后回调完成方法
 */
public class GlobalAsyncChain {

    //当前正在执行的异步chain的头节点
    private AsyncChain<String> head;

    //显示方法，如果已有链表在执行，那么会直接插入到链表末尾，而不影响正常结束
    public void show(AsyncChain<String> chain, Runnable completeHandler) {
        if (chain == null) return;
        if (head == null) {
            this.head = (AsyncChain<String>) Chain.chain(chain);
            head.start("", result -> {
                // Clearing head lets the next show start a new run. Handlers passed to appending
                // calls are ignored.
                head = null;
                if (completeHandler != null) {
                    completeHandler.run();
                }
                return Unit.INSTANCE;
            });
        } else {
            Chain.insert(head, chain);
        }
    }
}
