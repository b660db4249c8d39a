/*
 * Read-only holder: data wraps result, a list of id and image pairs, each kept as a string.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 聊天背景图列表
 */
public class ChangeBackgoundBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the response has no result; the list is returned as stored, so callers share it.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String id;
            private String image;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
