/*
 * Read-only holder: data wraps result, a list of entries whose values are strings except
 * is_comment, an int.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 我的奖品：已消费
 */
public class HaveXiaoFeiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response has no result; otherwise the same list object goes to every
         * caller.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String id;
            private String list_id;
            private String name;
            private String username;
            private String image;
            private String stage;
            private String x;
            private String y;
            /**
             * consumption_time arrives as text; ordering or date math needs parsing first.
             */
            private String consumption_time;
            /**
             * agree_number and consumption_quota are Strings here, while ExerciseListBean keeps
             * consumption_quota as an int, so moving values between them needs parsing, e.g. "30"
             * to 30.
             */
            private String agree_number;
            private String consumption_quota;
            /**
             * An absent value reads as 0, unlike is_sun beside it, which reads as null.
             */
            private int is_comment;
            /**
             * is_sun is a String, so compare it with equals on text; "1".equals(1) is false.
             */
            private String is_sun;

            public String getId() {
                return id;
            }

            public String getList_id() {
                return list_id;
            }

            public String getName() {
                return name;
            }

            public String getUsername() {
                return username;
            }

            public String getImage() {
                return image;
            }

            public String getStage() {
                return stage;
            }

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }

            public String getConsumption_time() {
                return consumption_time;
            }

            public String getAgree_number() {
                return agree_number;
            }

            public String getConsumption_quota() {
                return consumption_quota;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public String getIs_sun() {
                return is_sun;
            }
        }
    }
}
