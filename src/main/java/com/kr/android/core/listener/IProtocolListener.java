/*
 * Single no-argument callback with no failure or decline counterpart.
 */
package com.kr.android.core.listener;

/**
 * 用户同意隐私协议后回调
 */
public interface IProtocolListener {
    void onAgree();
}
