// Stand-in for the Alipay billing SDK: answers unpaid (user cancelled) at once.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** No payment service here: every order comes back unpaid, status 6001. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "用户取消支付");
        return result;
    }
}
