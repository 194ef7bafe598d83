/*
 * Drives the cart screen: ticking rows, the check-all box and total price in the bottom bar, plus
 * and minus with their stock and minimum limits, swipe-to-delete, and checkout into the payment
 * screen. After every change the tests compare the screen with the server's cart, which serverCart
 * reads back newest first. Each test opens the cart through openCart, which logs in first, and
 * list is called again after every change so rows are freshly laid out before they are read.
 */
package com.example.tz.tuozhe;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.example.tz.tuozhe.shop.ui.GoodsCarActivity;
import com.example.tz.tuozhe.shop.ui.OrderPayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 10: the cart. */
public class CartTest extends ShopTestBase {

    /** The user's cart on the server: "name xcount" per row, newest first. */
    static String serverCart() {
        // A "cart" value that is not an array (an empty cart) yields "".
        JsonObject cart = post("getShopCarData", "uid", "1");
        StringBuilder s = new StringBuilder();
        if (cart.get("cart").isJsonArray()) {
            for (com.google.gson.JsonElement e : cart.getAsJsonArray("cart")) {
                // One entry reads "name xN;": a sofa with goods_num 1 gives "北欧单人沙发 x1;".
                s.append(e.getAsJsonObject().get("name").getAsString()).append(" x")
                        .append(e.getAsJsonObject().get("goods_num").getAsInt()).append(';');
            }
        }
        return s.toString();
    }

    /** A view of the screen's bottom bar (the rows hold views with the same ids). */
    static <T extends View> T bar(Activity a, int id) {
        // Rows reuse ids such as cb_all, so an activity-wide findViewById could return a row's
        // view. Searching from the pay button's parent keeps the lookup inside the bar.
        return ((View) a.findViewById(R.id.text_pay).getParent()).findViewById(id);
    }

    static GoodsCarActivity openCart() {
        login();
        GoodsCarActivity a = Robolectric.buildActivity(GoodsCarActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.design_recycler);
        // Returns once the adapter is attached; callers still call list to get laid-out rows.
        idleUntil(() -> rv.getAdapter() != null);
        return a;
    }

    @Test
    public void checkRowsTotalPlusAndCheckout() {
        GoodsCarActivity a = openCart();
        RecyclerView rv = list(a, R.id.design_recycler);
        assertEquals(2, rv.getChildCount());
        assertEquals("北欧单人沙发", rowText(rv, 0, R.id.item_text_name));
        assertEquals("规格：单人位 80x85cm", rowText(rv, 0, R.id.item_text_guige));
        assertEquals("LED吸顶灯", rowText(rv, 1, R.id.item_text_name));
        assertEquals("2", rowText(rv, 1, R.id.text_shop_num));

        // Ticking row 0 alone gives 1299.00. The bar's check-all stays off because one of the two
        // rows is unchecked.
        row(rv, 0, R.id.cb_all).performClick();
        assertEquals("￥1299.00", text(a, R.id.text_price_tatal));
        assertFalse(((CheckBox) bar(a, R.id.cb_all)).isChecked());
        list(a, R.id.design_recycler);
        row(rv, 1, R.id.cb_all).performClick();
        // Both rows ticked: 1299 + 2×459 = 2217, and check-all turns itself on.
        assertEquals("￥2217.00", text(a, R.id.text_price_tatal));
        assertTrue(((CheckBox) bar(a, R.id.cb_all)).isChecked());

        list(a, R.id.design_recycler);
        // Plus on the lamp row takes it from 2 to 3. The total updates only after the server
        // answers: 1299 + 3×459 = 2676.
        row(rv, 1, R.id.text_shop_jia).performClick();
        idleUntil(() -> text(a, R.id.text_price_tatal).equals("￥2676.00"));
        assertEquals("￥2676.00", text(a, R.id.text_price_tatal));
        assertEquals("北欧单人沙发 x1;LED吸顶灯 x3;", serverCart());
        list(a, R.id.design_recycler);
        assertEquals("3", rowText(rv, 1, R.id.text_shop_num));

        tap(a.findViewById(R.id.text_pay));
        Intent pay = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the checked rows as a JSON array string under "data", here with
        // cart_id 1 first and the new count 3 second.
        JsonArray rows = JsonParser.parseString(pay.getStringExtra("data")).getAsJsonArray();
        assertEquals(2, rows.size());
        assertEquals(1, rows.get(0).getAsJsonObject().get("cart_id").getAsInt());
        assertEquals(3, rows.get(1).getAsJsonObject().get("goods_num").getAsInt());
    }

    /** Plus at the spec's stock and minus at 1 stop in the app; minus on the server; check-all on and off; nothing checked. */
    @Test
    public void boundsMinusCheckAllAndNothingChecked() {
        // A second sofa row at its full stock of 5 is added; it lists first, so plus on row 0 hits
        // the stock limit, and minus on row 1 (count 1) hits the lower limit.
        post("addCar", "uid", "1", "goods_id", "1", "size_id", "12", "count", "5"); // 蓝色, stock 5: the first row
        GoodsCarActivity a = openCart();
        RecyclerView rv = list(a, R.id.design_recycler);
        assertEquals(3, rv.getChildCount());
        row(rv, 0, R.id.text_shop_jia).performClick();
        assertEquals("商品不能再增加了哦", ShadowToast.getTextOfLatestToast());
        row(rv, 1, R.id.text_shop_jian).performClick();
        assertEquals("商品不能再减少了哦", ShadowToast.getTextOfLatestToast());

        CheckBox all = bar(a, R.id.cb_all);
        tap(all);
        assertEquals("￥9212.00", text(a, R.id.text_price_tatal)); // 5x1399 + 1299 + 2x459
        list(a, R.id.design_recycler);
        assertTrue(((CheckBox) row(rv, 2, R.id.cb_all)).isChecked());
        // Minus on row 0 takes 5 to 4, so the total falls by one 1399 from 9212 to 7813.
        row(rv, 0, R.id.text_shop_jian).performClick();
        idleUntil(() -> text(a, R.id.text_price_tatal).equals("￥7813.00"));
        assertEquals("北欧单人沙发 x4;北欧单人沙发 x1;LED吸顶灯 x2;", serverCart());

        // A second tap on check-all unticks every row. The total is 0.00, and pay is refused with
        // a toast and starts no activity.
        tap(all);
        assertEquals("￥0.00", text(a, R.id.text_price_tatal));
        tap(a.findViewById(R.id.text_pay));
        assertEquals("请选择商品再结算", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
    }

    /** A plus that doesn't reach the server: the user is told, and the count shown and summed stays as it was. */
    @Test
    public void failedQuantityChangeKeepsTheCount() throws Exception {
        GoodsCarActivity a = openCart();
        RecyclerView rv = list(a, R.id.design_recycler);
        // With the server stopped the plus request fails, and the test waits for the error toast.
        server.stop();
        row(rv, 1, R.id.text_shop_jia).performClick();
        assertTrue(idleUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast())));
        // The server is restarted on the same port and stored back in the shared field, so
        // serverCart and later tests can reach it.
        server = ShopServer.start(PORT);
        list(a, R.id.design_recycler);
        // Ticking the row gives 2×459 = 918, which proves the summed count stayed 2 and did not
        // become 3.
        row(rv, 1, R.id.cb_all).performClick();
        assertEquals("￥918.00", text(a, R.id.text_price_tatal));
        list(a, R.id.design_recycler);
        assertEquals("2", rowText(rv, 1, R.id.text_shop_num));
        assertEquals("北欧单人沙发 x1;LED吸顶灯 x2;", serverCart());
    }

    /**
     * A (checked), B (unchecked), C (checked): A is swiped open and deleted; B stays unchecked, C checked, the
     * total is C's (the checked flags move up with their rows).
     */
    @Test
    public void swipeDeleteKeepsTheOtherRowsChecks() {
        // The bean bag is added as the newest row, so it lists first and becomes A.
        post("addCar", "uid", "1", "goods_id", "3", "size_id", "31", "count", "1"); // A: 懒人沙发豆袋
        GoodsCarActivity a = openCart();
        RecyclerView rv = list(a, R.id.design_recycler);
        row(rv, 0, R.id.cb_all).performClick();
        list(a, R.id.design_recycler);
        row(rv, 2, R.id.cb_all).performClick();
        // A plus C: 1117 − 918 (C, 2×459) leaves 199 for A.
        assertEquals("￥1117.00", text(a, R.id.text_price_tatal));
        list(a, R.id.design_recycler);

        View rowA = rv.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A left drag from x 600 to 200 at almost constant y, in steps 50 ms apart, then release.
        // obtain takes the down time, the event time, the action, x, y and meta state.
        rowA.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 20, 0));
        rowA.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 22, 0));
        rowA.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 22, 0));
        rowA.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 22, 0));
        View delete = rowA.findViewById(R.id.delete);
        assertTrue(rowA.getScrollX() > 0 && rowA.getScrollX() == delete.getWidth()); // open: the delete button shows
        delete.performClick();
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        list(a, R.id.design_recycler);
        assertEquals("北欧单人沙发", rowText(rv, 0, R.id.item_text_name));
        assertFalse(((CheckBox) row(rv, 0, R.id.cb_all)).isChecked());
        assertTrue(((CheckBox) row(rv, 1, R.id.cb_all)).isChecked());
        // After the delete only C counts toward the total. The bar's check-all is off because B is
        // unchecked.
        assertEquals("￥918.00", text(a, R.id.text_price_tatal));
        assertFalse(((CheckBox) bar(a, R.id.cb_all)).isChecked());
        assertEquals("北欧单人沙发 x1;LED吸顶灯 x2;", serverCart());
    }
}
