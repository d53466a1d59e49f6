package com.kr.android.core.service.base;

import com.kr.android.base.tool.thread.ThreadManager;
import com.kr.android.common.route.callback.HttpErrorHelper;
import com.kr.android.common.route.service.net.callback.IKrHttpCallback;
import com.kr.android.common.route.service.net.exception.base.KrDefaultException;

/**
 * 类描述:Http回调基类，子类按接口结构（标准 / 交易）解析 code 后调用 onSuccess 或 callOnError
 * 项目名称:KRCore
 * <p>
 * Errors reach the subclass on the UI thread through both onError variants: standard callbacks
 * implement the int one, trade callbacks the String one, and each leaves the other empty.
 */
public abstract class KrHttpBaseCallback<T> implements IKrHttpCallback<T> {

    /**
     * code is an Integer (HTTP status, local -100x codes or a standard-structure code) or a
     * String (a trade-structure code).
     */
    @Override
    public void callOnError(Object code, KrDefaultException err) {
        int intCode;
        String stringCode;
        if (code instanceof Integer) {
            intCode = (Integer) code;
            stringCode = String.valueOf(intCode);
        } else {
            stringCode = String.valueOf(code);
            intCode = parseCode(stringCode);
        }
        ThreadManager.getInstance().runOnUiThread(() -> {
            onError(intCode, err);
            onError(stringCode, err);
        });
    }

    /**
     * An invalid token is not an error of this request: the global handler shows the message and
     * logs the user out, and no onError follows.
     */
    public void onHandleTokenInvalid(String msg) {
        HttpErrorHelper.onTokenInvalid(msg);
    }

    /**
     * Trade codes such as "001002" are numeric; anything else maps to the unknown error -1001.
     */
    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1001;
        }
    }
}
