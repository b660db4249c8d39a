/*
 * Holds an int code, a message and a data object with just an id; getters only, so unset fields
 * read as null or 0.
 */
package com.bralarel.robnewgrain.Model;

/**
 * 注册返回
 */
public class RegisterBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
