/*
 * Drives SearchShopActivity: hot terms and history in two lists, results in a third inside the
 * pull layout R.id.toload. A search runs when the field loses focus (leave) or when a hot or
 * history row is tapped; tapping the field brings the term lists back. History is checked both on
 * screen (shown, newest on top) and as stored in TzApp's preferences under HistroyShop (stored),
 * where the terms are joined oldest first, each followed by a comma.
 */
package com.example.tz.tuozhe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.tz.tuozhe.shop.ui.SearchShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: hot terms, the search history in SharedPreferences, paged results and the empty-text toast. */
public class SearchTest extends ShopTestBase {
    private static final String BAG = "懒人沙发豆袋 ￥199.00";

    /** Each search adds its term as the newest (an old copy moves up); rows can be deleted one by one or all cleared. */
    @Test
    public void searchKeepsHistoryNewestFirst() {
        SearchShopActivity a = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        EditText search = a.findViewById(R.id.search);
        RecyclerView hot = a.findViewById(R.id.ret_search_hot), history = a.findViewById(R.id.ret_search_histroy),
                results = a.findViewById(R.id.ret_search_goods);
        assertEquals(Arrays.asList("单人沙发", "窗帘", "落地灯", "会议桌", "吧台", "懒人沙发", "婴儿床", "吸顶灯"), rows(hot));
        assertEquals(View.GONE, a.findViewById(R.id.layout_histroy).getVisibility());

        hot.findViewHolderForAdapterPosition(5).itemView.performClick(); // 懒人沙发
        waitRows(results, BAG);
        search.performClick(); // back to the terms
        assertEquals(View.GONE, a.findViewById(R.id.toload).getVisibility());
        assertEquals(Arrays.asList("懒人沙发"), shown(history));

        search.setText("沙发");
        leave(search);
        waitRows(results, "北欧单人沙发 ￥1299.00", "布艺三人沙发 ￥3299.00", BAG);
        search.performClick();
        assertEquals(Arrays.asList("沙发", "懒人沙发"), shown(history));
        // Stored order is the reverse of shown: "懒人沙发,沙发," lists the oldest first and ends with a
        // comma.
        assertEquals("懒人沙发,沙发,", stored());

        // Searching a known term again moves it to newest without a copy: stored becomes
        // "沙发,懒人沙发,".
        row(history, "懒人沙发").performClick();
        waitRows(results, BAG);
        search.performClick();
        assertEquals(Arrays.asList("懒人沙发", "沙发"), shown(history));
        assertEquals("沙发,懒人沙发,", stored());

        // An empty term is refused with a toast and leaves the stored history as it was.
        search.setText("");
        leave(search);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("沙发,懒人沙发,", stored());

        // kept for the next visit
        SearchShopActivity b = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        RecyclerView history2 = b.findViewById(R.id.ret_search_histroy);
        assertEquals(Arrays.asList("懒人沙发", "沙发"), shown(history2));
        // Deleting 沙发 leaves "懒人沙发,"; clearing all then stores "" rather than removing the key, so
        // stored() gives "" and not null.
        row(history2, "沙发").findViewById(R.id.lishi_del).performClick();
        assertEquals(Arrays.asList("懒人沙发"), shown(history2));
        assertEquals("懒人沙发,", stored());
        b.findViewById(R.id.text_clean_histroy).performClick();
        assertEquals(View.GONE, b.findViewById(R.id.layout_histroy).getVisibility());
        assertEquals("", stored());
    }

    /** A new search or a refresh starts again at page 1; load-more appends; a failed page is asked for again. */
    @Test
    public void resultsPaging() throws Exception {
        SearchShopActivity a = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        EditText search = a.findViewById(R.id.search);
        RecyclerView results = a.findViewById(R.id.ret_search_goods);
        View pull = a.findViewById(R.id.toload);
        search.setText(" "); // a blank term: every goods, three pages
        leave(search);
        // Six rows is page 1; the wait result is not asserted, the count checks below fail
        // instead.
        idleUntil(() -> rows(results).size() == 6);
        // With the server stopped the load-more fails and the list keeps its 6; the restarted
        // server then answers the same page 2, giving 12, not 18. The field takes the new server,
        // so @After stops that one.
        server.stop();
        pull(pull, -400);
        assertEquals(6, results.getAdapter().getItemCount());
        server = ShopServer.start(PORT);
        pull(pull, -400);
        assertEquals(12, results.getAdapter().getItemCount());
        assertEquals("推拉门衣柜 ￥2399.00", rows(results).get(11));
        // Pulling down refreshes back to page 1.
        pull(pull, 400);
        assertEquals(6, results.getAdapter().getItemCount());

        // A new term after paging starts at page 1 again: only the three sofa rows.
        search.performClick();
        search.setText("沙发");
        leave(search);
        waitRows(results, "北欧单人沙发 ￥1299.00", "布艺三人沙发 ￥3299.00", BAG);
    }

    /** A tap on 搜索 beside the field: it takes the focus, so the field loses it. */
    private static void leave(EditText search) {
        // assertTrue checks that the neighbour took the focus; otherwise the field would keep it
        // and no search would run.
        assertTrue(((ViewGroup) search.getParent()).getChildAt(1).requestFocus());
    }

    private static View row(RecyclerView rv, String text) {
        // Lays out first so every history row has a view; rows are matched by their first text.
        layout(rv.getRootView());
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).get(0).equals(text)) return rv.getChildAt(i);
        }
        throw new AssertionError(text + " not shown");
    }

    /** The rows of a list from top to bottom, as shown. */
    private static List<String> shown(RecyclerView rv) {
        layout(rv.getRootView());
        List<View> kids = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) kids.add(rv.getChildAt(i));
        // Child index need not follow the order on screen once rows were moved or removed, so the
        // children are sorted by their top edge.
        kids.sort(Comparator.comparingInt(View::getTop));
        List<String> out = new ArrayList<>();
        for (View k : kids) out.add(texts(k).get(0));
        return out;
    }

    private static String stored() {
        // null when nothing was ever stored; "" after a clear.
        return TzApp.getData().getString("HistroyShop", null);
    }
}
