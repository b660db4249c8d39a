/*
 * Read-only nested model for a prize list: the outer object holds a data object, which holds a
 * list of result records, one per prize entry with its stage, image, prices, people counts and
 * status. No field is assigned inside these classes, so every getter returns null, or 0 for the
 * int fields, until the fields are filled from outside.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 某用户的奖品（Goods/MyAward）
 */
public class MyAwardPerizBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null unless set; check it before iterating.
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
            private String prize_user;
            /**
             * Held as an int while grab_people is a String, so comparing the two needs a
             * conversion first.
             */
            private int need_people;
            private String grab_people;
            private String active_price;
            private String goods_price;
            private int active_status;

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

            public String getPrize_user() {
                return prize_user;
            }

            public int getNeed_people() {
                return need_people;
            }

            public String getGrab_people() {
                return grab_people;
            }

            public String getActive_price() {
                return active_price;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public int getActive_status() {
                return active_status;
            }
        }
    }
}
