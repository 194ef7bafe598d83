/*
 * Holds one delivery address as read from the server; implementing Serializable lets it be put
 * into an Intent as an extra. Fields are read-only, and is_default is a string flag, not a
 * boolean.
 */
package com.example.tz.tuozhe.shop.bean;

import java.io.Serializable;

/*
收货地址，经Intent返回，需可序列化
 */
public class Address implements Serializable {

    private String id;//地址id
    private String name;//收货人
    private String mobile;//手机号
    private String address;//地址
    private String is_default;//"1"为默认地址

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }
}
