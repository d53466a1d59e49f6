/*
 * Holds the task-name keys that the process manager matches to pick which task to run.
 */
package com.kr.android.channel.kuro.feature.independentprocess;

/**
 * 独立进程常量
 */
public interface IndependentProcessCons {
	String TASK_WECHAT_WEB_PAY = "TASK_WECHAT_WEB_PAY"; // 微信Web支付独立进程
}
