/*
 * Read-only holder whose data is itself the list of entries, each with id, name and image strings;
 * the list comes back as stored, possibly null.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 好友列表（data 直接是数组）
 */
public class FriendListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
