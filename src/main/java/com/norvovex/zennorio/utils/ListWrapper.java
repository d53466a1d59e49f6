package com.norvovex.zennorio.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Small chainable view over a list for filter (IFilter) and map (IMap); a null source list acts as
 * empty. The source list is never changed.
 */
public class ListWrapper<T> {
    private final List<T> list;

    public ListWrapper(List<T> list) {
        // A null source becomes a fresh empty list, so filter and map never meet null. Otherwise
        // the caller's list is kept by reference, and later changes to it show through.
        this.list = list == null ? new ArrayList<>() : list;
    }

    /**
     * Keeps the items the filter accepts, in order.
     */
    public ListWrapper<T> filter(IFilter<T> filter) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (filter.filter(item)) {
                result.add(item);
            }
        }
        // Each filter returns a new wrapper, so calls chain without changing this one.
        return new ListWrapper<>(result);
    }

    /**
     * Transforms every item, in order, into a new list.
     */
    public <V> ArrayList<V> map(IMap<T, V> map) {
        ArrayList<V> result = new ArrayList<>();
        for (T item : list) {
            result.add(map.transform(item));
        }
        return result;
    }

    /**
     * Returns a copy; changing it leaves the wrapped list alone.
     */
    public ArrayList<T> toArrayList() {
        return new ArrayList<>(list);
    }
}
