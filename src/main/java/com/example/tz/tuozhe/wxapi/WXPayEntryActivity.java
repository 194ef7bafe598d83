/*
 * Receives the result of a WeChat Pay request and reports it to the rest of the app. onCreate and
 * onNewIntent both pass the incoming Intent to the IWXAPI, which calls back onResp. onResp then
 * finishes the activity whatever the response was.
 */
package com.example.tz.tuozhe.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.Utils.Tools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果回调：微信只把支付结果交给 <包名>.wxapi.WXPayEntryActivity
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed when the activity is already running and a further result arrives, since onCreate
        // doesn't run again.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Success is announced as the String event "支付" on the default EventBus; any code
                // other than ERR_OK, including a cancel, only shows a message.
                EventBus.getDefault().post("支付");
            } else {
                Tools.showInfo(this, "订单支付失败");
            }
        }
        finish();
    }
}
