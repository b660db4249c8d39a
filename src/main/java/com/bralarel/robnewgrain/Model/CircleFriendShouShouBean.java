/*
 * Holds a list of posts, each with author details, a like state, an optional nested goods record
 * and a say_image list. Unlike most beans in this package, the result entries and their goods
 * record have setters, so code can build posts itself or change them after parsing. Getters and
 * setters pass references straight through: setResult stores the given list and getResult returns
 * that same list, so edits through either are visible to every holder of the bean. Absent keys
 * read as null, except is_liked and code, which read as 0.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 朋友圈 / 广场的说说和晒单列表
 */
public class CircleFriendShouShouBean {
    private int code;
    private String message;
    private DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data block; the previous DataBean and its list are no longer reachable
     * from this bean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Stores the caller's list reference as is, so later adds or removes on that list change
         * this bean too; null is accepted and makes getResult return null.
         */
        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Each field is independent and none is derived from another, so a setter never changes
         * more than its own field.
         */
        public static class ResultBean {
            private String id;
            private String shuoshuo;
            private String user_id;
            private String pid;
            private String time;
            /**
             * like is a String while is_liked is an int, so any arithmetic on like needs parsing
             * and writing back, e.g. "7" to 7, then 8 stored as "8"; a non-numeric value throws
             * NumberFormatException.
             */
            private String like;
            private String shop_id;
            private String goods_id;
            private String flage;
            private String stage;
            private String anonymous;
            private String square;
            /**
             * An absent value reads as 0, and setIs_liked replaces it outright with no range
             * check.
             */
            private int is_liked;
            private String username;
            private String sex;
            private String age;
            private String user_image;
            private String comment;
            /**
             * May be null when the post has no images; setSay_image stores the given list without
             * copying.
             */
            private List<String> say_image;
            /**
             * Null when absent, so check getGoods before reading getGoods_image or getGoods_name.
             */
            private GoodsBean goods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShuoshuo() {
                return shuoshuo;
            }

            public void setShuoshuo(String shuoshuo) {
                this.shuoshuo = shuoshuo;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getLike() {
                return like;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getFlage() {
                return flage;
            }

            public void setFlage(String flage) {
                this.flage = flage;
            }

            public String getStage() {
                return stage;
            }

            public void setStage(String stage) {
                this.stage = stage;
            }

            public String getAnonymous() {
                return anonymous;
            }

            public void setAnonymous(String anonymous) {
                this.anonymous = anonymous;
            }

            public void setSquare(String square) {
                this.square = square;
            }

            public int getIs_liked() {
                return is_liked;
            }

            public void setIs_liked(int is_liked) {
                this.is_liked = is_liked;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getUser_image() {
                return user_image;
            }

            public void setUser_image(String user_image) {
                this.user_image = user_image;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public List<String> getSay_image() {
                return say_image;
            }

            public void setSay_image(List<String> say_image) {
                this.say_image = say_image;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            /**
             * Nested record with setters for all four fields but getters only for goods_image and
             * goods_name.
             */
            public static class GoodsBean {
                private String goods_id;
                private String goods_image;
                private String title;
                private String goods_name;

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public void setGoods_image(String goods_image) {
                    this.goods_image = goods_image;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }
            }
        }
    }
}
