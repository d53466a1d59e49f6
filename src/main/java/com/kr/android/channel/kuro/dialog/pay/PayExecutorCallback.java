/*
 * Lets code that runs a payment close its dialog or show tips, an error view or a network-error
 * view.
 */
package com.kr.android.channel.kuro.dialog.pay;

/**
 * 支付执行器回调接口
 */
public interface PayExecutorCallback {
    void closeDialog();

    void showTips(String tips);

    void showErrorView(String tips);

    void showNetworkErrorView();
}
