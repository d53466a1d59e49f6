/*
 * Declares a single mapping from a source value T to a result V.
 */
package com.norvovex.zennorio.utils;

public interface IMap<T, V> {
    V transform(T srcData);
}
