/*
 * Holds one order as parsed from JSON, with its delivery address and the items bought; field names
 * are the JSON keys. status and pay_type are integer codes. time and ctime are second counts kept
 * as strings, and total_fee stays the string the server sent. Nothing here can be changed after
 * parsing, because every field has only a getter.
 */
package com.example.tz.tuozhe.shop.bean;

import java.util.List;

/*
订单
 */
public class Order {

    private String order_id;//订单id
    private String order_no;//订单编号
    private int status;//1待付款 2待发货 3已发货 4已完成 其他已取消
    private int pay_type;//1微信 2支付宝
    private String time;//剩余关闭时间（秒）
    private String ctime;//下单时间（秒）
    private String total_fee;//总价
    private String express_services;//快递公司
    private String express_number;//快递单号
    private Address address;//收货地址
    private List<GoodsDataBean> goods_data;//订单商品

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getStatus() {
        return status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getTime() {
        return time;
    }

    public String getCtime() {
        return ctime;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getExpress_services() {
        return express_services;
    }

    public String getExpress_number() {
        return express_number;
    }

    public Address getAddress() {
        return address;
    }

    public List<GoodsDataBean> getGoods_data() {
        return goods_data;
    }

    /**
     * Represents one bought item within the order; it is static so it can be created without an
     * enclosing Order instance. style holds the chosen variant as one text rather than as a Guige.
     */
    public static class GoodsDataBean {
        private String goods_id;//商品id
        private String goods_name;//商品名称
        private String logo;//商品图片
        private String price;//单价
        private String style;//款式规格
        private int goods_number;//数量

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getPrice() {
            return price;
        }

        public String getStyle() {
            return style;
        }

        public int getGoods_number() {
            return goods_number;
        }
    }
}
