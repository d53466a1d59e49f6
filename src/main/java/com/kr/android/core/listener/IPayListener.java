/*
 * Payment outcome; success carries orderId, cpOrderId and tokenId together.
 */
package com.kr.android.core.listener;

public interface IPayListener {
    void onSuccess(String orderId, String cpOrderId, String tokenId);
    void onCancel(String orderId);
    void onFailed(String orderId, String msg);
}
