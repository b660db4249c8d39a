/*
 * Read-only holder: code and message at the top level, and data wrapping user_info, a record of
 * the account's values, all strings.
 */
package com.bralarel.robnewgrain.Model;

/**
 * 登录返回
 */
public class LoginBean {
    /**
     * An int, so an absent code reads as 0 rather than null.
     */
    private int code;
    private String message;
    /**
     * Null when the response omits data, so getData().getUser_info() needs a check first.
     */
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
        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            /**
             * token and the other values have no setters, so they stay as parsed for the life of
             * this object.
             */
            private String token;
            private String id;
            /**
             * money is a String; arithmetic needs parsing, e.g. new BigDecimal("12.50").
             */
            private String money;
            private String name;
            private String sex;
            private String age;
            private String brithday;
            private String individuality;

            public String getToken() {
                return token;
            }

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getBrithday() {
                return brithday;
            }

            public String getIndividuality() {
                return individuality;
            }
        }
    }
}
