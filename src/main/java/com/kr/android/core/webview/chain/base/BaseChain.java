/*
 * Tries this node's process and, on a null result or a logged exception, hands the same input to
 * the next BaseChain node.
 */
package com.kr.android.core.webview.chain.base;

import android.util.Log;

/**
 * [责任链模式] 基本节点
 *  */
public abstract class BaseChain<T, R> extends Chain<T, R> {


    public R start(T t) {
        R r = null;
        try {
            r = process(t);
        } catch (Exception e) {
            Log.e("krsdk", "ee" + Log.getStackTraceString(e));
        }
        // A plain Chain successor ends the walk here.
        if (r == null && next instanceof BaseChain) {
            r = ((BaseChain<T, R>) next).start(t);
        }
        return r;
    }


    /**
     * 具体责任链实现类
     */
    protected abstract R process(T t);

}
