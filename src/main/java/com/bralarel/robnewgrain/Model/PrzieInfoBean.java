/*
 * Read-only model for a list of prize results: data holds a list of result records, each naming a
 * goods item, its image and stage, a username, award fields, an end time and x and y. All fields
 * are strings with getters only, so each reads null until set from outside the class.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 商品参奖情况 / 中奖名单（Goods/przieInfo）
 */
public class PrzieInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String goods_id;
            private String goods_name;
            private String goods_image;
            private String stage;
            private String username;
            private String award;
            private String award_number;
            /**
             * A string here, unlike the int end_time in SeizeParizeBean, so values cannot move
             * between the two without conversion.
             */
            private String end_time;
            private String x;
            private String y;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getStage() {
                return stage;
            }

            public String getUsername() {
                return username;
            }

            public String getAward() {
                return award;
            }

            public String getAward_number() {
                return award_number;
            }

            public String getEnd_time() {
                return end_time;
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
