/*
 * Read-only holder for one record rather than a list: data carries the item's values directly,
 * together with a goods_img list and a nested shop record.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 商品详情（Goods/indexInfo）
 */
public class ExerciseTwoInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String title;
        private String stage;
        private String price;
        /**
         * person_number and consumption_quota are Strings here, whereas ExerciseListBean holds
         * consumption_quota as an int, so code moving the value between them must parse or format
         * it.
         */
        private String person_number;
        private String consumption_quota;
        /**
         * Null when absent, and an empty list means no images, so check both before reading index
         * 0.
         */
        private List<String> goods_img;
        /**
         * Null if the response omits the shop block, so check getShop before reading its fields.
         */
        private ShopBean shop;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getStage() {
            return stage;
        }

        public String getPrice() {
            return price;
        }

        public String getPerson_number() {
            return person_number;
        }

        public String getConsumption_quota() {
            return consumption_quota;
        }

        public List<String> getGoods_img() {
            return goods_img;
        }

        public ShopBean getShop() {
            return shop;
        }

        public static class ShopBean {
            private String id;
            private String name;
            private String image;
            /**
             * fraction is a String; numeric use needs parsing first.
             */
            private String fraction;
            private String x;
            private String y;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getFraction() {
                return fraction;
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
