// A stand-in for SmartRefreshLayout 1.0's RefreshFooter, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Here the state comes as two flags, unlike SmartRefreshLayout's RefreshFooter, whose
 * onStateChanged gets the layout and the old and new RefreshState.
 */
public interface RefreshFooter {
    View getView();

    /** Background first, then text. */
    void setPrimaryColors(int... colors);

    /** armed: pulled past the threshold; working: loading until finishLoadmore. */
    void onStateChanged(boolean armed, boolean working);
}
