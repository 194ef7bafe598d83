/*
 * Callback receiving the text of a tapped search term row or chip.
 */
package com.example.tz.tuozhe.Activity.Find;

//搜索词点击
public interface FindItemData {
    void onItemClick(String data);
}
