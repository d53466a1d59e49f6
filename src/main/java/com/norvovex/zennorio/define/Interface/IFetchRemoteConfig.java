/*
 * A callback pair for a fetch: typed data on success, nothing on failure.
 */
package com.norvovex.zennorio.define.Interface;

public interface IFetchRemoteConfig<T> {
    void onSuccess(T data);

    void onFail();
}
