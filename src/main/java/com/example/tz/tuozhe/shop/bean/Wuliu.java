/*
 * Holds shipping tracking for one parcel: the carrier, the tracking number and the list of timed
 * records that WuliuAdapter shows.
 */
package com.example.tz.tuozhe.shop.bean;

import java.util.List;

/*
物流信息
 */
public class Wuliu {

    private String nu;//快递单号
    private String com;//快递公司
    private List<DataBean> data;//物流记录

    public String getNu() {
        return nu;
    }

    public String getCom() {
        return com;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Holds one tracking step; it is static so it can be built without a Wuliu instance.
     */
    public static class DataBean {
        private String time;//时间
        private String context;//内容

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
