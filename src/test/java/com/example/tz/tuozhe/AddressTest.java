/*
 * Drives the address list screen and the new-address form under Robolectric, and checks both what
 * they show and what the server then holds. The server's state is read back with post and
 * flattened by serverAddresses into one string, so a single assert covers every stored field. find
 * and pick let the tests reach rows of the region picker by their visible text rather than by
 * position. Each test expects uid 1 to start with two addresses (listDeleteAndPick asserts two
 * rows), so a test that adds or deletes on the server does it before the screen loads.
 */
package com.example.tz.tuozhe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tz.tuozhe.shop.bean.Address;
import com.example.tz.tuozhe.shop.ui.AddAddressActivity;
import com.example.tz.tuozhe.shop.ui.AddressActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 12 and 13: the address list and the new-address form. */
public class AddressTest extends ShopTestBase {

    /** The user's addresses on the server: "name mobile address" each, joined by ';'. */
    static String serverAddresses() {
        // When "data" is not a JSON array (for instance when the user has no address), the loop
        // runs over a fresh empty array, so the result is "" rather than an exception.
        JsonElement data = post("addressList", "uid", "1").get("data");
        StringBuilder s = new StringBuilder();
        for (JsonElement e : data.isJsonArray() ? data.getAsJsonArray() : new com.google.gson.JsonArray()) {
            // Each address becomes name, mobile and address joined by single spaces, with ';'
            // after every entry, trailing one included. Two addresses give "A 1 X;B 2 Y;", and one
            // gives the shape asserted in listDeleteAndPick.
            s.append(e.getAsJsonObject().get("name").getAsString()).append(' ').append(e.getAsJsonObject().get("mobile").getAsString())
                    .append(' ').append(e.getAsJsonObject().get("address").getAsString()).append(';');
        }
        return s.toString();
    }

    /** The view under root showing text. */
    static View find(View root, String text) {
        // The search is depth-first and checks a node before its children, and the text must match
        // in full. The first match in child order wins, so a duplicate label deeper in an earlier
        // branch hides a later one.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a leaf that is not a ViewGroup never
        // enters the loop and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps the picker's list row showing name. */
    static void pick(AddAddressActivity f, String name) {
        // Laying the form out first makes the picker's ListView create its row views; without
        // that, find has no rows to search.
        layout(f);
        View row = find(f.findViewById(R.id.apvAddress), name);
        // This assumes the matched TextView is itself the row, a direct child of the ListView;
        // performItemClick needs both the row and its adapter position.
        ListView lv = (ListView) row.getParent();
        lv.performItemClick(row, lv.getPositionForView(row), 0);
    }

    /** Two rows deleted one right after the other, before the first answer comes: the third address stays. */
    @Test
    public void twoQuickDeletesLeaveTheRightAddress() {
        login();
        // A third address is added on the server before the screen is built, so the first load
        // shows three rows.
        post("address", "uid", "1", "name", "王五", "mobile", "13700137000", "address", "上海市 上海市 浦东新区 世纪大道100号");
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.address_recycler);
        idleUntil(() -> rv.getAdapter() != null);
        list(a, R.id.address_recycler);
        assertEquals(3, rv.getChildCount());
        String third = rowText(rv, 2, R.id.text_name);
        // Both deletes are clicked before anything idles, so the second request goes out while the
        // first is still unanswered. Row 1 at that moment still holds the second address, because
        // the list has not been reloaded yet.
        row(rv, 0, R.id.delete).performClick();
        row(rv, 1, R.id.delete).performClick();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        list(a, R.id.address_recycler);
        assertEquals(third, rowText(rv, 0, R.id.text_name));
        // The whole server string is the failure message. The third address must come first, and
        // startsWith on the name plus a space stops a longer name from passing.
        assertTrue(serverAddresses(), serverAddresses().startsWith(third + " "));
    }

    @Test
    public void listDeleteAndPick() {
        login();
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.address_recycler);
        idleUntil(() -> rv.getAdapter() != null);
        list(a, R.id.address_recycler);
        assertEquals(2, rv.getChildCount());
        assertEquals("张三", rowText(rv, 0, R.id.text_name));
        assertEquals("13800138000", rowText(rv, 0, R.id.text_phone));
        assertEquals("广东省 深圳市 南山区 科技园路1号", rowText(rv, 0, R.id.text_add_address));
        // Only the first row shows the default marker; the second has it GONE, not just invisible.
        assertEquals(View.VISIBLE, row(rv, 0, R.id.img_default).getVisibility());
        assertEquals(View.GONE, row(rv, 1, R.id.img_default).getVisibility());

        row(rv, 0, R.id.delete).performClick();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // After deleting the first row the server keeps exactly one entry, in serverAddresses'
        // "name mobile address;" form.
        assertEquals("李四 13900139000 北京市 北京市 朝阳区 建国路88号;", serverAddresses());
        list(a, R.id.address_recycler);
        assertEquals("李四", rowText(rv, 0, R.id.text_name));

        // Tapping a row's main area returns it as the result: the screen finishes with result code
        // 1 and a Serializable Address under "data".
        row(rv, 0, R.id.main).performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, Shadows.shadowOf(a).getResultCode());
        Address picked = (Address) Shadows.shadowOf(a).getResultIntent().getSerializableExtra("data");
        assertEquals("2", picked.getId());
        assertEquals("李四", picked.getName());
    }

    /** No address: the empty state; 新增收货地址 opens the form, the region comes from the picker, the save reloads the list. */
    @Test
    public void emptyStateThenAddThroughTheForm() {
        // Both seed addresses are deleted on the server before login and screen creation, so the
        // first load is empty and the empty layout shows instead of the list.
        post("delAddress", "uid", "1", "id", "1");
        post("delAddress", "uid", "1", "id", "2");
        login();
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        View add = a.findViewById(R.id.text_add_address); // the rows have views with this id too
        View empty = a.findViewById(R.id.layout_empty);
        RecyclerView rv = a.findViewById(R.id.address_recycler);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());

        tap(add);
        // The add button starts the form for a result with request code 1, and the form is built
        // from that same intent, as a real launch would be.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        AddAddressActivity f = Robolectric.buildActivity(AddAddressActivity.class, request.intent).setup().get();
        ((EditText) f.findViewById(R.id.ed_name)).setText("王五");
        ((EditText) f.findViewById(R.id.ed_phone)).setText("13700137000");
        View picker = f.findViewById(R.id.apvAddress);
        // Tapping the region field opens the picker. Back then closes only the picker and leaves
        // the form running.
        tap(f.findViewById(R.id.ed_address));
        assertEquals(View.VISIBLE, picker.getVisibility());
        f.onBackPressed(); // back closes the picker first
        assertEquals(View.GONE, picker.getVisibility());
        assertFalse(f.isFinishing());
        tap(f.findViewById(R.id.ed_address));
        // Province, city and district are picked in order; pick lays the form out again each time
        // because the list's contents change after every level.
        pick(f, "广东省");
        pick(f, "深圳市");
        pick(f, "南山区");
        find(picker, "确定").performClick();
        assertEquals("广东省 深圳市 南山区", text(f, R.id.ed_address));
        assertEquals(View.GONE, picker.getVisibility());
        ((EditText) f.findViewById(R.id.ed_location)).setText("科技园路2号");
        // The form's save button carries the same id as the list screen's add button.
        tap(f.findViewById(R.id.text_add_address));
        idleUntil(f::isFinishing);
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王五 13700137000 广东省 深圳市 南山区 科技园路2号;", serverAddresses());

        // The form's result code goes back to the list screen with an empty Intent as data; the
        // list then reloads, and the single new address shows as the default.
        Shadows.shadowOf(a).receiveResult(request.intent, Shadows.shadowOf(f).getResultCode(), new Intent());
        idleUntil(() -> rv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        list(a, R.id.address_recycler);
        assertEquals("王五", rowText(rv, 0, R.id.text_name));
        assertEquals(View.VISIBLE, row(rv, 0, R.id.img_default).getVisibility());
    }

    /** The form's checks, in the order the form makes them; a form the server refuses (logged out) stays open. */
    @Test
    public void addAddressChecksInOrder() {
        // The form is built without login, so once every local check passes the server refuses the
        // save.
        AddAddressActivity f = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View save = f.findViewById(R.id.text_add_address);
        // Each step names a field's resource name (null means change nothing), the text to set,
        // and the toast expected after tapping save. The second step shows that a name of only
        // spaces still counts as missing.
        String[][] steps = {
                {null, null, "请输入收货人！"},
                {"ed_name", "  ", "请输入收货人！"},
                {"ed_name", "王五", "请输入收货人手机号！"},
                {"ed_phone", "12345678901", "手机号输入错误！"},
                {"ed_phone", "13700137000", "请输入所在地区！"},
                {"ed_address", "广东省 深圳市 南山区", "请输入详细地址！"},
        };
        for (String[] step : steps) {
            if (step[0] != null) {
                ((TextView) f.findViewById(f.getResources().getIdentifier(step[0], "id", f.getPackageName()))).setText(step[1]);
            }
            tap(save);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) f.findViewById(R.id.ed_location)).setText("科技园路2号");
        tap(save);
        // The failure toast arrives only after the server answers, so the test waits for it
        // instead of reading it at once.
        idleUntil(() -> "地址保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("地址保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        // The refused save added nothing: the server still holds the two seed addresses.
        assertEquals(2, post("addressList", "uid", "1").getAsJsonArray("data").size());
    }
}
