/*
 * Drives the collected-goods list and the message list against the shop server. Each test seeds or
 * changes server state with post, builds the activity with Robolectric, then polls with idleUntil
 * until the asynchronous load reaches the adapter. layout must run before rows are read, because
 * the RecyclerView and ListView have no child views until a layout pass; names and titles read
 * only those children. The message test also cancels an order through PaySuccessActivity and
 * expects the cancel to show up as the newest message after a refresh.
 */
package com.example.tz.tuozhe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tz.tuozhe.shop.ui.CollectShopActivity;
import com.example.tz.tuozhe.shop.ui.MyNewsActivity;
import com.example.tz.tuozhe.shop.ui.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 17 (collected goods: CollectShopActivity) and 18 (messages: MyNewsActivity hosting MyMessageFragment). */
public class CollectAndMessageTest extends ShopTestBase {

    @Test
    public void collectedGoodsArePagedNewestFirst() {
        login();
        // The first page shows six rows and loading more adds a seventh, so the server holds
        // collects besides these five.
        for (String id : new String[]{"1", "3", "4", "5", "6"}) post("goodsCollect", "uid", "1", "goods_id", id);
        CollectShopActivity a = Robolectric.buildActivity(CollectShopActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.design_recycler);
        // The assertions below treat an attached adapter as the first page having loaded.
        assertTrue(idleUntil(() -> rv.getAdapter() != null));
        layout(a);
        assertEquals(Arrays.asList("简约书架", "人体工学办公椅", "实木餐椅", "懒人沙发豆袋", "北欧单人沙发", "布艺三人沙发"), names(rv));

        // A negative pull drags upward to load more; the count going from 6 to 7 shows page two
        // was appended, not swapped in.
        pull(a.findViewById(R.id.smartrefreshlayput), -300);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 7));
        layout(a);
        assertEquals("大理石茶几", names(rv).get(6));
        // A positive pull refreshes, so the list drops back to the first page's six rows.
        pull(a.findViewById(R.id.smartrefreshlayput), 300);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 6));
    }

    @Test
    public void messagesShowNewestFirstAndAnOrderEventAddsOne() {
        // logged out: nothing to show
        View empty = Robolectric.buildActivity(MyNewsActivity.class).setup().get().findViewById(R.id.message_empty);
        assertTrue(idleUntil(() -> empty.getVisibility() == View.VISIBLE));

        login();
        MyNewsActivity a = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.message_list);
        // Three messages exist for the seeded user before any order event.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 3));
        layout(a);
        assertEquals("我的消息", ((TextView) a.findViewById(R.id.act_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.message_empty).getVisibility());
        assertEquals(Arrays.asList("订单已发货", "交易完成", "欢迎来到拓者商城"), titles(list));

        PaySuccessActivity order = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("order_no", "20240601100001")).setup().get();
        // btn1 reads 取消订单 only once the unpaid order has loaded, so the click below acts on loaded
        // data.
        assertTrue(idleUntil(() -> ((TextView) order.findViewById(R.id.btn1)).getText().toString().equals("取消订单")));
        order.findViewById(R.id.btn1).performClick();
        // The detail screen finishing is the sign that the server accepted the cancel.
        assertTrue(idleUntil(order::isFinishing));

        // The open message screen sees the new message only after this refresh pull.
        pull(a.findViewById(R.id.message_refresh), 300);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 4));
        layout(a);
        assertEquals(Arrays.asList("订单已取消", "订单已发货", "交易完成", "欢迎来到拓者商城"), titles(list));
        // Index 1 of texts is the row's body line, which carries the order number.
        assertEquals("订单20240601100001已取消", texts(list.getChildAt(0)).get(1));
    }

    /**
     * Reads the name view of each laid-out child, so rows scrolled off screen are not included.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.item_text_name)).getText().toString());
        }
        return names;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // The first text in each row is its title.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(texts(list.getChildAt(i)).get(0));
        return titles;
    }
}
