/*
 * Read-only holder: data wraps result, a list of entries with id, name, title, price and
 * goods_image, all as strings.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 商品列表（Goods/goodsList）
 */
public class CommentListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getResult returns this list itself, not a copy, and null when the response has no
         * result.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String id;
            private String name;
            private String title;
            /**
             * price stays a String; totals or comparisons need parsing, e.g. new
             * BigDecimal("9.90") keeps both decimals exactly where a float may not.
             */
            private String price;
            private String goods_image;
            private String x;
            private String y;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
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
        }
    }
}
