/*
 * Shows a two-column grid of goods for the id passed in the launching Intent, loaded page by page
 * from getTypeGoods. Pull-to-refresh, load-more and the three radio buttons all end in getTwoData,
 * which sends brand_id, the current page, order_type and version. The response handler then moves
 * page forward and either builds the grid, replaces the adapter's list or appends to it. page is
 * the shared state: every fresh load resets it to 1 first, and only a response with code 1 moves
 * it on, so it names the next page to fetch.
 */
package com.example.tz.tuozhe.shop.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.Utils.ApiRet;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.adapter.ShopGoodsAdapter;
import com.example.tz.tuozhe.shop.bean.ShopGoods;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RmdbrandActivity extends BaseActivity {

    @BindView(R.id.act_title)
    TextView actTitle;
    @BindView(R.id.design_recycler)
    RecyclerView designRecycler;
    @BindView(R.id.smartrefreshlayput)
    SmartRefreshLayout smartrefreshlayput;
    ShopGoodsAdapter shopGoodsAdapter = null;
    @BindView(R.id.rg_paixu)
    RadioGroup rg_paixu;
    /**
     * One-based page for the next request; reset to 1 by refresh and by each order change,
     * incremented only in onNext after a code 1 response.
     */
    private int page = 1;
    /**
     * Filled from the "id" Intent extra in initView and sent as brand_id on every request.
     */
    private String index = "";
    /**
     * Sent as order_type; starts at "0", the same value radiobutton_moren sets.
     */
    private String paixu = "0";
    /**
     * The page request still on its way. A new one cancels it, so a late answer for an old order or
     * page is never shown; leaving the screen cancels it too.
     */
    private Subscription request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmd);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // The title and the id both come from the launching Intent, under the extras "name" and
        // "id".
        actTitle.setText(getIntent().getStringExtra("name"));
        index = getIntent().getStringExtra("id");
        smartrefreshlayput.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response raise page to 2, which sends it down the
                // setData path and replaces the grid instead of appending.
                page = 1;
                getTwoData();
            }
        });
        smartrefreshlayput.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is not touched here, so this fetches the page after the last one that
                // loaded successfully.
                getTwoData();
            }
        });
        rg_paixu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each known button sets its own order value ("0", "2" or "1") and restarts at
                // page 1, so the new order replaces the old list; any other id does nothing.
                switch (checkedId) {
                    //默认
                    case R.id.radiobutton_moren:
                        paixu = "0";
                        page = 1;
                        getTwoData();
                        break;
                    case R.id.radiobutton_up:
                        paixu = "2";
                        page = 1;
                        getTwoData();
                        break;
                    case R.id.radiobutton_down:
                        paixu = "1";
                        page = 1;
                        getTwoData();
                        break;
                    default:
                        break;
                }
            }
        });
        // First load: page 1 with order "0".
        getTwoData();
    }

    private void getTwoData() {
        ApiRet api = RetrofitUtils.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("brand_id", index);
        map.put("page", page + "");
        map.put("order_type", paixu);
        map.put("version", Version.getName(this));

        // Cancelling first keeps two pages from landing out of order, for example a load-more
        // answer arriving after a newer refresh.
        if (request != null) request.unsubscribe();
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so the callbacks can touch views directly.
        request = api.getTypeGoods(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Both finish calls are made because the handler does not track whether a refresh
                // or a load-more started the request.
                if (smartrefreshlayput != null) {
                    smartrefreshlayput.finishLoadmore();
                    smartrefreshlayput.finishRefresh();
                }
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject o = new JSONObject(jsonObject.toString());
                    int code = o.getInt("code");
                    // Any other code leaves both page and the list unchanged; the finally block
                    // still stops the spinners.
                    if (code == 1) {
                        //加载成功
                        page++;
                        List<ShopGoods> data = new ArrayList<>();
                        // A "data" value equal to the empty string means no goods, so an empty
                        // list goes to the adapter; otherwise each array element is mapped to
                        // ShopGoods with Gson.
                        if (!o.getString("data").equals("")) {
                            JSONArray dataarr = o.getJSONArray("data");
                            for (int i = 0; i < dataarr.length(); i++) {
                                data.add(new Gson().fromJson(dataarr.getJSONObject(i).toString(), ShopGoods.class));
                            }
                        }
                        // The grid and adapter are created once, on the first successful response.
                        // Later responses go through setData or addData.
                        if (shopGoodsAdapter == null) {
                            GridLayoutManager manager = new GridLayoutManager(RmdbrandActivity.this, 2);
                            designRecycler.setLayoutManager(manager);
                            designRecycler.setNestedScrollingEnabled(false);
                            shopGoodsAdapter = new ShopGoodsAdapter(RmdbrandActivity.this, data);
                            designRecycler.setAdapter(shopGoodsAdapter);
                        } else {
                            // page was just incremented, so 2 means page 1 was loaded. Example:
                            // after a refresh from page 4, page is reset to 1, the response makes
                            // it 2, and setData replaces the list; a load-more then makes it 3 and
                            // addData appends.
                            if (page == 2) {
                                shopGoodsAdapter.setData(data);
                            } else
                                shopGoodsAdapter.addData(data);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the spinners also stop when parsing throws JSONException or
                    // code is not 1.
                    if (smartrefreshlayput != null) {
                        smartrefreshlayput.finishLoadmore();
                        smartrefreshlayput.finishRefresh();
                    }
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending response from reaching views of a destroyed activity.
        if (request != null) request.unsubscribe();
    }
}
