/*
 * Read-only model for one shop's details: data holds name, address, phone, info, score, x and y
 * strings, an is_collect flag, an image list, a goods list and a service list. Goods and service
 * records are nested types; ServiceBean alone implements Parcelable so it can be written into and
 * read back from a Parcel. Every field is read through getters only, so values are null or 0 until
 * filled from outside.
 */
package com.bralarel.robnewgrain.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 店铺详情（Shop/indexInfo）
 */
public class merchantDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;
        private String phone_number;
        private String shop_info;
        private String fraction;
        private String x;
        private String y;
        // 0 未收藏，其他为已收藏
        private int is_collect;
        private List<String> img;
        private List<GoodsBean> goods;
        private List<ServiceBean> service;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getShop_info() {
            return shop_info;
        }

        public String getFraction() {
            return fraction;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public List<String> getImg() {
            return img;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<ServiceBean> getService() {
            return service;
        }

        public static class GoodsBean {
            private String id;
            private String name;
            private String title;
            private String price;
            private String stage;
            private String goods_img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getStage() {
                return stage;
            }

            public String getGoods_img() {
                return goods_img;
            }
        }

        /**
         * 商家服务，经 Intent 传给 MerchantDetailsTwoActivity
         */
        public static class ServiceBean implements Parcelable {
            private String service;
            private String image;

            /**
             * Leaves both fields null; lets instances be made without a Parcel.
             */
            public ServiceBean() {
            }

            /**
             * Reads service then image, the same order writeToParcel writes them; changing the
             * order in one without the other swaps the two values.
             */
            protected ServiceBean(Parcel in) {
                service = in.readString();
                image = in.readString();
            }

            public String getService() {
                return service;
            }

            public String getImage() {
                return image;
            }

            @Override
            public int describeContents() {
                // 0 because no special objects such as file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(service);
                dest.writeString(image);
            }

            /**
             * Android looks up this public static CREATOR field when rebuilding a ServiceBean from
             * a Parcel; newArray only allocates an array of nulls of the given size.
             */
            public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
                @Override
                public ServiceBean createFromParcel(Parcel in) {
                    return new ServiceBean(in);
                }

                @Override
                public ServiceBean[] newArray(int size) {
                    return new ServiceBean[size];
                }
            };
        }
    }
}
