/*
 * Shows the user's shopping cart as a swipeable vertical list with a select-all box, a running
 * total and a pay button. getShopCarData requests the cart once through ApiClient. On success it
 * parses the cart array into CarGoods, creates ShopCarAdapter and registers a callback. Through
 * that callback the adapter pushes the total price and the select-all state back to the bottom
 * bar. onViewClicked is wired up by the view binding and does nothing until the adapter exists;
 * the pay branch sends the adapter's data to OrderPayActivity as JSON.
 */
package com.example.tz.tuozhe.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.LogUtil;
import com.example.tz.tuozhe.Utils.MoneyUtils;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.ApiClient;
import com.example.tz.tuozhe.shop.adapter.ShopCarAdapter;
import com.example.tz.tuozhe.shop.bean.CarGoods;
import com.example.tz.tuozhe.shop.view.SwipeItemLayout;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class GoodsCarActivity extends BaseActivity {

    TextView actTitle;
    TextView textPay;
    TextView textPriceTatal;
    CheckBox cbAll;
    RecyclerView recycler;

    /**
     * Null until the cart loads; both click branches in onViewClicked return early while it is
     * null.
     */
    ShopCarAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        actTitle.setText("购物车");
        getShopCarData();
    }

    private void getShopCarData() {
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(this));
        map.put("uid", TzApp.getUid());
        ApiClient.getInstance().getShopCarData(map, new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    List<CarGoods> carGoodsList = new ArrayList<>();
                    JSONObject jb = new JSONObject(jsonObject.toString());
                    if (jb.getInt("code") == 1) {
                        // An empty cart string returns before any list setup, so adapter stays
                        // null and both buttons do nothing.
                        if (TextUtils.isEmpty(jb.getString("cart"))) {
                            return;
                        }
                        JSONArray jSONArray = jb.getJSONArray("cart");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            // getString(i) yields each element's JSON text, which Gson maps onto a
                            // CarGoods.
                            carGoodsList.add(new Gson().fromJson(jSONArray.getString(i), CarGoods.class));
                        }
                        recycler.setLayoutManager(new LinearLayoutManager(GoodsCarActivity.this));
                        // Lets the rows of the list respond to SwipeItemLayout swipe gestures.
                        recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(GoodsCarActivity.this));
                        adapter = new ShopCarAdapter(GoodsCarActivity.this, carGoodsList);
                        recycler.setAdapter(adapter);
                        // The adapter calls change with a new total and isCheck with the state for
                        // the select-all box; the adapter decides when to call them.
                        adapter.setDatasetChange(new ShopCarAdapter.DatasetChange() {
                            @Override
                            public void change(double mValue) {
                                // mValue + "" turns the double into a string for
                                // MoneyUtils.Format2no, and the result is shown after a yen sign.
                                textPriceTatal.setText("￥" + MoneyUtils.Format2no(mValue + ""));
                            }

                            @Override
                            public void isCheck(boolean check) {
                                cbAll.setChecked(check);
                            }
                        });
                        recycler.addItemDecoration(new DividerItemDecoration(GoodsCarActivity.this, DividerItemDecoration.VERTICAL));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                if (adapter == null) {
                    return;
                }
                // Passes the box's new checked state to the adapter's initMap, then
                // notifyDataSetChanged so the shown rows are rebound with the new state.
                adapter.initMap(cbAll.isChecked());
                adapter.notifyDataSetChanged();
                break;
            case R.id.text_pay:
                if (adapter == null) {
                    return;
                }
                // Whatever getData returns is sent for payment; if the list is empty, a prompt is
                // shown instead of opening OrderPayActivity.
                List<CarGoods> data = adapter.getData();
                if (data.size() > 0) {
                    LogUtil.e(new Gson().toJson(data));
                    Intent p = new Intent(GoodsCarActivity.this, OrderPayActivity.class);
                    // The list is passed as a JSON string in the "data" extra, so OrderPayActivity
                    // has to parse it back.
                    p.putExtra("data", new Gson().toJson(data));
                    startActivity(p);
                } else {
                    Tools.showInfo(this, "请选择商品再结算");
                }
                break;
        }
    }
}
