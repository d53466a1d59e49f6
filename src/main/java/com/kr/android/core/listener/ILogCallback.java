/*
 * Receives SDK log lines, each paired with an integer level.
 */
package com.kr.android.core.listener;

/**
 * sdk部分日志回调
 *
 */
public interface ILogCallback {

    void onLog(int level, String log);
}
