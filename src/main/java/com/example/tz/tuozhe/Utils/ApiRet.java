/*
 * Declares the server's endpoints for Retrofit, which RetrofitUtils turns into a working service
 * against base_url. Every method is a form-encoded POST whose fields come from a map or from named
 * @Field arguments, and whose reply is the raw JSON object. Callers shown here read code, message
 * and data from that object. Each returned Observable sends its request only when subscribed, so
 * callers choose threads with subscribeOn and observeOn. Retrofit rejects null keys or values in a
 * @FieldMap, so every map value must be set.
 */
package com.example.tz.tuozhe.Utils;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口
 */
public interface ApiRet {
    //商城轮播图
    @FormUrlEncoded
    @POST("api/getMallbanner")
    Observable<JsonObject> getMallbanner(@FieldMap Map<String, String> map);

    //推荐品牌
    @FormUrlEncoded
    @POST("api/getDoodsRmdbrand")
    Observable<JsonObject> getDoodsRmdbrand(@FieldMap Map<String, String> map);

    //推荐商品
    @FormUrlEncoded
    @POST("api/getRecommendGoodsLists")
    Observable<JsonObject> getRecommendGoodsLists(@FieldMap Map<String, String> map);

    //一级分类
    @FormUrlEncoded
    @POST("api/getOneType")
    Observable<JsonObject> getOneType(@FieldMap Map<String, String> map);

    //二级分类
    @FormUrlEncoded
    @POST("api/getTwoType")
    Observable<JsonObject> getTwoType(@FieldMap Map<String, String> map);

    //一级分类商品
    @FormUrlEncoded
    @POST("api/getOneGoods")
    Observable<JsonObject> getOneGoods(@FieldMap Map<String, String> map);

    //二级分类/品牌商品
    @FormUrlEncoded
    @POST("api/getTypeGoods")
    Observable<JsonObject> getTypeGoods(@FieldMap Map<String, String> map);

    //全部品牌
    @FormUrlEncoded
    @POST("api/getBrandGoods")
    Observable<JsonObject> getBrandGoods(@FieldMap Map<String, String> map);

    //搜索商品
    @FormUrlEncoded
    @POST("api/getSearcgGoods")
    Observable<JsonObject> getSearcgGoods(@FieldMap Map<String, String> map);

    //商品详情
    @FormUrlEncoded
    @POST("api/getGoodsDetail")
    Observable<JsonObject> getGoodsDetail(@FieldMap Map<String, String> map);

    //收藏
    @FormUrlEncoded
    @POST("api/goodsCollect")
    Observable<JsonObject> goodsCollect(@FieldMap Map<String, String> map);

    //取消收藏
    @FormUrlEncoded
    @POST("api/delGoodsCollect")
    Observable<JsonObject> delGoodsCollect(@FieldMap Map<String, String> map);

    //商品收藏列表
    @FormUrlEncoded
    @POST("api/goodsCollectList")
    Observable<JsonObject> goodsCollectList(@FieldMap Map<String, String> map);

    //加入购物车
    @FormUrlEncoded
    @POST("api/addCar")
    Observable<JsonObject> addCar(@FieldMap Map<String, String> map);

    //购物车列表
    @FormUrlEncoded
    @POST("api/getShopCarData")
    Observable<JsonObject> getShopCarData(@FieldMap Map<String, String> map);

    //修改购物车商品数量
    @FormUrlEncoded
    @POST("api/updateNum")
    Observable<JsonObject> updateNum(@FieldMap Map<String, String> map);

    //删除购物车商品
    @FormUrlEncoded
    @POST("api/delCart")
    Observable<JsonObject> delCart(@FieldMap Map<String, String> map);

    //地址列表
    @FormUrlEncoded
    @POST("api/addressList")
    Observable<JsonObject> addressList(@FieldMap Map<String, String> map);

    //添加地址
    @FormUrlEncoded
    @POST("api/address")
    Observable<JsonObject> address(@FieldMap Map<String, String> map);

    //删除地址
    @FormUrlEncoded
    @POST("api/delAddress")
    Observable<JsonObject> delAddress(@FieldMap Map<String, String> map);

    //生成订单
    @FormUrlEncoded
    @POST("api/replaceOrder")
    Observable<JsonObject> replaceOrder(@FieldMap Map<String, String> map);

    //订单支付
    @FormUrlEncoded
    @POST("api/orderPay")
    Observable<JsonObject> orderPay(@FieldMap Map<String, String> map);

    //订单列表
    @FormUrlEncoded
    @POST("api/order_lists")
    Observable<JsonObject> order_lists(@FieldMap Map<String, String> map);

    //订单详情
    @FormUrlEncoded
    @POST("api/order_detail")
    Observable<JsonObject> order_detail(@FieldMap Map<String, String> map);

    //删除订单
    @FormUrlEncoded
    @POST("api/del_order")
    Observable<JsonObject> del_order(@FieldMap Map<String, String> map);

    //取消订单
    @FormUrlEncoded
    @POST("api/cancel_order")
    Observable<JsonObject> cancel_order(@FieldMap Map<String, String> map);

    //确认收货
    @FormUrlEncoded
    @POST("api/receipt_order")
    Observable<JsonObject> receipt_order(@FieldMap Map<String, String> map);

    //物流查询
    @FormUrlEncoded
    @POST("api/pdapi")
    Observable<JsonObject> pdapi(@Field("version") String version, @Field("com") String com, @Field("num") String num);

    //支付回调
    @FormUrlEncoded
    @POST("api/recharge_callback_order")
    Observable<JsonObject> recharge_callback_order(@Field("result") String result);

    /**
     * Posts the same result field as recharge_callback_order together with the uid, to its own
     * path.
     */
    @FormUrlEncoded
    @POST("api/recharge_callback_order1")
    Observable<JsonObject> recharge_callback_order1(@Field("result") String result, @Field("uid") String uid);

    //案例分类
    @FormUrlEncoded
    @POST("api/getCaseType")
    Observable<JsonObject> getCaseType(@FieldMap Map<String, String> map);

    //案例列表
    @FormUrlEncoded
    @POST("api/getHomeList")
    Observable<JsonObject> getHomeList(@FieldMap Map<String, String> map);

    //登录
    @FormUrlEncoded
    @POST("api/login")
    Observable<JsonObject> login(@FieldMap Map<String, String> map);

    //我的消息
    @FormUrlEncoded
    @POST("api/myMessage")
    Observable<JsonObject> myMessage(@FieldMap Map<String, String> map);

    //案例详情
    @FormUrlEncoded
    @POST("api/caseDetail")
    Observable<JsonObject> caseDetail(@FieldMap Map<String, String> map);

    //案例收藏/取消收藏
    @FormUrlEncoded
    @POST("api/caseCollect")
    Observable<JsonObject> caseCollect(@FieldMap Map<String, String> map);

    //案例评论
    @FormUrlEncoded
    @POST("api/caseComment")
    Observable<JsonObject> caseComment(@FieldMap Map<String, String> map);
}
