/*
 * Holds the detail of one product with its specs as Gson fills it from the server's JSON, so field
 * names must stay equal to the keys. Prices and sales are kept as the strings received, and num is
 * an int total stock. collect is the only field with a setter, so the favourite state can be
 * flipped locally without a reload.
 */
package com.example.tz.tuozhe.shop.bean;

import java.util.List;

/*
商品详情
 */
public class Goods {

    private String id;//商品id
    private String name;//商品名称
    private String surfaceimg;//商品主图
    private String price;//最低价
    private String prices;//原价
    private String sales;//销量
    private String describe;//简介
    private String introduce;//详情HTML
    private int num;//总库存
    private int collect;//1已收藏 0未收藏
    private List<Guige> specs;//规格

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurfaceimg() {
        return surfaceimg;
    }

    public String getPrice() {
        return price;
    }

    public String getPrices() {
        return prices;
    }

    public String getSales() {
        return sales;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getNum() {
        return num;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public List<Guige> getSpecs() {
        return specs;
    }
}
