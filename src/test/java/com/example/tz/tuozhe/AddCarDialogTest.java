/*
 * Robolectric tests for AddCarDialog, opened from the detail screen of goods 1 while logged in.
 * They check the two-step spec choice: tap a spec, then tap its label to confirm. They also cover
 * quantity limits from the chosen spec's stock, adding to the server cart, buying now without
 * touching the cart, and how many grid rows the specs take. Cart and server helpers come from
 * CartTest and ShopTestBase.
 */
package com.example.tz.tuozhe;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.example.tz.tuozhe.shop.AddCarDialog;
import com.example.tz.tuozhe.shop.bean.Goods;
import com.example.tz.tuozhe.shop.ui.OrderPayActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.example.tz.tuozhe.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 9: the spec and quantity dialog. */
public class AddCarDialogTest extends ShopTestBase {

    /** Opens goods 1 (灰色 stock 12 at 1299, 蓝色 stock 5 at 1399) logged in and taps the button that opens the dialog. */
    static AddCarDialog openDialog(Activity[] detail, int button) {
        login();
        // The array is an out parameter, so callers that need the detail activity, such as the
        // buy-now test, get it back along with the dialog.
        detail[0] = GoodsDetailTest.open("1");
        tap(detail[0].findViewById(button));
        return (AddCarDialog) latestDialog();
    }

    /** The spec row i, laid out as the dialog shows it now. */
    static View spec(AddCarDialog d, int i) {
        // Recycler positions have view holders only after a layout pass, so the decor view is
        // measured 1080 wide and at most 1920 high and then laid out before the lookup.
        View root = d.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return ((RecyclerView) d.findViewById(R.id.rec_color)).findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(AddCarDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A spec is tapped, then confirmed by tapping its label; only then does the cart take it. */
    @Test
    public void twoStepSpecChoiceThenAddToCart() {
        AddCarDialog d = openDialog(new Activity[1], R.id.text_addcar);
        assertEquals("北欧单人沙发", text(d, R.id.text_shop_name));
        assertEquals("￥1299.00", text(d, R.id.text_shop_price));
        // Before a spec is picked the stock shown, 17, equals both specs together, 12 + 5.
        assertEquals("剩余17件", text(d, R.id.text_shop_kucun));
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rec_color)).getAdapter().getItemCount());

        d.findViewById(R.id.text_commit).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // Position 1 is the spec with id 12 and stock 5, as the cart check at the end confirms.
        spec(d, 1).performClick();
        assertEquals("单人位 80x85cm", text(d, R.id.text_shop_guige));
        assertEquals("剩余5件", text(d, R.id.text_shop_kucun));
        // Picking a spec isn't enough: until its label is tapped, commit asks for confirmation.
        d.findViewById(R.id.text_commit).performClick();
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        tap(d.findViewById(R.id.text_shop_guige));
        // Confirming disables the label until another spec is picked.
        assertFalse(d.findViewById(R.id.text_shop_guige).isEnabled());
        tap(d.findViewById(R.id.text_shop_jia));
        assertEquals("2", text(d, R.id.text_shop_num));

        d.findViewById(R.id.text_commit).performClick();
        idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isShowing());
        // The new row is listed first, ahead of the rows already in the cart.
        assertTrue(serverCart(), serverCart().startsWith("北欧单人沙发 x2;北欧单人沙发 x1;"));
        JsonObject newest = post("getShopCarData", "uid", "1").getAsJsonArray("cart").get(0).getAsJsonObject();
        assertEquals("12", newest.getAsJsonObject("specs").get("id").getAsString());
    }

    /** Another spec tapped after one was confirmed must be confirmed in turn; the cart takes that one, at a quantity within its stock. */
    @Test
    public void anotherSpecAfterConfirmingIsTheOneAdded() {
        AddCarDialog d = openDialog(new Activity[1], R.id.text_addcar);
        spec(d, 0).performClick();
        tap(d.findViewById(R.id.text_shop_guige));
        // Six taps raise the quantity from 1 to 7, above the other spec's stock of 5.
        for (int i = 0; i < 6; i++) {
            tap(d.findViewById(R.id.text_shop_jia));
        }
        spec(d, 1).performClick();
        assertTrue(d.findViewById(R.id.text_shop_guige).isEnabled());
        d.findViewById(R.id.text_commit).performClick();
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        tap(d.findViewById(R.id.text_shop_guige));
        // Confirming spec 12 lowers the quantity from 7 to that spec's stock of 5.
        assertEquals("5", text(d, R.id.text_shop_num));
        d.findViewById(R.id.text_commit).performClick();
        idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject newest = post("getShopCarData", "uid", "1").getAsJsonArray("cart").get(0).getAsJsonObject();
        assertEquals("12", newest.getAsJsonObject("specs").get("id").getAsString());
        assertEquals(5, newest.get("goods_num").getAsInt());
    }

    /** The quantity stays within 1..the spec's stock; the server refuses more than the stock left and the dialog stays. */
    @Test
    public void quantityBoundedByStock() {
        // One unit of spec 12 goes into the cart first, so the server allows only 4 more of its 5.
        post("addCar", "uid", "1", "goods_id", "1", "size_id", "12", "count", "1");
        AddCarDialog d = openDialog(new Activity[1], R.id.text_addcar);
        spec(d, 1).performClick();
        tap(d.findViewById(R.id.text_shop_guige));
        tap(d.findViewById(R.id.text_shop_jian));
        assertEquals("最少数量为1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(d, R.id.text_shop_num));
        // Four taps reach 5; the fifth is refused with the stock message and the quantity stays 5.
        for (int i = 0; i < 5; i++) {
            tap(d.findViewById(R.id.text_shop_jia));
        }
        assertEquals("最大剩余5件", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(d, R.id.text_shop_num));

        // The dialog allows 5, the spec's stock, but the server counts the unit already in the
        // cart and refuses, and the dialog stays open.
        d.findViewById(R.id.text_commit).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("库存不足"));
        assertEquals("库存不足，最多还能加入4件", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    /** Buy now hands the chosen row, with the quantity set after the spec was picked, to OrderPayActivity. */
    @Test
    public void buyNowOpensOrderPayWithThatRow() {
        Activity[] detail = new Activity[1];
        AddCarDialog d = openDialog(detail, R.id.text_nowpay);
        // Position 0 is spec 11, and one tap on plus makes the quantity 2.
        spec(d, 0).performClick();
        tap(d.findViewById(R.id.text_shop_guige));
        tap(d.findViewById(R.id.text_shop_jia));
        d.findViewById(R.id.text_commit).performClick();
        Intent pay = Shadows.shadowOf(detail[0]).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject row = JsonParser.parseString(pay.getStringExtra("data")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("北欧单人沙发", row.get("name").getAsString());
        assertEquals(2, row.get("goods_num").getAsInt());
        assertEquals("11", row.getAsJsonObject("specs").get("id").getAsString());
        // cart_id 0 marks a row bought directly rather than taken from the cart, and the server
        // cart is left as it was.
        assertEquals(0, row.get("cart_id").getAsInt());
        assertFalse(d.isShowing());
        assertEquals("北欧单人沙发 x1;LED吸顶灯 x2;", serverCart());
    }

    /** One row of specs up to 5, then one more row for each further 5 or part of 5. */
    @Test
    public void specRowCount() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Each pair is a spec count and the expected span count, which is ceil(n / 5): 4 and 5
        // specs need one row, 6 need two.
        int[][] specsToRows = {{4, 1}, {5, 1}, {6, 2}};
        for (int[] c : specsToRows) {
            StringBuilder specs = new StringBuilder();
            for (int i = 0; i < c[0]; i++) {
                // Each spec carries only an id, stock 3 and price "9".
                specs.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"goods_num\":3,\"price\":\"9\"}");
            }
            Goods g = new Gson().fromJson("{\"name\":\"x\",\"price\":\"9\",\"num\":3,\"specs\":[" + specs + "]}", Goods.class);
            AddCarDialog d = new AddCarDialog(a);
            d.setData(g, true);
            RecyclerView rv = d.findViewById(R.id.rec_color);
            // The staggered grid's span count is what this test takes as the number of spec rows.
            assertEquals(c[0] + " specs", c[1], ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        }
    }
}
