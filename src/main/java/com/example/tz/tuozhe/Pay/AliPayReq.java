/*
 * Holds the listener through which PayControl.payAli reports an Alipay result; onPayCheck receives
 * the status code, the others the result text.
 */
package com.example.tz.tuozhe.Pay;

/**
 * 支付宝支付结果回调
 */
public class AliPayReq {

    public interface OnAliPayListener {
        //9000 支付成功
        void onPaySuccess(String resultInfo);

        //8000 支付结果确认中
        void onPayConfirmimg(String resultInfo);

        //6004 结果未知，需查询
        void onPayCheck(String status);

        //其他 支付失败
        void onPayFailure(String resultInfo);
    }
}
