/*
 * Holds one product category: a label, an id, an optional second-level name, and an image given
 * either as a resource id (souce) or as a string (image). pid decides which label field getType
 * and setType use: 0 selects type, and any other value selects name. The constructor leaves pid at
 * 0, so setPid must be called before setType for a value to land in name.
 */
package com.example.tz.tuozhe.shop.bean;

/*
商品大类
 */
public class ShopType {

    private String type;//标签名称
    private String name;//商店分类名称（二级分类）
    private int id;//与商店类型id绑定
    private int pid;//是否包裹二级分类  0为没有
    private String image;//存放分类图片
    private int souce;//分类图片源

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public ShopType(String type, int id,int souce) {
        this.type = type;
        this.id = id;
        this.souce=souce;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        // With setPid(3) followed by setType("A"), name becomes "A" and this returns "A", while
        // type keeps its constructor value.
        if (pid!=0)
            return name;
        else
            return type;
    }

    public void setType(String type) {
        if (pid!=0)
            this.name=type;
        else
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSouce() {
        return souce;
    }

    public void setSouce(int souce) {
        this.souce = souce;
    }
}
