// A billing stand-in for Alipay's PayTask (com.alipay.sdk.app), written for this project from its callers.
// No billing service can pay here, so it always answers unpaid (resultStatus 6001, 用户取消), unless a
// test's own call to setPaidForTest(true) has set it paid (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether payV2 answers paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * isShowPayLoading is ignored here; Alipay's payV2 shows a loading view when it is true.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("memo", paidForTest ? "" : "用户取消");
        result.put("result", paidForTest ? orderInfo : "");
        return result;
    }
}
