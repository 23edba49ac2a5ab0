/*
 * Pulls resultStatus and result out of the map returned by Alipay's payV2; other keys are ignored,
 * and a null map leaves both fields null.
 */
package com.ralvelio.three.util43;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 payV2 的返回结果
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // A missing key leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    /**
     * 9000 为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
