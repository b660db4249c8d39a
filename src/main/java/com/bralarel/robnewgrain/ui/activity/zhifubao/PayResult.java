/*
 * Splits a payment result string into keyed parts and keeps the resultStatus and result values;
 * both stay null for null input or when a key is absent.
 */
package com.bralarel.robnewgrain.ui.activity.zhifubao;

/**
 * 支付宝 PayTask.pay 返回的结果，格式为 resultStatus={..};memo={..};result={..}。
 * 值里可以有 ";" 和括号：只在下一个 "键={" 前的 ";" 处切开。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // The lookahead splits only at a semicolon that is followed by a known key and "={", so
        // "resultStatus={s};memo={a;b};result={r}" gives three parts and memo keeps "a;b".
        for (String part : rawResult.split(";(?=(resultStatus|memo|result)=\\{)")) {
            int start = part.indexOf("={");
            int end = part.lastIndexOf("}");
            // A part with no "={", or with no "}" after it, is skipped; "{}" still yields an empty
            // value.
            if (start < 0 || end < start + 2) {
                continue;
            }
            String key = part.substring(0, start);
            // The value runs from after "={" to the last "}", so any inner braces stay in it; memo
            // is read but not kept.
            String value = part.substring(start + 2, end);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    /** 状态码：9000 成功，8000 处理中，4000 失败，6001 用户取消 */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
