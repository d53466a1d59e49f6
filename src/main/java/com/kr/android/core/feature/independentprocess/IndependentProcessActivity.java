package com.kr.android.core.feature.independentprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.kr.android.channel.kuro.feature.independentprocess.IndependentProcessCons;
import com.kr.android.channel.kuro.feature.independentprocess.IndependentProcessManager;
import com.kr.android.channel.kuro.feature.independentprocess.data.TapTapInitParams;
import com.kr.android.channel.kuro.third.login.taptap.TapTapLogin;
import com.kr.android.common.route.KRLogger;

/**
 * Runs one task away from the game's process (the manifest gives it its own process): the TapTap
 * authorization or the WeChat H5 pay page. The task gets the JSON data it was started with,
 * reports back to the caller by broadcast and finishes this activity.
 */
public class IndependentProcessActivity extends Activity {
    /**
     * These extra keys are shared only by start and onCreate.
     */
    private static final String EXTRA_TASK_NAME = "EXTRA_TASK_NAME";
    private static final String EXTRA_TASK_DATA = "EXTRA_TASK_DATA";
    private static final String TASK_TAPTAP_LOGIN = "TASK_TAPTAP_LOGIN";

    /**
     * data is the task's JSON text. It is carried as a string extra to the other process.
     */
    public static void start(Activity activity, String taskName, String data) {
        Intent intent = new Intent(activity, IndependentProcessActivity.class);
        intent.putExtra(EXTRA_TASK_NAME, taskName);
        intent.putExtra(EXTRA_TASK_DATA, data);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String taskName = getIntent().getStringExtra(EXTRA_TASK_NAME);
        String data = getIntent().getStringExtra(EXTRA_TASK_DATA);
        KRLogger.getInstance().openLog("IndependentProcessActivity task:" + taskName);
        if (TASK_TAPTAP_LOGIN.equals(taskName)) {
            // TapTap data is parsed here, and missing data gives null params, which close the
            // activity at once.
            TapTapInitParams params = JSON.parseObject(data, TapTapInitParams.class);
            if (params == null) {
                finish();
                return;
            }
            // The activity stays open, and the login finishes it when done.
            TapTapLogin.execLogin(this, params);
        } else if (IndependentProcessCons.TASK_WECHAT_WEB_PAY.equals(taskName)) {
            // WeChat pay gets the raw JSON text. The manager parses it and runs the task.
            IndependentProcessManager.getInstance().executeTask(this, taskName, data);
        } else {
            // Nothing to run: do not leave an empty screen behind.
            finish();
        }
    }
}
