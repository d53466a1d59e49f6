/*
 * Delivers the Bundle result of the asynchronous initForResult to its caller.
 */
package com.kr.android.core.route.callback;

import android.os.Bundle;

/**
 * 类描述:扩展模块初始化回调
 * 项目名称:KRCore
 */
public interface PluginInitCallback {

    void onResult(Bundle result);
}
