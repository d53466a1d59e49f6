package com.norvovex.zennorio.retrofit;

import com.norvovex.zennorio.retrofit.response.BaseResponse;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;

/**
 * @Description: 订阅类(异常处理 + 业务码检查)
 * Like RetrofitObserverOriginal, but a response whose code is not 0 goes to onFail as a business
 * error (type 0) instead of onSuccess.
 */
public abstract class RetrofitObserver<T extends BaseResponse> extends RetrofitObserverOriginal<T> {

    /**
     * 接收网络结果, 按业务码分发
     */
    @Override
    public void onNext(T t) {
        // Only code 0 is success. Any other code keeps the server's code and msg in the error, so
        // onFail can tell codes apart.
        if (t.getCode() == 0) {
            onSuccess(t);
        } else {
            onFail(new HttpErrorBean(t.getCode(), t.getMsg()));
        }
    }
}
