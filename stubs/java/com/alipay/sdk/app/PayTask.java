/* Billing stand-in for the Alipay app payment SDK's PayTask (com.alipay.sdk:alipaysdk, a billing service): it never pays. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * pay() answers in the SDK's format, always unpaid: 4000 (failed) when the order string is empty
 * or is not a signed key=value&amp;key=value list, otherwise 6001 (the user left the payment).
 * Nothing in the app can make it answer 9000 or 8000.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The real call blocks while the payment screen is shown; this one answers at once. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (!isWellFormed(orderInfo)) {
            return "resultStatus={4000};memo={订单支付失败};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    /** Every part is key=value and there is a non-empty sign. */
    private static boolean isWellFormed(String orderInfo) {
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            return false;
        }
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                return false;
            }
            fields.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String sign = fields.get("sign");
        return sign != null && !sign.replace("\"", "").isEmpty();
    }
}
