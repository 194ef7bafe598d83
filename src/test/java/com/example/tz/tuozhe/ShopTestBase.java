package com.example.tz.tuozhe;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.tz.tuozhe.Utils.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Starts the stub shop server on the port of the app's base_url for each test, and helps tests wait
 * for the app's main-thread callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected static final int PORT = 18080;
    /** the seeded user's mobile number (uid "1") */
    protected static final String MOBILE = "13800138000";
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(PORT);
    }

    @After
    public void stopServer() {
        // runs what the test's last taps posted, e.g. ButterKnife's re-enabling of clicks (a static flag)
        ShadowLooper.idleMainLooper();
        server.stop();
        PayTask.setPaidForTest(false);
    }

    /** Runs the main looper until done holds (or 5 s pass). */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /** Logs in as a user does: the login dialog, the mobile number typed, 登录 tapped. */
    public static void login(Activity activity) {
        LoginDialog dialog = new LoginDialog(activity);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.login_mobile)).setText(MOBILE);
        dialog.findViewById(R.id.login_commit).performClick();
        idleUntil(() -> !TzApp.isLogin());
    }

    /** The dialog shown last, or null. */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
