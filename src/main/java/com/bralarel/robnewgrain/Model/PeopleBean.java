/*
 * Read-only model with an int code and a nested user record holding money, name, sex, age,
 * brithday, individuality and phone strings. Nothing in these classes sets a field, so getters
 * return null, or 0 for code, until filled from outside.
 */
package com.bralarel.robnewgrain.Model;

/**
 * 我的资料和余额（User/count）
 */
public class PeopleBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            /**
             * Kept as a string, so it must be parsed before any arithmetic.
             */
            private String money;
            private String name;
            private String sex;
            /**
             * Also a string, not a number.
             */
            private String age;
            private String brithday;
            private String individuality;
            private String phone;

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

            public String getPhone() {
                return phone;
            }
        }
    }
}
