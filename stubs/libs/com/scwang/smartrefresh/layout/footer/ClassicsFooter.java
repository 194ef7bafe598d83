// A stand-in for SmartRefreshLayout 1.0's ClassicsFooter, written for this project from its callers:
// a text line with an arrow that shows the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private final ShapeDrawable arrow;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        Path up = new Path();
        up.moveTo(0.5f, 0);
        up.lineTo(1, 1);
        up.lineTo(0, 1);
        up.close();
        arrow = new ShapeDrawable(new PathShape(up, 1, 1));
        arrow.getPaint().setColor(getCurrentTextColor());
        setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
        setDrawableArrowSize(20);
        onStateChanged(false, false);
    }

    /** The arrow's size in dp. */
    public ClassicsFooter setDrawableArrowSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        arrow.setBounds(0, 0, px, px);
        setCompoundDrawables(getCompoundDrawables()[0] == null ? null : arrow, null, null, null);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setTextColor(colors[1]);
            arrow.getPaint().setColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(boolean armed, boolean working) {
        setText(working ? "正在加载..." : armed ? "释放立即加载" : "上拉加载更多");
        // While loading, this only hides the arrow and shows no spinner, unlike
        // SmartRefreshLayout's ClassicsFooter, which swaps in a progress spinner.
        setCompoundDrawables(working ? null : arrow, null, null, null);
    }
}
