// A stand-in for SmartRefreshLayout 1.0's DefaultRefreshFooterCreater, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
