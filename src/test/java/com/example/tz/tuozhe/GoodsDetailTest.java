/*
 * Checks the goods detail screen against the shop server. open builds GoodsDetailActivity for a
 * goods id and waits until the name is filled, which marks the detail as bound; the tests then
 * read the price lines, banner pages, HTML body and collect box. Collecting is checked on screen
 * and on the server by re-reading goodsCollectList through collects, and a refused uncollect must
 * roll the box back. The last test needs no login and covers the customer-service dialog, the cart
 * link and both modes of the add-to-cart dialog.
 */
package com.example.tz.tuozhe;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.tz.tuozhe.Utils.KefuDialog;
import com.example.tz.tuozhe.shop.AddCarDialog;
import com.example.tz.tuozhe.shop.ui.GoodsCarActivity;
import com.example.tz.tuozhe.shop.ui.GoodsDetailActivity;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: the goods detail screen. */
public class GoodsDetailTest extends ShopTestBase {

    static GoodsDetailActivity open(String goodsId) {
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goods_id", goodsId)).setup().get();
        TextView name = a.findViewById(R.id.text_goods_name);
        // A non-empty name is the sign that the detail answer has been bound to the views.
        idleUntil(() -> name.getText().length() > 0);
        return a;
    }

    /** collects on the server as goodsCollectList shows them */
    static String collects() {
        // Page 1 comes back as raw JSON text, so callers test membership with a plain substring
        // check on the goods name.
        return post("goodsCollectList", "uid", "1", "page", "1").get("data").toString();
    }

    @Test
    public void detailShowsGoodsAndCollectChangesTheServersList() {
        login();
        GoodsDetailActivity a = open("1");
        assertEquals("￥1299.00起", text(a, R.id.text_goods_price));
        assertEquals("价格￥1899.00", text(a, R.id.text_goods_yuan_price));
        assertEquals("销量：326", text(a, R.id.text_goods_num));
        assertEquals("北欧单人沙发", text(a, R.id.act_title));
        assertEquals("小户型也放得下的单人位，高回弹海绵坐感舒适",
                text(a, R.id.text_goods_desc));
        RollPagerView banner = a.findViewById(R.id.mall_banner_layout);
        // The banner's first child is its ViewPager, and goods 1 is expected to give three pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The description goes into the WebView as an HTML string, so the shadow's last loaded
        // data holds it rather than a URL.
        String html = Shadows.shadowOf((WebView) a.findViewById(R.id.rec_pics)).getLastLoadData().data;
        assertTrue(html, html.startsWith("<h3>北欧单人沙发</h3>"));

        CheckBox coll = a.findViewById(R.id.text_coll);
        assertFalse(coll.isChecked());
        tap(coll);
        // The toast marks the server's answer, so the box and the server list are checked only
        // after it appears.
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(coll.isChecked());
        assertTrue(collects(), collects().contains("北欧单人沙发"));
        tap(coll);
        idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(coll.isChecked());
        assertFalse(collects(), collects().contains("北欧单人沙发"));
    }

    /** goods 2 starts collected; when the server refuses the uncollect (done elsewhere meanwhile) the tap is undone. */
    @Test
    public void collectRefusedByTheServerIsUndone() {
        login();
        GoodsDetailActivity a = open("2");
        CheckBox coll = a.findViewById(R.id.text_coll);
        assertTrue(coll.isChecked());
        // Removing the collect directly on the server makes the screen's own uncollect request get
        // refused.
        post("delGoodsCollect", "uid", "1", "id", "2");
        coll.performClick();
        // The box unticks at once on the click, before any answer, and is ticked again only when
        // the refusal arrives.
        assertFalse(coll.isChecked());
        idleUntil(coll::isChecked);
        assertTrue(coll.isChecked());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast()); // no toast since
    }

    @Test
    public void kefuCartAndSpecButtons() {
        GoodsDetailActivity a = open("1");
        tap(a.findViewById(R.id.text_kefu));
        Dialog kefu = latestDialog();
        assertTrue(kefu instanceof KefuDialog && kefu.isShowing());
        // The dialog shows the same PHONE constant that the dial intent must carry.
        assertEquals(KefuDialog.PHONE, ((TextView) kefu.findViewById(R.id.text_kefu_phone)).getText().toString());
        kefu.findViewById(R.id.text_call).performClick();
        Intent dial = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + KefuDialog.PHONE, dial.getDataString());
        // Tapping call both starts the dialer and dismisses the dialog.
        assertFalse(kefu.isShowing());

        tap(a.findViewById(R.id.share));
        assertEquals(GoodsCarActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        tap(a.findViewById(R.id.text_addcar));
        assertTrue(latestDialog() instanceof AddCarDialog);
        // Both buttons open an AddCarDialog, and only the commit label tells add-to-cart from
        // buy-now.
        assertEquals("加入购物车", ((TextView) latestDialog().findViewById(R.id.text_commit)).getText().toString());
        tap(a.findViewById(R.id.text_nowpay));
        assertEquals("立即购买", ((TextView) latestDialog().findViewById(R.id.text_commit)).getText().toString());
    }
}
