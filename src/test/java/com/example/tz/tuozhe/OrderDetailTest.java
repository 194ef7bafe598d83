/*
 * Opens PaySuccessActivity for seeded order numbers and checks what each order status shows and
 * what its two buttons do. open builds the screen and waits until the order-number line is filled,
 * the sign that the detail has been bound. screen then reduces the page to its status label, any
 * time line other than the countdown, and the visible buttons, which is what differs between
 * statuses. Actions are checked on the server by reading the status back through order_detail: 1
 * unpaid, 2 paid, 4 received, 5 cancelled. Tests that change orders log in first, and the
 * read-only ones don't.
 */
package com.example.tz.tuozhe;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.tz.tuozhe.shop.ui.GoodsDetailActivity;
import com.example.tz.tuozhe.shop.ui.PaySuccessActivity;
import com.example.tz.tuozhe.shop.ui.WuliuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 15: the order detail PaySuccessActivity, its labels and buttons for each status and their actions. */
public class OrderDetailTest extends ShopTestBase {

    @Test
    public void eachStatusShowsItsLabelsAndButtons() {
        PaySuccessActivity a = open("20240601100001");
        // An unpaid order counts down to its closing time, so only the minutes-and-seconds shape
        // is checked.
        assertTrue(text(a, R.id.text_time).matches("交易关闭时间：\\d\\d分\\d\\d秒"));
        assertEquals(Arrays.asList("买家未付款", "取消订单", "去支付"), screen(a));
        assertEquals(Arrays.asList("张三  13800138000", "广东省 深圳市 南山区 科技园路1号", "支付方式：    支付宝支付",
                "订单编号：    20240601100001", "￥398.00", "+￥0.00", "实付款：￥398.00"),
                Arrays.asList(text(a, R.id.text_address_name), text(a, R.id.text_address_location), text(a, R.id.text_pay_type),
                        text(a, R.id.text_pay_no), text(a, R.id.total), text(a, R.id.yunfei), text(a, R.id.shifukan)));
        // The pay time comes from a clock value, so only its date and time shape is fixed here.
        assertTrue(text(a, R.id.text_pay_time).matches("付款时间：    \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The goods RecyclerView has no children until a layout pass.
        layout(a);
        View goods = ((RecyclerView) a.findViewById(R.id.rey)).getChildAt(0);
        // The blank entry is a text view the row leaves empty; the total of 398.00 is 199.00 times
        // 2.
        assertEquals(Arrays.asList("懒人沙发豆袋", "款式：粉色 \n 规格：标准款", "￥199.00", "", "x2", "合计:￥398.00"), texts(goods));
        goods.performClick();
        // Goods rows on this screen start nothing when clicked.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());

        a = open("20240531100002");
        assertEquals(Arrays.asList("等待商家发货", "商家将在48小时内发货，注意查看物流订单号", "申请退款"), screen(a));
        assertEquals("支付方式：    微信支付", text(a, R.id.text_pay_type));
        // Shipped and finished orders put carrier and tracking number in the time line, which
        // screen keeps because it is not the countdown.
        assertEquals(Arrays.asList("商家已发货", "顺丰速运:SF1234567890", "查看物流", "确认收货"), screen(open("20240529100003")));
        assertEquals(Arrays.asList("交易完成", "中通快递:ZT9876543210", "申请售后", "再次购买"), screen(open("20240522100004")));
        // A cancelled order shows only its label, with no time line and no buttons.
        assertEquals(Arrays.asList("订单已取消"), screen(open("20240527100005")));
    }

    @Test
    public void cancelAndConfirmReceiptChangeTheOrderOnTheServer() {
        login();
        PaySuccessActivity a = open("20240601100001");
        a.findViewById(R.id.btn1).performClick();
        // a is reassigned below, so the lambda needs an effectively final copy; receiving serves
        // the same purpose later.
        PaySuccessActivity cancelling = a;
        // The screen finishes once the server has answered, so the toast and status checks come
        // after that answer.
        assertTrue(idleUntil(cancelling::isFinishing));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(5, status("20240601100001"));

        a = open("20240529100003");
        // Confirming receipt goes through a yes/no dialog before anything is sent.
        a.findViewById(R.id.btn2).performClick();
        Dialog ask = latestDialog();
        assertEquals("是否确认收货？", ((TextView) ask.findViewById(R.id.text_toast)).getText().toString());
        ask.findViewById(R.id.text_ok).performClick();
        PaySuccessActivity receiving = a;
        assertTrue(idleUntil(receiving::isFinishing));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, status("20240529100003"));
    }

    /** The order was paid meanwhile (say on another phone): the server refuses the cancel, and the screen says so and stays. */
    @Test
    public void refusedCancelIsNotShownAsCancelled() {
        login();
        PaySuccessActivity a = open("20240601100001");
        // The payment callback marks the order paid, status 2, behind the screen, which still
        // shows the cancel button.
        post("recharge_callback_order", "result", "20240601100001");
        a.findViewById(R.id.btn1).performClick();
        assertTrue(idleUntil(() -> "订单无法取消".equals(ShadowToast.getTextOfLatestToast())));
        // Unlike an accepted cancel, the refused one leaves the screen open.
        assertFalse(a.isFinishing());
        assertEquals(2, status("20240601100001"));
    }

    @Test
    public void payOpensThePayTypePopupAndAnUnpaidPaymentLeavesTheOrderUnpaid() {
        login();
        PaySuccessActivity a = open("20240601100001");
        a.findViewById(R.id.btn2).performClick();
        // The pay-type popup is tracked on the application's shadow, not the activity's.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The window is dimmed to half alpha while the popup shows and is restored to 1 when it is
        // dismissed.
        assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0);
        View menu = popup.getContentView();
        menu.findViewById(R.id.rela_wechatpay).performClick();
        assertTrue(((RadioButton) menu.findViewById(R.id.radiobutton_weixin)).isChecked());
        // The two radio buttons are exclusive, so picking alipay unticks WeChat.
        menu.findViewById(R.id.rela_alipay).performClick();
        assertTrue(((RadioButton) menu.findViewById(R.id.radiobutton_zhifubao)).isChecked());
        assertFalse(((RadioButton) menu.findViewById(R.id.radiobutton_weixin)).isChecked());
        menu.findViewById(R.id.sure).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0);
        // Billing answers unpaid, so the order keeps status 1, yet the last choice, pay type 2, is
        // stored on it.
        assertTrue(idleUntil(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, status("20240601100001"));
        assertEquals(2, post("order_detail", "order_no", "20240601100001").getAsJsonObject("data").get("pay_type").getAsInt());
    }

    @Test
    public void otherButtonsOpenCustomerServiceLogisticsAndTheGoodsAgain() {
        PaySuccessActivity a = open("20240531100002");
        a.findViewById(R.id.btn2).performClick();
        // On a paid, unshipped order the refund button opens the customer-service dialog.
        assertEquals("400-800-1234", ((TextView) latestDialog().findViewById(R.id.text_kefu_phone)).getText().toString());

        a = open("20240529100003");
        a.findViewById(R.id.btn1).performClick();
        Intent wuliu = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WuliuActivity.class.getName(), wuliu.getComponent().getClassName());
        // The extras carry the same carrier and number that the time line shows.
        assertEquals("SF1234567890", wuliu.getStringExtra("num"));
        assertEquals("顺丰速运", wuliu.getStringExtra("com"));

        a = open("20240522100004");
        a.findViewById(R.id.btn1).performClick();
        Dialog kefu = latestDialog();
        assertTrue(kefu.isShowing());
        assertEquals("400-800-1234", ((TextView) kefu.findViewById(R.id.text_kefu_phone)).getText().toString());
        idleUntil(() -> true);
        a.findViewById(R.id.btn2).performClick();
        Intent again = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), again.getComponent().getClassName());
        // Buying again opens the detail of the order's goods, id 16 here.
        assertEquals("16", again.getStringExtra("goods_id"));
    }

    private static PaySuccessActivity open(String orderNo) {
        PaySuccessActivity a = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("order_no", orderNo)).setup().get();
        // The order-number line stays empty until the detail has arrived, so the other fields are
        // read only after it is filled.
        assertTrue(idleUntil(() -> !text(a, R.id.text_pay_no).isEmpty()));
        return a;
    }

    /** The status label, the time line unless it is the closing time, and the buttons shown. */
    private static List<String> screen(PaySuccessActivity a) {
        List<String> shown = new java.util.ArrayList<>();
        shown.add(text(a, R.id.text_status));
        View time = a.findViewById(R.id.text_time);
        // The countdown changes every second, so it is left out to keep the list comparable
        // between runs.
        if (time.getVisibility() == View.VISIBLE && !text(a, R.id.text_time).startsWith("交易关闭时间")) shown.add(text(a, R.id.text_time));
        for (int id : new int[]{R.id.btn1, R.id.btn2}) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) shown.add(text(a, id));
        }
        return shown;
    }

    private static int status(String orderNo) {
        // Reads the status from the server rather than the screen, so the checks don't depend on
        // how the screen renders it.
        return post("order_detail", "order_no", orderNo).getAsJsonObject("data").get("status").getAsInt();
    }
}
