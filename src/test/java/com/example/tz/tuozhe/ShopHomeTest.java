/*
 * Checks HomeActivity's shop page against the seeded server: the banner, the type grid, the brand
 * list and the paged goods grid, then what each tap opens and with which extras. Every check of a
 * started screen goes through opened(), which takes the intent off the activity's queue, so a
 * later assertNull sees only what followed. Paging is tested by pulling R.id.toload up and down,
 * with the server stopped for one page.
 */
package com.example.tz.tuozhe;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.tz.tuozhe.View.HomeActivity;
import com.example.tz.tuozhe.shop.ui.AllRMDActivity;
import com.example.tz.tuozhe.shop.ui.GoodsCarActivity;
import com.example.tz.tuozhe.shop.ui.GoodsDetailActivity;
import com.example.tz.tuozhe.shop.ui.OrderActivity;
import com.example.tz.tuozhe.shop.ui.RmdbrandActivity;
import com.example.tz.tuozhe.shop.ui.SearchShopActivity;
import com.example.tz.tuozhe.shop.ui.TypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2 (shop home) and the paging rule. */
public class ShopHomeTest extends ShopTestBase {

    @Test
    public void shopHomeShowsAndOpensEachScreen() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView goods = a.findViewById(R.id.rey_recommend), brands = a.findViewById(R.id.rey_rmdbrand);
        // Both lists get adapters only once the server's answers arrive; the wait is not asserted,
        // the counts below fail instead.
        idleUntil(() -> goods.getAdapter() != null && brands.getAdapter() != null);
        layout(a);
        // The banner's first child is its ViewPager: three pictures.
        assertEquals(3, ((ViewPager) ((ViewGroup) a.findViewById(R.id.mall_banner_layout)).getChildAt(0)).getAdapter().getCount());
        assertEquals(Arrays.asList("沙发", "椅类", "架类", "几类", "桌子", "柜子", "床", "灯具", "挂画", "全部分类"),
                rows(a.findViewById(R.id.rey_type)));
        assertEquals(5, brands.getAdapter().getItemCount()); // four recommended brands and the "all" cell
        assertEquals(Arrays.asList("北欧单人沙发 ￥1299.00", "布艺三人沙发 ￥3299.00", "懒人沙发豆袋 ￥199.00",
                "实木餐椅 ￥299.00", "简约书架 ￥459.00", "大理石茶几 ￥1599.00"), rows(goods));

        // The second cell (position 1), 椅类, sends index "2" together with its label.
        tap(a.findViewById(R.id.rey_type), 1);
        Intent i = opened(a, TypeActivity.class);
        assertEquals("2", i.getStringExtra("index"));
        assertEquals("椅类", i.getStringExtra("type"));
        tap(brands, 0);
        i = opened(a, RmdbrandActivity.class);
        assertEquals("1", i.getStringExtra("id"));
        assertEquals("宜家", i.getStringExtra("name"));
        // Position 4 is the last brand cell, which opens the full brand list instead of one brand.
        tap(brands, 4);
        opened(a, AllRMDActivity.class);
        a.findViewById(R.id.search).performClick();
        opened(a, SearchShopActivity.class);

        // logged out: the cart and the goods ask for the login first and open nothing
        a.findViewById(R.id.img_shop_car).performClick();
        assertTrue(latestDialog().isShowing());
        latestDialog().dismiss();
        tap(goods, 0);
        assertTrue(latestDialog().isShowing());
        // opened() already took the earlier intents off the queue, so null means neither tap
        // started a screen.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());

        // After logging in on this same activity, the same taps open their screens.
        login(a);
        a.findViewById(R.id.img_shop_car).performClick();
        opened(a, GoodsCarActivity.class);
        a.findViewById(R.id.layout_order).performClick();
        opened(a, OrderActivity.class);
        // Goods position 2 sends goods_id "3"; below, the banner's first page sends "1".
        tap(goods, 2);
        assertEquals("3", opened(a, GoodsDetailActivity.class).getStringExtra("goods_id"));
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.mall_banner_layout)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("1", opened(a, GoodsDetailActivity.class).getStringExtra("goods_id"));
    }

    /** Refresh replaces the grid, load-more appends the next page, and a failed page is asked for again. */
    @Test
    public void goodsPaging() throws Exception {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView goods = a.findViewById(R.id.rey_recommend);
        View pull = a.findViewById(R.id.toload);
        idleUntil(() -> goods.getAdapter() != null);
        layout(a);
        assertEquals(6, goods.getAdapter().getItemCount());

        server.stop(); // page 2 fails
        pull(pull, -400);
        // A failed page leaves the grid as it was, and the next pull asks for page 2 again rather
        // than page 3.
        assertEquals(6, goods.getAdapter().getItemCount());
        server = ShopServer.start(PORT);
        pull(pull, -400); // page 2 again: the last five recommended goods
        assertEquals(11, goods.getAdapter().getItemCount());
        assertEquals("抽象装饰画 ￥299.00", rows(goods).get(10));
        pull(pull, -400); // page 3 is empty
        assertEquals(11, goods.getAdapter().getItemCount());
        // Pulling down drops the appended pages and shows page 1 again from its first goods.
        pull(pull, 400);
        assertEquals(6, goods.getAdapter().getItemCount());
        assertEquals("北欧单人沙发 ￥1299.00", rows(goods).get(0));
    }
}
