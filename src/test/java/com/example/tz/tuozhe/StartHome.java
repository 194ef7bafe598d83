/*
 * Builds HomeActivity, waits, lays out its window and prints the visible view tree as indented
 * text. print walks the tree depth first, showing the item count of each list, the page count of
 * each ViewPager and the text of each visible leaf that has one, with rows of a RecyclerView
 * indented two more spaces.
 */
package com.example.tz.tuozhe;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.tz.tuozhe.View.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: launches HomeActivity under Robolectric against the shop server already running
 * on the app's base_url, and prints what the first screen shows. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {
    @Test
    public void start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The supplier never holds, so this waits the full 5 s for the server's answers.
        ShopTestBase.idleUntil(() -> false);
        // AT_MOST lets the root take only the height it needs, up to 7680 px, and the layout then
        // uses that measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // Another full 5 s, so what the layout posted runs before printing.
        ShopTestBase.idleUntil(() -> false);
        System.out.println("== " + activity.getString(R.string.app_name) + ": HomeActivity ==");
        print(root, "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            System.out.println(indent + "[list: " + (adapter == null ? 0 : adapter.getItemCount()) + " items]");
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println(indent + "[pictures: " + ((ViewPager) view).getAdapter().getCount() + " pages]");
        }
        java.util.List<String> own = ShopTestBase.texts(view);
        // For a leaf, texts gives at most its own text; empty texts are not printed.
        if (!(view instanceof ViewGroup) && !own.isEmpty() && !own.get(0).isEmpty()) {
            System.out.println(indent + own.get(0));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + (view instanceof RecyclerView ? "  " : ""));
            }
        }
    }
}
