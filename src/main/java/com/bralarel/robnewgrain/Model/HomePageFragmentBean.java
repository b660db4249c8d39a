/*
 * Read-only holder with three lists under data: banner entries, plus goods and hot, which share
 * the GoodsBean entry type. Each list is returned as stored and is null when its key is absent, so
 * each needs its own check.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 首页数据（Goods/index）：轮播图、精品、最新活动
 */
public class HomePageFragmentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<GoodsBean> goods;
        // hot 与 goods 的条目结构相同
        private List<GoodsBean> hot;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<GoodsBean> getHot() {
            return hot;
        }

        public static class BannerBean {
            private String image;
            /**
             * isshop and shop_id are Strings, so a flag test or an id lookup compares text, e.g.
             * "1".equals(isshop).
             */
            private String isshop;
            private String shop_id;

            public String getImage() {
                return image;
            }

            public String getIsshop() {
                return isshop;
            }

            public String getShop_id() {
                return shop_id;
            }
        }

        public static class GoodsBean {
            private String id;
            private String name;
            private String title;
            private String price;
            /**
             * goods_img here is a single String, whereas the goods_img of ExerciseTwoInfoBean is a
             * List<String>, so values cannot be passed between them unchanged.
             */
            private String goods_img;
            private String x;
            private String y;
            /**
             * count and price stay Strings; sorting by them as text puts "10" before "9", so parse
             * first.
             */
            private String count;
            private String stage;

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

            public String getGoods_img() {
                return goods_img;
            }

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }

            public String getCount() {
                return count;
            }

            public String getStage() {
                return stage;
            }
        }
    }
}
