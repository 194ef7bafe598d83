/*
 * Holds one product for a list, lighter than Goods: id, name, main image and the lowest price as a
 * string, all read-only.
 */
package com.example.tz.tuozhe.shop.bean;

/*
商品列表项
 */
public class ShopGoods {

    private String id;//商品id
    private String name;//商品名称
    private String surfaceimg;//商品主图
    private String low;//最低价

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurfaceimg() {
        return surfaceimg;
    }

    public String getLow() {
        return low;
    }
}
