/*
 * Holds a list response: data wraps result, whose entries describe a gift with its sender,
 * receiver and an is_exchange value. Entries implement Serializable, but the outer classes do not,
 * so a single entry can be serialized while the whole response cannot. Only is_exchange has a
 * setter; every other value stays as parsed. HaveSendGiftBean extends this class, so any change
 * here changes that type too.
 */
package com.bralarel.robnewgrain.Model;

import java.io.Serializable;
import java.util.List;

/**
 * 收到的礼物列表（单条可放进 Intent）
 */
public class HaveGetGiftBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Every field is a String, which is itself Serializable, so a new field must be
         * Serializable too; with no serialVersionUID declared, Java computes one from the class
         * shape, and adding or removing a field stops earlier serialized copies from reading back.
         */
        public static class ResultBean implements Serializable {
            private String list_id;
            private String gift_id;
            private String name;
            private String image;
            private String price;
            private String message;
            private String sender;
            private String sender_id;
            private String sender_sex;
            private String sender_age;
            private String sender_img;
            private String receiver;
            private String is_exchange;

            public String getList_id() {
                return list_id;
            }

            public String getGift_id() {
                return gift_id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public String getMessage() {
                return message;
            }

            public String getSender() {
                return sender;
            }

            public String getSender_id() {
                return sender_id;
            }

            public String getSender_sex() {
                return sender_sex;
            }

            public String getSender_age() {
                return sender_age;
            }

            public String getSender_img() {
                return sender_img;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getIs_exchange() {
                return is_exchange;
            }

            /**
             * Lets a caller update is_exchange on an entry in place; since getResult returns the
             * stored list, the change shows wherever that bean is used.
             */
            public void setIs_exchange(String is_exchange) {
                this.is_exchange = is_exchange;
            }
        }
    }
}
