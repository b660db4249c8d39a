/*
 * Read-only holder: data wraps result, a list of entries that are mostly strings plus two int
 * fields, award_number and consumption_quota.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 已开奖的活动列表（Award/RubAward）
 */
public class ExerciseListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response has no result; otherwise the same list object is handed to every
         * caller.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String id;
            private String name;
            private String stage;
            private String goods_image;
            private String x;
            private String y;
            private String user_id;
            private String username;
            private String award;
            /**
             * award_number and consumption_quota are ints, so absent values read as 0 rather than
             * null and need no parsing.
             */
            private int award_number;
            private int consumption_quota;
            /**
             * is_consumption is a String, not an int, so compare it with equals on text;
             * "1".equals(1) is false.
             */
            private String is_consumption;
            /**
             * end_time arrives as a String; any date comparison needs parsing first.
             */
            private String end_time;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStage() {
                return stage;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public String getAward() {
                return award;
            }

            public int getAward_number() {
                return award_number;
            }

            public int getConsumption_quota() {
                return consumption_quota;
            }

            public String getIs_consumption() {
                return is_consumption;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
