/*
 * Covers HomeActivity's bottom tabs and the login dialog that guards the collect and news entries.
 * Tab fragments are found by the tags tab0 to tab2, and each click must show its tab and hide the
 * one shown before. The login test takes the dialog through a malformed number, a stopped server
 * and a restarted one. It then destroys the activity and builds a new one, checking that the
 * stored uid still opens the guarded screens without the dialog. TzApp.isLogin() is true while no
 * user is logged in and false afterwards, as the assertions show.
 */
package com.example.tz.tuozhe;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.example.tz.tuozhe.Utils.LoginDialog;
import com.example.tz.tuozhe.View.Fragment.Case.New_Case_Fragment;
import com.example.tz.tuozhe.View.Fragment.Home.RuanZhuangFragment;
import com.example.tz.tuozhe.View.HomeActivity;
import com.example.tz.tuozhe.shop.ShopFragment;
import com.example.tz.tuozhe.shop.ui.CollectShopActivity;
import com.example.tz.tuozhe.shop.ui.MyNewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the launcher's tabs and the login gate. */
public class HomeLoginTest extends ShopTestBase {

    @Test
    public void homeShowsShopAndSwitchesTabs() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Shop is tab 0 and is shown on start without any click.
        assertTrue(tab(a, 0) instanceof ShopFragment);
        assertTrue(tab(a, 0).isVisible());
        a.findViewById(R.id.home_ruanzhuang).performClick();
        assertTrue(tab(a, 1) instanceof RuanZhuangFragment);
        assertTrue(tab(a, 1).isVisible());
        assertFalse(tab(a, 0).isVisible());
        a.findViewById(R.id.home_case).performClick();
        assertTrue(tab(a, 2) instanceof New_Case_Fragment);
        assertTrue(tab(a, 2).isVisible());
        assertFalse(tab(a, 1).isVisible());
        a.findViewById(R.id.home_shop).performClick();
        assertTrue(tab(a, 0).isVisible());
        assertFalse(tab(a, 2).isVisible());
    }

    /** Collect asks for the login; a wrong number or no server keeps the user out; the uid outlives the screen. */
    @Test
    public void loginGateKeepsUidAcrossStarts() throws Exception {
        ActivityController<HomeActivity> ctl = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity a = ctl.get();
        // isLogin being true here means a login is still needed.
        assertTrue(TzApp.isLogin());
        a.findViewById(R.id.home_collect).performClick();
        LoginDialog dialog = (LoginDialog) latestDialog();
        assertTrue(dialog.isShowing());
        // No screen opens while the dialog is up; the collect click is held at the gate.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
        EditText mobile = dialog.findViewById(R.id.login_mobile);

        // Ten digits fail the number format check, so only a toast appears and the dialog stays
        // open.
        mobile.setText("1380013800");
        dialog.findViewById(R.id.login_commit).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // With the server stopped the login request fails on the network and the user stays logged
        // out.
        server.stop();
        mobile.setText(MOBILE);
        dialog.findViewById(R.id.login_commit).performClick();
        assertTrue(idleUntil(() -> "登录失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShowing());
        assertTrue(TzApp.isLogin());

        // A new server on the same PORT lets the still-open dialog retry without being reopened.
        server = ShopServer.start(PORT);
        dialog.findViewById(R.id.login_commit).performClick();
        assertTrue(idleUntil(() -> !TzApp.isLogin()));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The test mobile maps to uid 1, the uid the other tests post with.
        assertEquals("1", TzApp.getUid());

        ctl.pause().stop().destroy(); // the app closed and started again
        HomeActivity b = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The new activity starts already logged in, so the uid was kept outside the destroyed
        // activity.
        assertFalse(TzApp.isLogin());
        b.findViewById(R.id.home_collect).performClick();
        opened(b, CollectShopActivity.class);
        b.findViewById(R.id.home_news).performClick();
        opened(b, MyNewsActivity.class);
    }

    private static Fragment tab(HomeActivity a, int i) {
        // The tag is "tab" plus the index, for example tab2 for the case tab.
        return a.getSupportFragmentManager().findFragmentByTag("tab" + i);
    }
}
