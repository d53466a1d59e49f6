package com.kr.android.krouter.facade.template;

import android.content.Context;

/**
 * A service reached through the router. The router creates one instance per class and calls
 * initialize once, before handing it out.
 */
public interface IProvider {

    /**
     * Runs under the router lock, so re-entering the router works while other threads wait.
     */
    void initialize(Context context);
}
