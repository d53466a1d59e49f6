package com.kr.android.channel.kuro.feature.independentprocess;

/**
 * 独立进程的任务接口
 */
public interface BaseIndependentTask {
	/**
	 * @param data 传递给独立进程的数据
	 */
	void execute(String data);
}
