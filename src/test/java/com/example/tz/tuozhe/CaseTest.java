/*
 * Drives the case tab of the home screen and the case detail screen against the test server. The
 * tab tests page the list by pulling its refresh layout and filter it through category and style
 * pop-ups, whose chips are read and tapped through chips, pick and popup. The detail tests check
 * the rendered text, the items page, the link and share intents, and the collect and comment
 * actions with their login gate and counts. Rows are read through texts from the base class, and
 * the first text of a row is taken as its title.
 */
package com.example.tz.tuozhe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tz.tuozhe.Utils.LoginDialog;
import com.example.tz.tuozhe.View.Fragment.Case.LinggankuDetailActivity;
import com.example.tz.tuozhe.View.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 19 (the 案例 tab: New_Case_Fragment with its filter pop-ups) and 20 (case detail: LinggankuDetailActivity). */
public class CaseTest extends ShopTestBase {
    /**
     * The page address the detail screen is expected to open and to put in the share text, built
     * from the same PORT the test server listens on.
     */
    private static final String LINK = "http://127.0.0.1:" + PORT + "/case/1.html";

    @Test
    public void caseTabPagesItsCasesAndOpensOne() throws Exception {
        HomeActivity home = openCases();
        RecyclerView rv = home.findViewById(R.id.recycler_three);
        assertEquals(Arrays.asList("北欧风小户型客厅", "现代简约三居室卧室", "新中式餐厅设计", "工业风书房改造", "奶油色北欧卧室", "原木风客厅"), titles(rv));
        // A one-element array lets the anonymous observer set a flag that the test can read
        // afterwards.
        boolean[] told = new boolean[1];
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // A negative pull on the tab's refresh layout loads the next page: six rows become eight.
        pull(tab(home).findViewById(R.id.toload), -300);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 8));
        assertTrue(told[0]); // the list is told of the new rows, so they show at once
        layout(home);
        assertEquals(Arrays.asList("新中式茶室书房", "开放式餐厅厨房"), titles(rv).subList(6, 8));

        // The seventh row (index 6) opens the detail screen with that case's id "7" as a string
        // extra.
        rv.getChildAt(6).performClick();
        Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LinggankuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));

        server.stop(); // a refresh that fails ends, and the user is told
        // A positive pull is a refresh; with the server down it must still end and show the error
        // toast.
        pull(tab(home).findViewById(R.id.toload), 300);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        server = ShopServer.start(PORT);
    }

    @Test
    public void categoryAndStyleFiltersNarrowTheListOrShowTheEmptyState() {
        HomeActivity home = openCases();
        RecyclerView rv = home.findViewById(R.id.recycler_three);
        home.findViewById(R.id.allclass).performClick();
        assertEquals(Arrays.asList("全部分类", "客厅", "卧室", "餐厅", "书房"), chips());
        // Picking a category narrows the list, and the category button's label changes to the
        // chosen name.
        pick("卧室");
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 2));
        layout(home);
        assertEquals(Arrays.asList("现代简约三居室卧室", "奶油色北欧卧室"), titles(rv));
        assertEquals("卧室", ((TextView) home.findViewById(R.id.allclass_tv)).getText().toString());

        home.findViewById(R.id.allstyle).performClick();
        assertEquals(Arrays.asList("全部风格", "现代简约", "北欧", "新中式", "工业风"), chips());
        // With the bedroom category still set, this style has no match. The empty view shows, and
        // the list's container is GONE.
        pick("新中式");
        View empty = home.findViewById(R.id.queshen);
        assertTrue(idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, tab(home).findViewById(R.id.toload).getVisibility());

        home.findViewById(R.id.allstyle).performClick();
        pick("北欧");
        // The empty view goes away again once a style with matches is picked.
        assertTrue(idleUntil(() -> empty.getVisibility() == View.GONE));
        layout(home);
        assertEquals(Arrays.asList("奶油色北欧卧室"), titles(rv));

        home.findViewById(R.id.allclass).performClick();
        // Resetting the category keeps the style filter: both of that style's cases come back, one
        // from each category.
        pick("全部分类");
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 2));
        layout(home);
        assertEquals(Arrays.asList("北欧风小户型客厅", "奶油色北欧卧室"), titles(rv));
    }

    @Test
    public void detailShowsTheTextAndItemsAndOpensLinkAndShare() {
        LinggankuDetailActivity a = openDetail();
        // The counts come from the detail data for case 1: 35 collects and 6 comments.
        assertEquals(Arrays.asList("35", "6"), Arrays.asList(text(a, R.id.shoucang_count), text(a, R.id.comment_count)));
        ViewPager pager = a.findViewById(R.id.viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        String html = text(a, R.id.text);
        // The body must start with the title, contain the given phrase and show no '<', so markup
        // has been rendered, not shown raw.
        assertTrue(html, html.startsWith("北欧风小户型客厅") && html.contains("本案预算合理") && !html.contains("<"));
        pager.setCurrentItem(1);
        layout(a);
        RecyclerView items = a.findViewById(R.id.recycler);
        List<String> rows = new ArrayList<>();
        // The second page's item rows are flattened into one list of label and amount pairs.
        for (int i = 0; i < items.getChildCount(); i++) rows.addAll(texts(items.getChildAt(i)));
        assertEquals(Arrays.asList("硬装", "38000", "软装", "16000", "家电", "12000"), rows);

        tap(a.findViewById(R.id.lingganku_yuanwenlianjie));
        Intent view = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        tap(a.findViewById(R.id.lingganku_share));
        // Share wraps an ACTION_SEND inside a chooser. The subject is the title, and the text is
        // the title, a space and the link.
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("北欧风小户型客厅", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("北欧风小户型客厅 " + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        tap(a.findViewById(R.id.lingganku_down));
        assertTrue(a.isFinishing());
    }

    @Test
    public void collectAndCommentAskForLoginThenUpdateTheirCounts() {
        LinggankuDetailActivity a = openDetail();
        // Collecting while logged out only shows the login dialog; login(a) then signs in through
        // it.
        tap(a.findViewById(R.id.lingganku_shoucang));
        assertTrue(latestDialog() instanceof LoginDialog);
        login(a);

        tap(a.findViewById(R.id.lingganku_shoucang));
        // Each collect tap toggles the state: 35 goes to 36, and the server reports is_collect 1
        // with the new count.
        assertTrue(idleUntil(() -> text(a, R.id.shoucang_count).equals("36")));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        JsonObject onServer = post("caseDetail", "id", "1", "uid", "1").getAsJsonObject("data");
        assertEquals(1, onServer.get("is_collect").getAsInt());
        assertEquals(36, onServer.get("collect_count").getAsInt());
        tap(a.findViewById(R.id.lingganku_shoucang));
        assertTrue(idleUntil(() -> text(a, R.id.shoucang_count).equals("35")));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.lingganku_comment));
        // Confirming an empty comment is refused with a toast. The dialog's view is the EditText
        // that is filled in next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is drained so the toast posted by the click exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.lingganku_comment));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("收纳做得很好");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> text(a, R.id.comment_count).equals("7")));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is stored: the server's comment count is 7 as well.
        assertEquals(7, post("caseDetail", "id", "1").getAsJsonObject("data").get("comment_count").getAsInt());
    }

    private static HomeActivity openCases() {
        // Clicks the case tab, waits for the list's adapter, and lays the screen out so the rows
        // exist as children.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_case).performClick();
        RecyclerView rv = home.findViewById(R.id.recycler_three);
        assertTrue(idleUntil(() -> rv.getAdapter() != null));
        layout(home);
        return home;
    }

    /** The 案例 tab's view. */
    private static View tab(HomeActivity home) {
        // The tab's fragment is found by the tag "tab2".
        return home.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    private static LinggankuDetailActivity openDetail() {
        // Opens case 1 and returns once the pager has its adapter, which means the detail data has
        // arrived.
        LinggankuDetailActivity a = Robolectric.buildActivity(LinggankuDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpage);
        assertTrue(idleUntil(() -> pager.getAdapter() != null));
        layout(a);
        return a;
    }

    /** The chips of the filter pop-up shown last. */
    private static List<String> chips() {
        View menu = popup().getContentView();
        // The pop-up's content is not laid out by a window here, so it is measured at an exact
        // 1080 px width and unbounded height, then laid out. That makes the chip list create its
        // child views before they are read.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        return texts(menu.findViewById(R.id.space_recycler));
    }

    /** Taps the chip named name in the filter pop-up shown last; it closes. */
    private static void pick(String name) {
        PopupWindow popup = popup();
        RecyclerView chips = popup.getContentView().findViewById(R.id.space_recycler);
        // Since chips() has just laid the pop-up out, a chip's index in the text list is also its
        // child index; the view with id address inside it is what gets clicked.
        int at = chips().indexOf(name);
        chips.getChildAt(at).findViewById(R.id.address).performClick();
        assertFalse(popup.isShowing());
    }

    /** The filter pop-up shown last, once it shows (it waits for the filter types the first time). */
    private static PopupWindow popup() {
        PopupWindow[] popup = new PopupWindow[1];
        // The array lets the lambda store the pop-up it found. The wait ends only when a pop-up
        // exists and is showing.
        assertTrue(idleUntil(() -> (popup[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing()));
        return popup[0];
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        // Each row's first text is taken as its title.
        for (int i = 0; i < rv.getChildCount(); i++) titles.add(texts(rv.getChildAt(i)).get(0));
        return titles;
    }
}
