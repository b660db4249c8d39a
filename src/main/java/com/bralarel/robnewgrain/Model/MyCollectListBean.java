/*
 * Read-only model for a list of collected merchants: data holds a list of result records, each
 * with id, name, image, address, x and y strings and a nested rating object. Nothing in these
 * classes assigns a field, so each getter yields null until the fields are set from outside.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 收藏的商家列表（User/collect）
 */
public class MyCollectListBean {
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
            private String address;
            /**
             * x and y are both kept as strings; any numeric use has to parse them first and deal
             * with null or non-numeric text.
             */
            private String x;
            private String y;
            private EvaluactionBean evaluaction;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getAddress() {
                return address;
            }

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }

            public EvaluactionBean getEvaluaction() {
                return evaluaction;
            }

            public static class EvaluactionBean {
                /**
                 * Both values are strings, so any arithmetic on them needs parsing first.
                 */
                private String fraction;
                private String fractionTotal;

                public String getFraction() {
                    return fraction;
                }

                public String getFractionTotal() {
                    return fractionTotal;
                }
            }
        }
    }
}
