/*
 * Read-only model for one user's profile: an int code plus a data record with id, name, a list of
 * image strings, individuality, x and y, sex, age and isFriend. isFriend is the one field with a
 * setter, so it can be changed in place after the object is built while every other field stays as
 * filled.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 用户资料（User/UserImgInfo）
 */
public class PeopleInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private List<String> img;
        private String individuality;
        private String x;
        private String y;
        private String sex;
        private String age;
        private String isFriend;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<String> getImg() {
            return img;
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

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getIsFriend() {
            return isFriend;
        }

        /**
         * Changes only this in-memory object; nothing here sends the change anywhere.
         */
        public void setIsFriend(String isFriend) {
            this.isFriend = isFriend;
        }
    }
}
