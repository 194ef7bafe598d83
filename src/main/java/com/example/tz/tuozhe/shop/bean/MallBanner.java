/*
 * Pairs one carousel image with the product it links to; the constructor sets only the image and
 * leaves goods_id null.
 */
package com.example.tz.tuozhe.shop.bean;

/*
轮播图
 */
public class MallBanner {

    private String img_url;//图片地址
    private String goods_id;//点击打开的商品id，为空不跳转

    public MallBanner(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
