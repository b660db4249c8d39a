/*
 * Read-only model for a list of records with id, name, image, stage, x and y, consumption_quota
 * and end_time, all strings, wrapped in data and a result list. Getters only, so each value is
 * null until set from outside.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 我的奖品：未消费
 */
public class myConsumeBean {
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
            private String image;
            private String stage;
            private String x;
            private String y;
            private String consumption_quota;
            /**
             * Text here, while SeizeParizeBean keeps a field of the same name as an int.
             */
            private String end_time;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getStage() {
                return stage;
            }

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }

            public String getConsumption_quota() {
                return consumption_quota;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
