package com.kr.android.channel.kuro.model.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of Alipay's auth: resultStatus and result, a "key=value&..." string that holds
 * result_code ("200" when authorized).
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * removeBrackets: the values in result come wrapped in quotes or braces that are stripped.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves resultStatus and resultCode both null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Only result_code pairs are read. If it appears more than once the last one wins; with
        // none, resultCode stays null.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                String value = pair.substring("result_code=".length());
                // Strips leading quotes or '{' and trailing quotes or '}', so "\"200\"" and
                // "{200}" both become 200.
                resultCode = removeBrackets ? value.replaceAll("^[\"{]+|[\"}]+$", "") : value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
