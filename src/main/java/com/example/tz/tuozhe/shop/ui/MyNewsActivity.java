/*
 * Shows the activity_news_mine layout with a white status bar and a fixed title.
 */
package com.example.tz.tuozhe.shop.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.githang.statusbar.StatusBarCompat;

public class MyNewsActivity extends BaseActivity {

    RelativeLayout actClose;
    TextView actTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_mine);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        // actTitle is only assigned by ButterKnife.bind, so the title must be set after it.
        actTitle.setText("我的消息");
    }
}
