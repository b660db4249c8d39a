/*
 * Read-only holder: data wraps result, a list of entries with id, name, image and countbuyed, all
 * as strings.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 活动参与者（夺奖）列表（Active/getPartakeuserList）
 */
public class ExercisePrizeBean {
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
            /**
             * countbuyed is a String, so summing entries needs parsing, e.g. "2" and "3" give 5
             * only after Integer.parseInt, while joined as text they give "23".
             */
            private String countbuyed;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getCountbuyed() {
                return countbuyed;
            }
        }
    }
}
