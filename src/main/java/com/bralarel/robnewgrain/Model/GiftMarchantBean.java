/*
 * Read-only holder: data wraps result, a list of entries with id, name, info, price and image, all
 * as strings.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 商家礼物列表
 */
public class GiftMarchantBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response has no result; the same list object is returned on every call.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String id;
            private String name;
            private String info;
            /**
             * price stays a String, so sums or comparisons need parsing first.
             */
            private String price;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getInfo() {
                return info;
            }

            public String getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
