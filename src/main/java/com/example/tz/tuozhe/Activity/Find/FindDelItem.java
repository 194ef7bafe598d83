/*
 * Callback receiving the index of the search history row to delete.
 */
package com.example.tz.tuozhe.Activity.Find;

//删除搜索历史
public interface FindDelItem {
    void onDelItem(int position);
}
