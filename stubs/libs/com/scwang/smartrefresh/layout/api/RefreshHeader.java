// A stand-in for SmartRefreshLayout 1.0's RefreshHeader, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Here the state comes as two flags, unlike SmartRefreshLayout's RefreshHeader, whose
 * onStateChanged gets the layout and the old and new RefreshState.
 */
public interface RefreshHeader {
    View getView();

    /** Background first, then text. */
    void setPrimaryColors(int... colors);

    /** armed: pulled past the threshold; working: refreshing until finishRefresh. */
    void onStateChanged(boolean armed, boolean working);
}
