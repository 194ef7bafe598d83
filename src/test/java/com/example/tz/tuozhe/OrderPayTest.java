/*
 * Drives OrderPayActivity, starting from a cart selection or a bought-now row, through address
 * picking and payment, and checks the order the server records. pickAddress plays the
 * AddressActivity round trip by hand: it captures the request, builds the picker with that intent,
 * taps a row and feeds the picker's result back. Payment outcomes come either from PayTask's test
 * switch or from wechatAnswers, which builds a WeChat response and delivers it through
 * WXPayEntryActivity. newestOrder reads the first listed order, so it is only meaningful after the
 * new order exists.
 */
package com.example.tz.tuozhe;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.tz.tuozhe.View.HomeActivity;
import com.example.tz.tuozhe.shop.ui.AddressActivity;
import com.example.tz.tuozhe.shop.ui.GoodsCarActivity;
import com.example.tz.tuozhe.shop.ui.OrderPayActivity;
import com.example.tz.tuozhe.shop.ui.PaySuccessActivity;
import com.example.tz.tuozhe.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.example.tz.tuozhe.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 11: confirm the order and pay. */
public class OrderPayTest extends ShopTestBase {

    /** The user's newest order on the server. */
    static JsonObject newestOrder() {
        // Relies on the server listing the user's orders newest first on page 1.
        return post("order_lists", "uid", "1", "page", "1").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** Taps the address line and picks the address row i in AddressActivity, which answers OrderPayActivity. */
    static void pickAddress(OrderPayActivity a, int i) {
        tap(a.findViewById(R.id.text_address_empty));
        ShadowActivity.IntentForResult request = Shadows.shadowOf(a).getNextStartedActivityForResult();
        // Request code 1 identifies the address pick, and receiveResult hands the answer back
        // under the same intent.
        assertEquals(1, request.requestCode);
        AddressActivity pick = Robolectric.buildActivity(AddressActivity.class, request.intent).setup().get();
        RecyclerView rv = pick.findViewById(R.id.address_recycler);
        idleUntil(() -> rv.getAdapter() != null);
        list(pick, R.id.address_recycler);
        row(rv, i, R.id.main).performClick();
        // Picking a row finishes the picker, which has set its result code and intent by then.
        assertTrue(pick.isFinishing());
        // The order screen and the picker are separately built activities, so the picker's result
        // is passed back to the order screen by hand.
        Shadows.shadowOf(a).receiveResult(request.intent, Shadows.shadowOf(pick).getResultCode(),
                Shadows.shadowOf(pick).getResultIntent());
    }

    /** From the cart: rows with a remark, the address picked, 立即支付; the billing answers unpaid. */
    @Test
    public void cartOrderCreatedAndLeftUnpaid() {
        GoodsCarActivity cart = openCart();
        // Ticking select-all puts every cart row into the order.
        tap(bar(cart, R.id.cb_all));
        tap(cart.findViewById(R.id.text_pay));
        OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class,
                Shadows.shadowOf(cart).getNextStartedActivity()).setup().get();
        RecyclerView rv = list(a, R.id.design_recycler);
        assertEquals(2, rv.getChildCount());
        assertEquals("x1", rowText(rv, 0, R.id.text_shop_num));
        assertEquals("共2件商品￥918.00", rowText(rv, 1, R.id.text_price_tatal));
        // The bar total covers both rows: 2217.00 minus row 1's 918.00 leaves 1299.00 for row 0's
        // single item.
        assertEquals("￥2217.00", ((TextView) bar(a, R.id.text_price_tatal)).getText().toString());
        ((EditText) row(rv, 1, R.id.edit_liuyan)).setText("周末送货");

        tap(a.findViewById(R.id.text_pay)); // no address yet: nothing happens
        // The count stays at the five orders already on the server, so the tap without an address
        // created no order.
        assertEquals(5, post("order_lists", "uid", "1", "page", "1").getAsJsonArray("data").size());

        pickAddress(a, 1);
        assertEquals(View.GONE, a.findViewById(R.id.text_address_empty).getVisibility());
        assertEquals("李四 13900139000", text(a, R.id.text_address_name));
        assertEquals("北京市 北京市 朝阳区 建国路88号", text(a, R.id.text_address_location));

        tap(a.findViewById(R.id.text_pay));
        // PayTask is not switched to paid here, so billing answers unpaid and the order keeps
        // status 1.
        idleUntil(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = newestOrder();
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("2217.00", order.get("total_fee").getAsString());
        assertEquals("周末送货", order.get("remarks").getAsString());
        assertEquals("李四", order.getAsJsonObject("address").get("name").getAsString());
        assertEquals(2, order.getAsJsonArray("goods_data").size());
        // Ordering from the cart empties the server cart even though the payment failed.
        assertEquals("", serverCart());
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity(); // the newest first
        assertEquals(PaySuccessActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.get("order_no").getAsString(), detail.getStringExtra("order_no"));
        // After the order detail, home is started as well.
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A bought-now row (no cart row), the pay type switched back and forth; billing set paid by the test: status 2. */
    @Test
    public void buyNowPaidOnlyWhenBillingSaysPaid() {
        // Switches PayTask's billing to report paid for this test.
        PayTask.setPaidForTest(true);
        login();
        // The row has the same shape as the data extra built from the cart, with cart_id 0 for a
        // row that has no cart entry.
        String row = "[{\"name\":\"懒人沙发豆袋\",\"goods_num\":2,\"cart_id\":0,\"specs\":{\"id\":\"31\",\"goods_id\":\"3\","
                + "\"goods_color\":\"粉色\",\"goods_size\":\"标准款\",\"goods_num\":30,\"price\":\"199\"}}]";
        OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class,
                new Intent().putExtra("data", row)).setup().get();
        // 2 times 199 gives 398.00.
        assertEquals("￥398.00", ((TextView) bar(a, R.id.text_price_tatal)).getText().toString());
        tap(a.findViewById(R.id.rela_wechatpay));
        assertTrue(((RadioButton) a.findViewById(R.id.radiobutton_weixin)).isChecked());
        assertFalse(((RadioButton) a.findViewById(R.id.radiobutton_zhifubao)).isChecked());
        // Tapping the alipay radio button itself, rather than its row, also switches the choice
        // back.
        tap(a.findViewById(R.id.radiobutton_zhifubao));
        assertFalse(((RadioButton) a.findViewById(R.id.radiobutton_weixin)).isChecked());
        pickAddress(a, 0);

        tap(a.findViewById(R.id.text_pay));
        idleUntil(a::isFinishing);
        assertEquals("订单支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = newestOrder();
        assertEquals(2, order.get("status").getAsInt());
        // Pay type 2 is the alipay choice that was switched back to.
        assertEquals(2, order.get("pay_type").getAsInt());
        assertEquals("398.00", order.get("total_fee").getAsString());
        assertEquals("张三", order.getAsJsonObject("address").get("name").getAsString());
        // The cart keeps its contents, because the bought-now row had no cart entry.
        assertEquals("北欧单人沙发 x1;LED吸顶灯 x2;", serverCart());
    }

    /** WeChat's app's part: sends the app its pay result, as the SDK's own channel makes it (extras and checksum). */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        // The response is packed into the bundle together with the message token key that the
        // SDK's channel puts in.
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The wrapper reports WeChat's package name, so the message goes out as if sent by the
        // WeChat app.
        assertTrue(MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        // The SDK starts the target activity from the application context, so the intent is taken
        // from the application's shadow and replayed into a built WXPayEntryActivity.
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
        // The entry activity passes the result on and finishes at once.
        assertTrue(entry.isFinishing());
    }

    /** An order made with 微信支付: WeChat's cancel shows 订单支付失败; its success opens home, then the order. */
    @Test
    public void weChatResultComesBackThroughPayEntry() {
        login();
        String row = "[{\"name\":\"懒人沙发豆袋\",\"goods_num\":1,\"cart_id\":0,\"specs\":{\"id\":\"31\",\"goods_id\":\"3\","
                + "\"goods_color\":\"粉色\",\"goods_size\":\"标准款\",\"goods_num\":30,\"price\":\"199\"}}]";
        OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class,
                new Intent().putExtra("data", row)).setup().get();
        tap(a.findViewById(R.id.rela_wechatpay));
        pickAddress(a, 0);
        // Drops anything started so far, so the later checks see only activities started after
        // paying.
        Shadows.shadowOf(a).clearNextStartedActivities();
        tap(a.findViewById(R.id.text_pay));
        // the pay request reaches WeChat's SDK (which, with no WeChat app here, sends nothing)
        assertTrue(idleUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq"))));
        String orderNo = newestOrder().get("order_no").getAsString();
        // Pay type 1 is the WeChat choice made on the row above.
        assertEquals(1, newestOrder().get("pay_type").getAsInt());

        // -2 is the WeChat SDK's user-cancel code: it shows the failure toast and starts nothing.
        wechatAnswers(-2);
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());

        // 0 is the success code, after which the order detail and then home are started.
        wechatAnswers(0);
        assertEquals(orderNo, opened(a, PaySuccessActivity.class).getStringExtra("order_no")); // the newest first
        opened(a, HomeActivity.class);
        // The order still reads status 1 after WeChat's success, as asserted here.
        assertEquals(1, newestOrder().get("status").getAsInt());
    }
}
