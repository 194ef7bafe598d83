/*
 * Sets up each Robolectric test: a fresh ShopServer on PORT before it, and after it the main
 * looper idled, the server stopped and the static PayTask flag and screenHeight reset, since both
 * outlive a test. Tests reach the app's asynchronous answers with idleUntil, which runs what is
 * posted to the main looper, and read the screen after layout, which measures the decor view at
 * 1080 by screenHeight so that RecyclerViews create a view for each row. texts, rows and the row
 * helpers turn views into strings; post talks to the server directly to set up or check its data;
 * pull and tap imitate a user's gestures.
 */
package com.example.tz.tuozhe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.tz.tuozhe.Utils.LoginDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the stub shop server on the port of the app's base_url for each test, helps tests wait
 * for the app's main-thread callbacks, and holds the helpers the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected static final int PORT = 18080;
    /** the seeded user's mobile number (uid "1") */
    protected static final String MOBILE = "13800138000";
    protected ShopServer server;
    /** The height the screen is laid out at; a test may make it short, so that a list scrolls. */
    static int screenHeight = 8000;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(PORT);
    }

    @After
    public void stopServer() {
        // runs what the test's last taps posted, e.g. ButterKnife's re-enabling of clicks (a static flag)
        ShadowLooper.idleMainLooper();
        server.stop();
        // The paid flag is static in PayTask and would otherwise carry over into the next test.
        PayTask.setPaidForTest(false);
        screenHeight = 8000;
    }

    /** Runs the main looper until done holds (or 5 s pass). */
    public static boolean idleUntil(BooleanSupplier done) {
        // A wall-clock deadline: the server answers on other threads, so time must really pass;
        // each round idles the looper to run what arrived, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the loop, so a callback that arrived at the deadline still runs; the
        // condition is read again, false on timeout. With a supplier that never holds, this always
        // waits the full 5 s.
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /** Logs in as a user does: the login dialog, the mobile number typed, 登录 tapped. */
    public static void login(Activity activity) {
        LoginDialog dialog = new LoginDialog(activity);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.login_mobile)).setText(MOBILE);
        dialog.findViewById(R.id.login_commit).performClick();
        // Waits until TzApp.isLogin() reports false, the state the other tests read as logged in
        // (openOrders logs in only when it is true).
        idleUntil(() -> !TzApp.isLogin());
    }

    /** Logs in from a blank activity. */
    public static void login() {
        login(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** The dialog shown last, or null. */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Parent before children, depth first; EditTexts count as TextViews, and a TextView that
        // is not VISIBLE is left out.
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

    /** One call to the shop server: a form POST to api/method with the given name, value pairs. */
    static JsonObject post(String method, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            // Fields come as name, value pairs, and only the values are URL-encoded: ("uid", "1",
            // "page", "1") gives uid=1&page=1. An odd count fails on fields[i + 1].
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/api/" + method).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an error status and getAsJsonObject for a reply that is
            // not an object; like a refused connection, both surface as a RuntimeException.
            try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs what is posted, then lays out the activity's window on a tall screen (unless a test made it short), so every list row has a view. */
    static void layout(Activity a) {
        // Runs posted work first, so adapters set by callbacks are in place before measuring.
        ShadowLooper.idleMainLooper();
        layout(a.getWindow().getDecorView());
    }

    static void layout(View root) {
        // EXACTLY 1080 by screenHeight: with the default 8000 every list shows all its rows, while
        // a short height lets a list scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, screenHeight);
    }

    /** Lays the screen out so that lists have their rows, and returns the list. */
    static RecyclerView list(Activity a, int id) {
        layout(a);
        return a.findViewById(id);
    }

    static View row(RecyclerView rv, int i, int id) {
        return rv.getChildAt(i).findViewById(id);
    }

    static String rowText(RecyclerView rv, int i, int id) {
        return ((TextView) row(rv, i, id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of each row of a list, in adapter order, joined by spaces. */
    static List<String> rows(RecyclerView rv) {
        layout(rv.getRootView());
        List<String> out = new ArrayList<>();
        // Gives an empty list when there is no adapter; findViewHolderForAdapterPosition is null
        // for a row without a view, which is why the tall layout above comes first.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            out.add(String.join(" ", texts(rv.findViewHolderForAdapterPosition(i).itemView)));
        }
        return out;
    }

    /** Waits for the list to show these rows (the server's answer to arrive), then checks it does. */
    static void waitRows(RecyclerView rv, String... expected) {
        // The wait result is ignored; the assert after it reports the rows actually shown.
        idleUntil(() -> rows(rv).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), rows(rv));
    }

    /** A tap on a view bound by ButterKnife: its debouncing listener takes the next tap only once the looper ran. */
    static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the row at position of a list. */
    static void tap(RecyclerView rv, int position) {
        layout(rv.getRootView());
        // Lays out first, so a holder exists at that position.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The screen the activity opened last, checked to be of class c. */
    static Intent opened(Activity a, Class<?> c) {
        // Takes the intent off the queue; if nothing was started it is null and the next line
        // throws.
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Drags a finger dy pixels over a pull-to-refresh layout (down refreshes, up loads more) and
     * waits for the answer. */
    static void pull(View layout, int dy) {
        // Idles and lays out first, so pending posts have run and the layout has its size.
        ShadowLooper.idleMainLooper();
        layout(layout.getRootView());
        long t = SystemClock.uptimeMillis();
        // Down at (500, 1000), ten moves of dy/10, up at 1000 + dy 200 ms later: dy -400 passes
        // 960, 920 … 600, an upward drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500, 1000 + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 500, 1000 + dy, 0));
        View content = ((ViewGroup) layout).getChildAt(0);
        // The content (child 0) must have moved, so the gesture took; it returns to 0 when the
        // refresh or load-more is done.
        assertNotEquals(0f, content.getTranslationY(), 0f);
        assertTrue(idleUntil(() -> content.getTranslationY() == 0));
        layout(layout.getRootView());
    }
}
