package com.norvovex.zennorio.utils;

/**
 * Predicate supplied by callers; a true result is the caller's signal to act on srcData.
 */
public interface IFilter<T> {
    /**
     * function to filter an object
     */
    boolean filter(T srcData);
}
