/*
 * Read-only holder for a nested response: data wraps result, a list of person entries, and every
 * getter hands back the stored value unchanged, so a missing key surfaces as null, or as 0 for the
 * one int field.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 搜索好友 / 附近的人返回
 */
public class AddFriendBean {
    /**
     * Nothing in this class assigns data, so it stays null unless the parsed response supplies it;
     * check it before calling getResult.
     */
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
            private String sex;
            private String age;
            private String individuality;
            private String x;
            private String y;
            /**
             * Kept as an int unlike its neighbours, so an absent value reads as 0 rather than
             * null.
             */
            private int is_friend;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getIndividuality() {
                return individuality;
            }

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }

            public int getIs_friend() {
                return is_friend;
            }
        }
    }
}
