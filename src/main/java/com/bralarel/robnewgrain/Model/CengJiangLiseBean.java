/*
 * Holder for a list response where each entry carries a person's details, a prize_image list and
 * an agree value; entries are read-only except agree, which has a setter.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 蹭奖申请列表（Active/signList）
 */
public class CengJiangLiseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The returned list is the stored one, so setAgree on an element changes what later
         * readers of the same bean see.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String prize_id;
            private String name;
            private String sex;
            private String age;
            private String user_image;
            private String cover;
            private String agree;
            /**
             * May be null when absent; check before iterating.
             */
            private List<String> prize_image;

            public String getPrize_id() {
                return prize_id;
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

            public String getUser_image() {
                return user_image;
            }

            public String getCover() {
                return cover;
            }

            public String getAgree() {
                return agree;
            }

            /**
             * Lets a caller change agree on an entry in place after parsing; every other field
             * stays as received.
             */
            public void setAgree(String agree) {
                this.agree = agree;
            }

            public List<String> getPrize_image() {
                return prize_image;
            }
        }
    }
}
