/*
 * Read-only model for a list of award records: data holds result records with goods name, image
 * and price, activity price and people count, the winner's name and start and announced times.
 * Unlike most models here its fields use camelCase rather than underscores.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 商家照片墙：店铺的获奖者（User/userAward）
 */
public class ZhaopianqiangBean {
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
            private String goodsName;
            private String goodsImage;
            private String goodsPrice;
            private String activityPrice;
            /**
             * A string, not an int, so it must be parsed before counting with it.
             */
            private String activityPeopleNumber;
            private String winnersName;
            private String startTime;
            private String announcedTime;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getActivityPrice() {
                return activityPrice;
            }

            public String getActivityPeopleNumber() {
                return activityPeopleNumber;
            }

            public String getWinnersName() {
                return winnersName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getAnnouncedTime() {
                return announcedTime;
            }
        }
    }
}
