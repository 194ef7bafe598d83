/*
 * Holds a recommended brand as the server lists it: id, display name and image, each read-only.
 */
package com.example.tz.tuozhe.shop.bean;

/*
推荐品牌
 */
public class RmdBrand {

    private String id;//品牌id
    private String name;//品牌名称
    private String image;//品牌图片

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
