/*
 * Describes one line headed for checkout: goods name, quantity, chosen spec, cart id and the
 * buyer's note. Its field names are the JSON keys of the rows handed to the order screen.
 */
package com.example.tz.tuozhe.shop.bean;

/*
购物车商品
 */
public class CarGoods {

    private String name;//商品名称
    private int goods_num;//数量
    private Guige specs;//所选规格
    /**
     * There is no setter, so a row built in code rather than parsed keeps 0 here.
     */
    private int cart_id;//购物车id，立即购买时为0
    /**
     * Starts empty rather than null, so a row with no note still holds a string.
     */
    private String remarks = "";//留言

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public Guige getSpecs() {
        return specs;
    }

    public void setSpecs(Guige specs) {
        this.specs = specs;
    }

    public int getCart_id() {
        return cart_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
