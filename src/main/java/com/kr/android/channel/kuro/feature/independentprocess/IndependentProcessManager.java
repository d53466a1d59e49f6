/*
 * Runs a task chosen by name through a single shared manager instance. executeTask logs the name
 * and then matches it against the known task keys. The only key handled is TASK_WECHAT_WEB_PAY,
 * which builds a fresh WeChatWebPayTask for the given activity and passes the data string to it.
 */
package com.kr.android.channel.kuro.feature.independentprocess;

import android.app.Activity;

import com.kr.android.channel.kuro.feature.independentprocess.task.wechatpay.WeChatWebPayTask;
import com.kr.android.common.route.KRLogger;

/**
 * 独立进程管理类
 */
public class IndependentProcessManager {
	private static final String TAG = "IndependentProcess";

	private IndependentProcessManager() {
	}

	public static IndependentProcessManager getInstance() {
		return IndependentProcessManager.InstanceHolder.sInstance;
	}

	public void executeTask(Activity activity, String taskName, String data) {
		KRLogger.getInstance().openLog("executeTask:" + taskName);
		// Any other name is logged but otherwise ignored. A null taskName throws here, because
		// equals is called on it.
		if (taskName.equals(IndependentProcessCons.TASK_WECHAT_WEB_PAY)) {
			doWeChatWebPayTask(activity, data);
		}
	}

	private void doWeChatWebPayTask(Activity activity, String data) {
		WeChatWebPayTask task = new WeChatWebPayTask(activity);
		task.execute(data);
	}

	/**
	 * The holder class creates the instance the first time getInstance reads it.
	 */
	private static final class InstanceHolder {
		static final IndependentProcessManager sInstance = new IndependentProcessManager();
	}
}
