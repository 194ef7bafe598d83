/*
 * Hosts three tabbed fragments in one container and two buttons that open other screens. Each
 * tab's fragment is created the first time it is shown, under the tag "tab" plus its index. After
 * that it is only hidden or shown, so a tab keeps its state while another is in front. showTab(0)
 * at the end of onCreate makes the first tab visible on launch.
 */
package com.example.tz.tuozhe.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.LoginDialog;
import com.example.tz.tuozhe.View.Fragment.Case.New_Case_Fragment;
import com.example.tz.tuozhe.View.Fragment.Home.RuanZhuangFragment;
import com.example.tz.tuozhe.shop.ShopFragment;
import com.example.tz.tuozhe.shop.ui.CollectShopActivity;
import com.example.tz.tuozhe.shop.ui.MyNewsActivity;

/**
 * 首页：底部标签切换商城、软装、案例，收藏和消息需要登录。
 */
public class HomeActivity extends BaseActivity {
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabs = new TextView[]{findViewById(R.id.home_shop), findViewById(R.id.home_ruanzhuang), findViewById(R.id.home_case)};
        for (int i = 0; i < tabs.length; i++) {
            // The index is copied to a final local so each listener keeps its own value.
            final int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        findViewById(R.id.home_collect).setOnClickListener(v -> open(CollectShopActivity.class));
        findViewById(R.id.home_news).setOnClickListener(v -> open(MyNewsActivity.class));
        showTab(0);
    }

    //显示第index个标签的fragment，其余隐藏；第一次显示时才创建
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment f = fm.findFragmentByTag("tab" + i);
            // Example: after showTab(0), showTab(2) hides tab0, skips tab1 because it doesn't
            // exist yet, and adds the case fragment as tab2.
            if (i == index && f == null) {
                ft.add(R.id.home_content, i == 0 ? new ShopFragment() : i == 1 ? new RuanZhuangFragment() : new New_Case_Fragment(), "tab" + i);
            } else if (f != null) {
                if (i == index) ft.show(f); else ft.hide(f);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.red : R.color._666666));
        }
        // The transaction is applied at once rather than queued, so the next call's
        // findFragmentByTag already sees the fragments added here.
        ft.commitNow();
    }

    private void open(Class<?> cls) {
        if (TzApp.isLogin()) {
            new LoginDialog(this).show();
        } else {
            startActivity(new Intent(this, cls));
        }
    }
}
