/*
 * Read-only model for a list of evaluations: data holds result records, each with content text, a
 * fraction score string, a publish time, a list of image strings and a nested user with name and
 * image. Getters only, so every field reads null until set from outside.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 商品评价列表（Goods/evaluationList）
 */
public class ShangPinPingjiangBean {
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
            private String content;
            private String fraction;
            private String publish_time;
            /**
             * May be null as well as empty; check before reading images from it.
             */
            private List<String> evaluationImage;
            private UserBean user;

            public String getContent() {
                return content;
            }

            public String getFraction() {
                return fraction;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public List<String> getEvaluationImage() {
                return evaluationImage;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private String name;
                private String image;

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
