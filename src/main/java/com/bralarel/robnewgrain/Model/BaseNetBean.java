/*
 * All three fields are Strings, so code is compared as text, e.g. with equals("1"), never with ==
 * 1.
 */
package com.bralarel.robnewgrain.Model;

/**
 * 通用返回：code、message 和一个简单的 data
 */
public class BaseNetBean {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
