// Stand-in for ShareSDK (MobSDK; not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

/** Receives an asynchronous answer, e.g. from Platform.isClientValid. */
public interface ShareSDKCallback<T> {
    void onCallback(T result);
}
