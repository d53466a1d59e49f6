/*
 * Holds the before and next links of a doubly linked handler chain. Static helpers link an array
 * or list of nodes in their given order, or append one node or a list after an existing chain's
 * tail. Linking overwrites whatever before and next values the nodes already had.
 */
package com.kr.android.core.webview.chain.base;

import java.util.List;

/**
 * [责任链模式] 责任链节点(链表)
 *  */
public class Chain<T,R> {

    // 上一任务节点
    protected Chain<T,R> before;

    /// 下一任务节点
    protected Chain<T,R> next;

    /**
     * 构建责任链
     */
    public static <T,R> Chain<T,R> chain(Chain<T,R>... chains) {
        // 判断合法性
        if (chains == null || chains.length == 0)
            return null;

        // temp trails one node behind, so each node's before points to its predecessor and the
        // first gets null; for example, [a,b,c] gives a.next=b, b.next=c and c.next=null.
        Chain<T,R> temp = null;
        for (int i = 0; i < chains.length; i++) {
            chains[i].before = temp;
            chains[i].next = i == chains.length - 1 ? null : chains[i + 1];
            temp = chains[i];
        }

        return chains[0];
    }

    /**
     * 构建责任链
     */
    public static <T,R> Chain<T,R> chain(List<Chain<T, R>> chains) {
        // 判断合法性
        if (chains == null || chains.size() == 0)
            return null;

        Chain<T,R> temp = null;
        for (int i = 0; i < chains.size(); i++) {
            chains.get(i).before = temp;
            chains.get(i).next = i == chains.size() - 1 ? null : chains.get(i + 1);
            temp = chains.get(i);
        }

        return chains.get(0);
    }

    /**
     * 插入责任链
     */
    public static <T,R> void insert(Chain<T,R> head, Chain<T,R> chain) {
        // 判断合法性
        if (head == null || chain == null)
            return;

        // Walks to the current tail; the appended node keeps its own next, so a prebuilt chain
        // attaches whole.
        Chain<T,R> last = head;
        while (last.next != null) {
            last = last.next;
        }

        last.next = chain;
        chain.before = last;
    }

    /**
     * 插入责任链
     */
    public static <T,R> void insert(Chain<T,R> head, List<Chain<T,R>> chains) {
        // 判断合法性
        if (head == null || chains == null || chains.size() == 0)
            return;

        Chain<T,R> last = head;
        while (last.next != null) {
            last = last.next;
        }

        // The list is linked first and then hung off the tail, so the old tail's next and the list
        // head's before point at each other.
        Chain<T,R> temp = null;
        for (int i = 0; i < chains.size(); i++) {
            chains.get(i).before = temp;
            chains.get(i).next = i == chains.size() - 1 ? null : chains.get(i + 1);
            temp = chains.get(i);
        }

        last.next = chains.get(0);
        chains.get(0).before = last;
    }

}
