// A stand-in for SmartRefreshLayout 1.0's DefaultRefreshHeaderCreater, written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
