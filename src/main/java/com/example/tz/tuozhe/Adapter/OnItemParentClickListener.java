/*
 * Row click callback receiving the tapped view and its position.
 */
package com.example.tz.tuozhe.Adapter;

import android.view.View;

public interface OnItemParentClickListener {
    void onItemClick(View view, int position);
}
