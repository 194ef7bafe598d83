/*
 * Only at API level 24 is the height set before showing; at other levels the popup is shown
 * unchanged.
 */
package com.example.tz.tuozhe.Utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-down fits below its anchor on Android 7.0, as MyPopopWindow does.
 */
public class FixNPopWindow extends PopupWindow {

    @Override
    public void showAsDropDown(View anchorView) {
        //兼容7.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);
            // Screen height minus the anchor's visible bottom edge; for example 1920 minus 400
            // gives a height of 1520.
            int h = anchorView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchorView);
    }
}
