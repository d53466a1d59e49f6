/*
 * Base observer that turns Rx request events into onSuccess, onFail and onFinally callbacks. Both
 * terminal paths, error and completion, end by calling onFinally, and on error it runs after
 * onFail. Subclasses can therefore put shared cleanup there.
 */
package com.norvovex.zennorio.retrofit;

import com.norvovex.zennorio.retrofit.response.HttpErrorBean;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * @Description: 订阅类(异常处理)
 */
public abstract class RetrofitObserverOriginal<T> extends DisposableObserver<T> {

    /**
     * 网络连接前 做什么事
     */
    @Override
    protected void onStart() {
    }

    /**
     * 接收网络结果
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * 网络错误时 调用
     */
    @Override
    public void onError(Throwable e) {
        // HTTP 429 gives a fixed busy message with code 4. Any other HTTP status, or any non-HTTP
        // error, passes the exception text with code 3.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 429) {
                onFail(new HttpErrorBean("【错误码：429】网络繁忙，请稍后再试", 4));
                onFinally();
            } else {
                onFail(new HttpErrorBean(e.toString(), 3));
                onFinally();
            }
        } else {
            onFail(new HttpErrorBean(e.toString(), 3));
            onFinally();
        }
    }

    /**
     * 完成后 调用
     */
    @Override
    public void onComplete() {
        onFinally();
    }

    /**
     * 网络连接请求 成功
     */
    protected abstract void onSuccess(T t);

    protected void onFinally() {
    }

    /**
     * 网络连接请求 失败
     */
    protected abstract void onFail(HttpErrorBean error);
}
