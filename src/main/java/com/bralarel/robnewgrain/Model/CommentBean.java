/*
 * Read-only holder: data wraps result, a list of comment entries with author details, text, like
 * and time, all kept as strings.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 说说的评论列表
 */
public class CommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Returned as stored, so it is null when the response has no result and shared between
         * callers.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String username;
            private String user_image;
            private String age;
            private String sex;
            private String discuss_content;
            /**
             * like and time are Strings; a count or an ordering needs parsing first, since as text
             * "10" sorts before "9".
             */
            private String like;
            private String time;

            public String getUsername() {
                return username;
            }

            public String getUser_image() {
                return user_image;
            }

            public String getAge() {
                return age;
            }

            public String getSex() {
                return sex;
            }

            public String getDiscuss_content() {
                return discuss_content;
            }

            public String getLike() {
                return like;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
