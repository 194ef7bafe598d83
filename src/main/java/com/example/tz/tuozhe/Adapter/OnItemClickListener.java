/*
 * Row click callback: a position-only form and one that also passes CheckBoxes.
 */
package com.example.tz.tuozhe.Adapter;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemClick(View view, int position, List<CheckBox> checkBoxes);
}
