// A stand-in for SmartRefreshLayout 1.0's ClassicsHeader, written for this project from its callers:
// a text line that shows the pull-to-refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Text only, unlike SmartRefreshLayout's ClassicsHeader, which adds an arrow, a spinner and the
 * last-update time.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        onStateChanged(false, false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }

    @Override
    public void onStateChanged(boolean armed, boolean working) {
        setText(working ? "正在刷新..." : armed ? "释放立即刷新" : "下拉可以刷新");
    }
}
