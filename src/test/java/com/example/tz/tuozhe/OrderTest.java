/*
 * Drives the order list and the logistics screen under Robolectric against the shop server that
 * ShopTestBase starts, checking what rows show, what a tap opens and what the server holds
 * afterwards. Each order test goes through openOrders, which logs in if needed, builds
 * OrderActivity, waits until its list has an adapter and lays it out so every row has a view.
 * Server state is read back with orders(), a direct page-1 call to order_lists, so a delete is
 * checked both on screen and on the server. The seeded data gives five orders, newest first, one
 * in each status.
 */
package com.example.tz.tuozhe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.tz.tuozhe.shop.ui.OrderActivity;
import com.example.tz.tuozhe.shop.ui.PaySuccessActivity;
import com.example.tz.tuozhe.shop.ui.WuliuActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 14 (orders: OrderActivity, OrderAdapter, AAdapter) and 16 (logistics: WuliuActivity, WuliuAdapter). */
public class OrderTest extends ShopTestBase {

    @Test
    public void ordersShowTheirGoodsAndOpenTheirDetail() {
        OrderActivity a = openOrders();
        RecyclerView rv = a.findViewById(R.id.design_recycler);
        // newest first, each order's goods nested with the order's status
        assertEquals(Arrays.asList("订单编号：20240601100001", "懒人沙发豆袋", "款式：粉色 \n 规格：标准款", "￥199.00",
                "待付款", "x2", "合计:￥398.00"), texts(rv.getChildAt(0)));
        // Each order row holds its own goods list (R.id.rey), and every goods row carries the
        // order's status, so the status is read from the first goods row of each order.
        List<String> status = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView goods = rv.getChildAt(i).findViewById(R.id.rey);
            status.add(((android.widget.TextView) goods.getChildAt(0).findViewById(R.id.text_order_status)).getText().toString());
        }
        assertEquals(Arrays.asList("待付款", "等待发货", "已发货", "订单已取消", "订单完成"), status);
        // The third order, 已发货, is the one with two goods rows.
        RecyclerView shipped = rv.getChildAt(2).findViewById(R.id.rey);
        assertEquals(2, shipped.getChildCount());

        rv.getChildAt(1).performClick();
        assertOpensDetail(a, "20240531100002");
        // A tap on a nested goods row also opens the order's detail: here the second goods of
        // 20240529100003.
        shipped.getChildAt(1).performClick();
        assertOpensDetail(a, "20240529100003");
    }

    @Test
    public void deleteAsksFirstThenRemovesTheOrderOnTheServer() {
        OrderActivity a = openOrders();
        RecyclerView rv = a.findViewById(R.id.design_recycler);
        // Row 3 is the cancelled order 20240527100005; this first attempt is answered with 取消, so
        // the server must still hold all five.
        rv.getChildAt(3).findViewById(R.id.img_order_del).performClick();
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.text_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(5, orders().size());

        rv.getChildAt(3).findViewById(R.id.img_order_del).performClick();
        latestDialog().findViewById(R.id.text_ok).performClick();
        // The adapter shrinks only after the server answers, so wait for it; layout(a) then
        // rebinds the rows, so index 3 now holds the next order, 20240522100004.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 4));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        layout(a);
        assertEquals("订单编号：20240522100004", texts(rv.getChildAt(3)).get(0));
        List<String> left = new ArrayList<>();
        for (JsonElement o : orders()) left.add(o.getAsJsonObject().get("order_no").getAsString());
        assertFalse(left.contains("20240527100005"));
        assertEquals(4, left.size());
    }

    /** Two orders deleted one right after the other, before the first answer comes: those two leave the list. */
    @Test
    public void twoQuickDeletesDropTheRightOrders() {
        OrderActivity a = openOrders();
        RecyclerView rv = a.findViewById(R.id.design_recycler);
        // No layout runs between the two taps, so child 1 is still the second order's view when
        // the second tap comes: 20240601100001 and 20240531100002 go, three remain.
        for (int i = 0; i < 2; i++) {
            rv.getChildAt(i).findViewById(R.id.img_order_del).performClick();
            latestDialog().findViewById(R.id.text_ok).performClick();
        }
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 3));
        layout(a);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) shown.add(texts(rv.getChildAt(i)).get(0));
        assertEquals(Arrays.asList("订单编号：20240529100003", "订单编号：20240527100005", "订单编号：20240522100004"), shown);
        assertEquals(3, orders().size());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        login();
        // Two more orders make seven on the server, one more than the first page of six shows, so
        // a load-more has exactly one order to add.
        for (int i = 0; i < 2; i++) {
            post("replaceOrder", "uid", "1", "address_id", "1", "pay_type", "2", "total_fee", "10", "order_json",
                    "[{\"goods_id\":\"1\",\"goods_name\":\"北欧单人沙发\",\"logo\":\"\",\"price\":\"10\",\"style\":\"\",\"goods_number\":1}]");
        }
        OrderActivity a = openOrders();
        RecyclerView rv = a.findViewById(R.id.design_recycler);
        assertEquals(6, rv.getAdapter().getItemCount());
        screenHeight = 1200; // the list scrolled to its end on a short screen keeps its place when the next page comes
        layout(a);
        // Scrolled to the bottom, the list can scroll up; it must still be able to after the
        // load-more, so it did not jump back to the top.
        rv.scrollBy(0, 100000);
        assertTrue(rv.canScrollVertically(-1));
        pull(a.findViewById(R.id.smartrefreshlayput), -300);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 7));
        layout(a);
        assertTrue(rv.canScrollVertically(-1));
        // Back on the tall screen all seven rows get views, so child 6 is the seventh and oldest
        // order.
        screenHeight = 8000;
        layout(a);
        assertEquals("订单编号：20240522100004", texts(rv.getChildAt(6)).get(0));
        // Pulling down starts over at the first page (6 orders), and a later load-more brings the
        // seventh back.
        pull(a.findViewById(R.id.smartrefreshlayput), 300);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 6));
        pull(a.findViewById(R.id.smartrefreshlayput), -300);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 7));
    }

    @Test
    public void logisticsShowsTheTrackingRecordsOfTheShipment() {
        WuliuActivity a = Robolectric.buildActivity(WuliuActivity.class,
                new Intent().putExtra("com", "顺丰速运").putExtra("num", "SF1234567890")).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler);
        assertTrue(idleUntil(() -> rv.getAdapter() != null));
        layout(a);
        assertEquals(4, rv.getChildCount());
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("物流信息", "快递单号：SF1234567890", "快递公司：顺丰速运")));
        // Records come newest first, each with its text and then a yyyy-MM-dd HH:mm:ss time.
        List<String> newest = texts(rv.getChildAt(0));
        assertEquals("【深圳市】快件已到达南山科技园营业点，正在派送", newest.get(0));
        assertTrue(newest.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("【东莞市】顺丰速运已收取快件", texts(rv.getChildAt(3)).get(0));

        // no such shipment: the numbers passed in stay, no records
        WuliuActivity none = Robolectric.buildActivity(WuliuActivity.class,
                new Intent().putExtra("com", "中通快递").putExtra("num", "NO1")).setup().get();
        // The supplier never holds, so this always waits the full 5 s.
        idleUntil(() -> false); // nothing changes on screen: give the answer time to arrive
        assertEquals(null, ((RecyclerView) none.findViewById(R.id.recycler)).getAdapter());
        assertTrue(texts(none.getWindow().getDecorView()).containsAll(Arrays.asList("快递单号：NO1", "快递公司：中通快递")));
    }

    private OrderActivity openOrders() {
        // login() waits until TzApp.isLogin() reports false, so here true is taken as not yet
        // logged in; a test that already logged in is not logged in again.
        if (TzApp.isLogin()) login();
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.design_recycler);
        // The adapter is set only once the first page arrives; the layout after it gives each row
        // a view, so getChildAt works.
        assertTrue(idleUntil(() -> rv.getAdapter() != null));
        layout(a);
        return a;
    }

    private static void assertOpensDetail(Activity a, String orderNo) {
        // getNextStartedActivity takes the intent off the queue, so each check sees only what the
        // latest tap started.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("order_no"));
    }

    /**
     * Reads uid 1's page 1 straight from the server; the tests call it only while at most five
     * orders exist.
     */
    private static com.google.gson.JsonArray orders() {
        return post("order_lists", "uid", "1", "page", "1").getAsJsonArray("data");
    }
}
