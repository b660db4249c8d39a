/*
 * Read-only model for one activity's details: data is a single record, not a list, with goods id,
 * name, title, stage, image, x and y, prices, people counts, agree_person, status, user_id,
 * username and start and publish times. Only need_people is an int; every other field is a String,
 * so getters return null, or 0 for need_people, until filled from outside.
 */
package com.bralarel.robnewgrain.Model;

/**
 * 活动（某期）详情（Active/indexInfo）：active_status "3" 为已开奖，user_id 为中奖者
 */
public class exerciseInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods_id;
        private String name;
        private String title;
        private String stage;
        private String goods_image;
        private String x;
        private String y;
        private String price;
        private String active_price;
        /**
         * An int while grab_people is a String; e.g. 10 and "4" differ by 6 only after grab_people
         * is parsed with Integer.parseInt.
         */
        private int need_people;
        private String grab_people;
        private String consumption_quota;
        private String agree_person;
        /**
         * A String here, so status checks compare text with equals rather than ints, while other
         * models in this package store active_status as int.
         */
        private String active_status;
        private String user_id;
        private String username;
        private String start_time;
        private String publish_time;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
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

        public String getPrice() {
            return price;
        }

        public String getActive_price() {
            return active_price;
        }

        public int getNeed_people() {
            return need_people;
        }

        public String getGrab_people() {
            return grab_people;
        }

        public String getConsumption_quota() {
            return consumption_quota;
        }

        public String getAgree_person() {
            return agree_person;
        }

        public String getActive_status() {
            return active_status;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getPublish_time() {
            return publish_time;
        }
    }
}
