/*
 * Starts WeChat Pay and Alipay payments from parameters the server prepared. payWeiXin copies the
 * map into a PayReq, registers the app id and sends the request, returning no result here. payAli
 * runs the blocking Alipay call on a new thread. It then posts the status back to the main thread,
 * where one AliPayReq.OnAliPayListener method is chosen.
 */
package com.example.tz.tuozhe.Pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayControl {

    //微信支付，map为服务端签好的参数
    public static void payWeiXin(Map<String, String> map, Activity activity) {
        PayReq req = new PayReq();
        req.appId = map.get("appid");
        req.partnerId = map.get("partnerid");
        req.prepayId = map.get("prepayid");
        req.packageValue = map.get("package");
        req.nonceStr = map.get("noncestr");
        req.timeStamp = map.get("timestamp");
        req.sign = map.get("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    //支付宝支付，在子线程支付，结果回到主线程
    public static void payAli(String orderInfo, Activity activity, AliPayReq.OnAliPayListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // payV2 blocks until the payment page finishes, which is why it runs off the main
            // thread; true asks the SDK to show its loading indicator.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            String info = result.get("result");
            handler.post(() -> {
                // Comparing from the literal side sends a null status to onPayFailure instead of
                // throwing.
                if ("9000".equals(status)) {
                    listener.onPaySuccess(info);
                } else if ("8000".equals(status)) {
                    listener.onPayConfirmimg(info);
                } else if ("6004".equals(status)) {
                    listener.onPayCheck(status);
                } else {
                    listener.onPayFailure(info);
                }
            });
        }).start();
    }
}
