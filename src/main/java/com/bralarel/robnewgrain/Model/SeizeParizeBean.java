/*
 * Read-only model of a prize list: data wraps a list of result records with goods details, prices,
 * participant counts, winner fields and status. It mirrors MyAwardPerizBean but adds
 * consumption_quota, reserve_people, user_id, award and end_time, and types need_people as a
 * String where that class uses int. No field has a setter, so values read as null or 0 until
 * filled from outside.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 我抢过的奖品（Goods/MyAward）
 */
public class SeizeParizeBean {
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
            private String id;
            private String name;
            private String stage;
            private String goods_image;
            private String goods_price;
            private String active_price;
            /**
             * A String here, while reserve_people below is an int; compare them only after
             * parsing.
             */
            private String need_people;
            private String grab_people;
            private String consumption_quota;
            private int reserve_people;
            private String user_id;
            private String prize_user;
            private int award;
            /**
             * An int, not text, so showing it as a time needs formatting by the caller.
             */
            private int end_time;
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

            public String getGoods_price() {
                return goods_price;
            }

            public String getActive_price() {
                return active_price;
            }

            public String getNeed_people() {
                return need_people;
            }

            public String getGrab_people() {
                return grab_people;
            }

            public String getConsumption_quota() {
                return consumption_quota;
            }

            public int getReserve_people() {
                return reserve_people;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getPrize_user() {
                return prize_user;
            }

            public int getAward() {
                return award;
            }

            public int getEnd_time() {
                return end_time;
            }

            public int getActive_status() {
                return active_status;
            }
        }
    }
}
