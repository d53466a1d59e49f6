/*
 * Doubly linked nodes joined through before and next. The static helpers link an array or list in
 * order and return its head, or walk to the current tail and append one node or a freshly linked
 * list. Subclasses run a chain by following next from the head.
 */
package com.norvovex.zennorio.utils.chain;

import java.util.List;

/**
 * chain 链表结构, 当通过chain方法初始化后
 */
public class Chain<T, R> {

    /**前一个*/
    protected Chain<T, R> before;

    /**后一个*/
    protected Chain<T, R> next;

    /**
     * 建立链表
     */
    public static <T, R> Chain<T, R> chain(Chain<T, R>... list) {
        // A null or empty input gives null rather than a chain.
        if (list == null || list.length == 0) return null;
        Chain<T, R> pre = null;
        for (int i = 0; i < list.length; i++) {
            Chain<T, R> chain = list[i];
            chain.before = pre;
            // Only the last element gets a null next, so [a, b, c] becomes a→b→c. Any earlier
            // links on these nodes are overwritten.
            chain.next = i == list.length -1 ? null : list[i+1];
            pre = chain;
        }
        return list[0];
    }

    /**
     * 建立链表
     */
    public static <T, R> Chain<T, R> chain(List<Chain<T, R>> list) {
        // A null or empty input gives null rather than a chain.
        if (list == null || list.size() == 0) return null;
        Chain<T, R> pre = null;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).before = pre;
            list.get(i).next = i == list.size() -1 ? null : list.get(i+1);
            pre = list.get(i);
        }
        return list.get(0);
    }

    /**
     * 链表插入节点
     */
    public static <T, R> void insert(Chain<T, R> root, Chain<T, R> next) {
        // The tail is found by following next until it is null, so the chain must not contain a
        // cycle.
        if (root == null || next == null) return;
        //遍历到末尾节点
        while (true) {
            if (root.next == null) {
                break;
            } else {
                root = root.next;
            }
        }
        // The appended node keeps its own next, so nodes already linked after it are appended with
        // it.
        root.next = next;
        next.before = root;
    }

    /**
     * 链表插入节点
     */
    public static <T, R> void insert(Chain<T, R> root, List<Chain<T, R>> list) {
        if (root == null || list == null || list.size() == 0) return;
        //遍历到末尾节点
        while (true) {
            if (root.next == null) {
                break;
            } else {
                root = root.next;
            }
        }
        // The list is linked exactly as chain(List) links it, and then its head is attached after
        // the tail.
        Chain<T, R> pre = null;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).before = pre;
            list.get(i).next = i == list.size() -1 ? null : list.get(i+1);
            pre = list.get(i);
        }
        root.next = list.get(0);
        list.get(0).before = root;
    }
}
