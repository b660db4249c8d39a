/*
 * Read-only holder: data wraps result, a list of entries whose values, counts included, all arrive
 * as strings.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 我的蹭奖申请
 */
public class CengjiangBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Returned as stored, not copied, so it is null when the response has no result and shared
         * between all callers.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String goods_id;
            private String name;
            private String image;
            private String stage;
            private String time;
            /**
             * person_number is a String, so arithmetic or sorting needs parsing first; compared as
             * text, "10" sorts before "9".
             */
            private String person_number;
            private String username;
            /**
             * agree has no setter here, unlike the entries of CengJiangLiseBean, so it cannot be
             * changed after parsing.
             */
            private String agree;
            private String x;
            private String y;

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getStage() {
                return stage;
            }

            public String getTime() {
                return time;
            }

            public String getPerson_number() {
                return person_number;
            }

            public String getUsername() {
                return username;
            }

            public String getAgree() {
                return agree;
            }

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }
        }
    }
}
