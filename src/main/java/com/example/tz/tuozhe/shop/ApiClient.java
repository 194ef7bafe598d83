/*
 * Lazily created singleton that forwards shop requests to the Retrofit service from RetrofitUtils
 * and subscribes the caller's Observer to each response. Every method follows the same pattern:
 * fetch the service again if the field is null, call the matching service method, run the request
 * on the io scheduler and deliver the result on the Android main thread, so callbacks may touch
 * views directly. Most methods pass a caller-built parameter map unchanged. pdapi and the two
 * recharge callbacks pass separate strings instead. Nothing is returned, so results and errors
 * reach the caller only through the Observer.
 */
package com.example.tz.tuozhe.shop;

import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.ApiRet;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {
    /**
     * Set in the constructor. Each method also re-fetches it if it is still null before use.
     */
    private ApiRet appService = null;
    private static ApiClient apiClient;
    private ApiClient() {
        appService = RetrofitUtils.getInstance().getAppService();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards. The null
     * check and the assignment are not synchronized.
     */
    public static ApiClient getInstance() {
        if (apiClient == null) {
            apiClient = new ApiClient();
        }
        return apiClient;
    }
    //商品详情
    public void getGoodsDetail(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        // subscribeOn affects the source wherever it appears in the chain, so the request runs on
        // io even though it is written after observeOn. observeOn moves onNext, onError and
        // onCompleted to the main thread.
        appService.getGoodsDetail(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }
    //收藏
    public void goodsCollect(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.goodsCollect(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //取消收藏
    public void delGoodsCollect(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.delGoodsCollect(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //加入购物车
    public void addCar(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.addCar(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //商品收藏列表
    public void goodsCollectList(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.goodsCollectList(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //购物车列表
    public void getShopCarData(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.getShopCarData(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //修改购物车商品数量
    public void updateNum(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.updateNum(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //删除购物车商品
    public void delCart(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.delCart(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //获取地址列表
    public void addressList(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.addressList(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //地址操作
    public void address(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.address(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //删除地址
    public void delAddress(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.delAddress(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }
    //生成订单
    public void replaceOrder(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.replaceOrder(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }



    //订单支付
    public void orderPay(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.orderPay(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //删除订单
    public void del_order(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.del_order(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //取消订单
    public void cancel_order(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.cancel_order(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //确认收货
    public void receipt_order(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.receipt_order(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    //订单详情
    public void order_detail(Map<String, String> map,Observer<JsonObject> callBack){
        if (appService==null){
            appService=RetrofitUtils.getInstance().getAppService();
        }
        appService.order_detail(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);
    }

    /**
     * Unlike the map-based calls, this passes the app version from TzApp plus the courier company
     * and the tracking number as separate arguments.
     */
    public void pdapi(String com, String num, Observer<JsonObject> callBack){
        // This is the same lazy re-fetch of the service that the map-based methods use.
        if (appService==null) {
            appService = RetrofitUtils.getInstance().getAppService();
        }
        appService.pdapi(TzApp.getVersion(),com,num).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callBack);
    }

    /**
     * Sends only the single result string, with no version or uid added.
     */
    public void recharge_callback_order(String result, Observer<JsonObject> callBack){
        if (appService==null) {
            appService = RetrofitUtils.getInstance().getAppService();
        }
        appService.recharge_callback_order(result).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callBack);
    }

    /**
     * Like recharge_callback_order, but also passes the uid as a second argument to the service.
     */
    public void recharge_callback_order1(String result, String uid, Observer<JsonObject> callBack){
        if (appService==null) {
            appService = RetrofitUtils.getInstance().getAppService();
        }
        appService.recharge_callback_order1(result,uid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callBack);
    }
}
