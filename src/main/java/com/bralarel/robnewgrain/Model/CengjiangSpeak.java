/*
 * Read-only holder whose code is an int, unlike the String code of BaseNetBean, so an absent code
 * reads as 0.
 */
package com.bralarel.robnewgrain.Model;

/**
 * 中奖者的宣言（Active/getInvite），data 为宣言内容
 */
public class CengjiangSpeak {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
