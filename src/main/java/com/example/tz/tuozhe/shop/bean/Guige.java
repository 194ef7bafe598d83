/*
 * Represents one purchasable variant of a product, parsed by Gson with field names as JSON keys.
 * goods_num is this variant's own stock, which caps the quantity once the variant is chosen. price
 * stays the string the server sent.
 */
package com.example.tz.tuozhe.shop.bean;

/*
商品规格
 */
public class Guige {

    private String id;//规格id
    private String goods_id;//商品id
    private String goods_color;//款式
    private String goods_size;//规格
    private int goods_num;//库存
    private String price;//单价
    private String image;//规格图片

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_color() {
        return goods_color;
    }

    public String getGoods_size() {
        return goods_size;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
