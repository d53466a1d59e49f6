/*
 * Logging provider that KRLogger resolves at the "/krlog/logger" route; enableLog switches output,
 * with debug, info and error levels.
 */
package com.kr.android.common.route.service;

import com.kr.android.krouter.facade.template.IProvider;

public interface ILogger extends IProvider {

    void openLog(String message);

    void enableLog(boolean enable);

    void d(String message);

    void d(String tag, String message);

    void i(String message);

    void i(String tag, String message);

    void e(String message);

    void e(String tag, String message);

    void e(Exception e);

    void e(String msg, Throwable e);
}
