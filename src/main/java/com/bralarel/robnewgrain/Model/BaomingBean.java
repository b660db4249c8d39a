/*
 * Read-only holder whose data is a list directly, not wrapped in result; each entry gives an id,
 * name and image as strings.
 */
package com.bralarel.robnewgrain.Model;

import java.util.List;

/**
 * 报名列表（Award/Aspen）
 */
public class BaomingBean {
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
