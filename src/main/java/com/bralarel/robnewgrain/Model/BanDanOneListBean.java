/*
 * Read-only holder for a list response: data wraps result, whose entries carry an item's prices
 * and people counts as received.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 进行中的活动列表（Active/index）
 */
public class BanDanOneListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getResult returns this list itself, not a copy, so a change made by one caller is seen
         * by every later reader.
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
            private String activity_price;
            private String price;
            /**
             * grab_people is a String while need_people is an int, so comparing them needs parsing
             * first, e.g. Integer.parseInt("3") gives 3 to set against need_people 5; a
             * non-numeric value throws NumberFormatException.
             */
            private String grab_people;
            /**
             * Absent in the response, this reads as 0.
             */
            private int need_people;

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

            public String getActivity_price() {
                return activity_price;
            }

            public String getPrice() {
                return price;
            }

            public String getGrab_people() {
                return grab_people;
            }

            public int getNeed_people() {
                return need_people;
            }
        }
    }
}
