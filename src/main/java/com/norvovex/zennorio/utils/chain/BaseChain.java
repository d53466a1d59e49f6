/*
 * Synchronous chain: each node's boolean decides whether the next BaseChain runs, and the first
 * false is returned.
 */
package com.norvovex.zennorio.utils.chain;

/**
 * chain 链表结构, 当通过chain方法初始化后, 向process中传入数据使其在数据链上, 每一环上处理数据
 */
public abstract class BaseChain<T> extends Chain<T, Boolean> {

    //开始调用方法
    public boolean start(T t) {
        boolean result = true;
        // An exception leaves result true, so the run continues past a throwing node.
        try {
            result = process(t);
        } catch (Exception ex) {
        }
        if (result && next instanceof BaseChain) {
            return ((BaseChain) next).start(t);
        } else {
            return result;
        }
    }

    /**
     * 处理的方法
     */
    protected abstract boolean process(T t);
}
