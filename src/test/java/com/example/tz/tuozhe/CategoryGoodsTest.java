/*
 * Drives the two category drop-downs, on the category goods screen and on the 软装 tab of the home
 * screen, and checks the goods each choice lists. dropDown opens a drop-down again and again until
 * its entries equal the expected ones, and pick then taps one entry by its label. The tests also
 * cover a level with no goods, two picks racing on a slow server, and a second-level fetch that
 * fails.
 */
package com.example.tz.tuozhe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tz.tuozhe.View.HomeActivity;
import com.example.tz.tuozhe.shop.ui.TypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 3 and 4: the two category drop-downs and the goods they list. First-level entries come from the
 * server with pid 0 and show their "type"; second-level ones have a non-zero pid and show their "name"
 * (ShopType's pid switch); the leading "全部" entry has id 0 and lists the whole first-level category.
 */
public class CategoryGoodsTest extends ShopTestBase {
    /**
     * The first-level entries in the order the first drop-down shows them.
     */
    private static final String[] ONES = {"沙发", "椅类", "架类", "几类", "桌子", "柜子", "床", "灯具", "挂画"};

    /** Opened from the shop home's 椅类 cell (index "2"): the second drop-down offers 椅类's children. */
    @Test
    public void typeActivityFiltersByBothLevels() {
        // The extras "index" "2" and "type" set the starting first-level category, the way the
        // shop home's chair cell does.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class).putExtra("index", "2").putExtra("type", "椅类");
        TypeActivity a = Robolectric.buildActivity(TypeActivity.class, in).setup().get();
        RecyclerView goods = a.findViewById(R.id.design_recycler);
        waitRows(goods, "实木餐椅 ￥299.00", "人体工学办公椅 ￥899.00");
        // The first level's choice shows in the view with id address, the second level's in
        // spase_sele; both are read from the whole window.
        assertEquals("椅类", text(a.getWindow().getDecorView(), R.id.address));

        // The second drop-down starts with the "全部" entry named after the current first-level
        // category, then lists that category's children.
        dropDown(a.findViewById(R.id.begoodat2), "全部椅类", "餐椅", "办公椅");
        pick("办公椅");
        waitRows(goods, "人体工学办公椅 ￥899.00");
        assertEquals("办公椅", text(a.getWindow().getDecorView(), R.id.spase_sele));

        dropDown(a.findViewById(R.id.begoodat), ONES);
        pick("灯具");
        waitRows(goods, "简约落地灯 ￥329.00", "LED吸顶灯 ￥459.00");
        assertEquals("灯具", text(a.getWindow().getDecorView(), R.id.address));
        dropDown(a.findViewById(R.id.begoodat2), "全部灯具", "落地灯", "吸顶灯", "台灯");
        pick("台灯"); // no goods
        // With no labels, waitRows expects an empty list.
        waitRows(goods);
        dropDown(a.findViewById(R.id.begoodat2), "全部灯具", "落地灯", "吸顶灯", "台灯");
        pick("全部灯具");
        waitRows(goods, "简约落地灯 ￥329.00", "LED吸顶灯 ￥459.00");
    }

    /** The 软装 tab starts on the first category and filters the same way. */
    @Test
    public void ruanZhuangTabFiltersByBothLevels() throws Exception {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        a.findViewById(R.id.home_ruanzhuang).performClick();
        // The tab's fragment is found by the tag "tab1".
        View v = a.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        RecyclerView goods = v.findViewById(R.id.design_recycler);
        waitRows(goods, "北欧单人沙发 ￥1299.00", "布艺三人沙发 ￥3299.00", "懒人沙发豆袋 ￥199.00");
        assertTrue(idleUntil(() -> text(v, R.id.address).equals("沙发"))); // the categories come by their own request
        pull(v.findViewById(R.id.smartrefreshlayput), -400); // no second page
        // The pull brought no new rows: the adapter still holds the three sofas.
        assertEquals(3, goods.getAdapter().getItemCount());

        dropDown(v.findViewById(R.id.begoodat2), "全部沙发", "单人沙发", "多人沙发", "懒人沙发");
        pick("多人沙发");
        waitRows(goods, "布艺三人沙发 ￥3299.00");
        dropDown(v.findViewById(R.id.begoodat), ONES);
        pick("椅类");
        waitRows(goods, "实木餐椅 ￥299.00", "人体工学办公椅 ￥899.00");
        assertEquals("椅类", text(v, R.id.address));
        dropDown(v.findViewById(R.id.begoodat2), "全部椅类", "餐椅", "办公椅");
        pick("餐椅");
        waitRows(goods, "实木餐椅 ￥299.00");

        synchronized (server) { // a slow server: the first pick's goods are still on their way at the second pick
            dropDown(v.findViewById(R.id.begoodat2), "全部椅类", "餐椅", "办公椅");
            pick("办公椅");
            dropDown(v.findViewById(R.id.begoodat2), "全部椅类", "餐椅", "办公椅");
            pick("全部椅类");
        }
        // The rows must be those of the later pick (all chairs), so the late answer for the
        // earlier pick must not replace them.
        waitRows(goods, "实木餐椅 ￥299.00", "人体工学办公椅 ￥899.00");

        server.stop(); // the second-level choices of the next category fail to come: the drop-down can still be opened
        dropDown(v.findViewById(R.id.begoodat), ONES);
        pick("架类");
        View second = v.findViewById(R.id.begoodat2);
        // After the failed fetch the second drop-down must become enabled again instead of staying
        // locked.
        assertTrue(idleUntil(second::isEnabled));
        server = ShopServer.start(PORT);
    }

    private static String text(View root, int id) {
        // Reads the TextView with the given id under any root: the decor view on the type screen,
        // or the tab's view on the home screen.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The latest pop-up the application has shown, or null before any has been shown.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static RecyclerView popupList() {
        return popup().getContentView().findViewById(R.id.space_recycler);
    }

    /** Taps the drop-down button (again, while its list is still filling in from the server) and checks its entries. */
    private static void dropDown(View button, String... expected) {
        List<String> want = Arrays.asList(expected);
        // Each try closes any open pop-up and clicks the button again, because the entries may
        // still be arriving from the server. The wait stops when they equal the expected list, and
        // the assert afterwards reports the difference if they never did.
        idleUntil(() -> {
            if (popup() != null) popup().dismiss();
            button.performClick();
            return rows(popupList()).equals(want);
        });
        assertEquals(want, rows(popupList()));
    }

    private static void pick(String label) {
        RecyclerView rv = popupList();
        // The label's index among the rows is its adapter position; the entry's view with id
        // address is what reacts to the tap.
        rv.findViewHolderForAdapterPosition(rows(rv).indexOf(label)).itemView.findViewById(R.id.address).performClick();
    }
}
