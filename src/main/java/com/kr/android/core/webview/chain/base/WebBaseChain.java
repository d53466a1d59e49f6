/*
 * Shared result strings for web handlers, and getLifeFuncStr, which joins name and type into the
 * "name,type" key that handlers split.
 */
package com.kr.android.core.webview.chain.base;

public abstract class WebBaseChain<T, R> extends BaseChain<T, R> {

    public final static String RETURN_SUCCESS = "SUCCESS";
    public final static String RETURN_FAIL = "FAIL";

    public final static String PARAMS_EMPTY = "PARAMS_EMPTY";

    public static String getLifeFuncStr(String name, String type) {
        return name + "," + type;
    }
}
