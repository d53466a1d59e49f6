/*
 * Copies the resultStatus and result entries of Alipay's payV2 map into fields that callers read
 * through the two getters.
 */
package com.kr.android.channel.kuro.model.pay;

import java.util.Map;

/**
 * Result map of Alipay's payV2: resultStatus ("9000" paid, "6001" cancelled...) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
