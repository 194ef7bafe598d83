/*
 * Shows the user's saved delivery addresses, lets them add one, and returns a tapped address to
 * the screen that started this one. getData fetches the list through ApiClient.addressList and
 * builds a new AddressListAdapter on every success. It then switches between the list and the
 * empty layout. Adding goes through AddAddressActivity with request code 1, and a result of 1 runs
 * getData again. Tapping an address sets result 1 with that Address under "data" and finishes.
 */
package com.example.tz.tuozhe.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.shop.ApiClient;
import com.example.tz.tuozhe.shop.adapter.AddressListAdapter;
import com.example.tz.tuozhe.shop.bean.Address;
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

public class AddressActivity extends BaseActivity {

    TextView actTitle;
    RecyclerView addressRecycler;
    TextView textAddAddress;
    LinearLayout layoutEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        initView();
        // Loads after initView, and loads again whenever a new address is saved.
        getData();
    }

    /**
     * Every call builds a fresh request map. On success it replaces the layout manager and
     * adapter, so a reload never appends to old rows.
     */
    private void getData() {
        Map<String, String> data = new HashMap<>();
        data.put("version", TzApp.getVersion());
        data.put("uid", TzApp.getUid());
        ApiClient.getInstance().addressList(data, new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the empty layout, the same as an empty list does.
                e.printStackTrace();
                addressRecycler.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    // Any code other than 1 is shown as having no addresses.
                    if (jsonObject1.getInt("code") == 1) {
                        List<Address> addresses = new ArrayList<>();
                        // getString returns the text of whatever "data" holds. An empty value
                        // leaves addresses empty, while an array is parsed item by item. A missing
                        // "data" key throws and ends up in the catch below.
                        if (!TextUtils.isEmpty(jsonObject1.getString("data"))) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is read back as a JSON string and parsed with a new
                                // Gson instance, so a three-element array gives three Address
                                // entries in server order.
                                addresses.add(new Gson().fromJson(jsonArray.getString(i), Address.class));
                            }
                        }

                        addressRecycler.setLayoutManager(new LinearLayoutManager(AddressActivity.this));
                        adapter = new AddressListAdapter(AddressActivity.this, addresses);
                       // The tapped address goes back to the caller under "data" with result code
                       // 1, and then this screen closes.
                       adapter.setListener(address -> {
                           Intent data=new Intent();
                           data.putExtra("data",address);
                           AddressActivity.this.setResult(1,data);
                           AddressActivity.this.finish();
                       });
                        addressRecycler.setAdapter(adapter);
                        // The list and the empty layout are always shown one at a time, chosen by
                        // whether any address was parsed.
                        if (addresses.size() == 0) {
                            addressRecycler.setVisibility(View.GONE);
                            layoutEmpty.setVisibility(View.VISIBLE);
                        } else {
                            layoutEmpty.setVisibility(View.GONE);
                            addressRecycler.setVisibility(View.VISIBLE);
                        }
                    } else {
                        addressRecycler.setVisibility(View.GONE);
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged and leaves the screen as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stays null until the first successful load, and each later load replaces it.
     */
    AddressListAdapter adapter = null;
    private void initView() {
        actTitle.setText("收货地址");
        // Added once: every reload reuses it.
        addressRecycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(AddressActivity.this));

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_add_address:
                // Request code 1 is matched by the check in onActivityResult.
                startActivityForResult(new Intent(AddressActivity.this, AddAddressActivity.class), 1);
                break;
            // The share view is bound to this handler but does nothing here.
            case R.id.share:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. AddAddressActivity sets result 1 only after a successful save, so
        // backing out of it does not reload.
        if (requestCode == 1 && resultCode == 1) {
            getData();
        }
    }
}
