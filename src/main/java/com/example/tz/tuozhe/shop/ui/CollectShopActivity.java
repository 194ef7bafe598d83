/*
 * Shows the user's collected goods in a two-column grid, with pull-to-refresh and load-more
 * paging. The page field holds the next page to request: refresh resets it to 1, and each
 * successful response increments it. getCollectShop sends page, version and uid through ApiClient.
 * The first response builds the adapter; later ones replace the list if page 1 was just loaded and
 * append otherwise. Both refresh indicators are stopped after every response and after every
 * error.
 */
package com.example.tz.tuozhe.shop.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.shop.ApiClient;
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

public class CollectShopActivity extends BaseActivity {

    TextView actTitle;
    RecyclerView designRecycler;
    SmartRefreshLayout smartrefreshlayput;

    ShopGoodsAdapter shopGoodsAdapter = null;
    /**
     * Next page to request; it is only incremented when code is 1, so after a failed page the next
     * load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_shop);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        actTitle.setText("商品收藏列表");
        smartrefreshlayput.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next response count as the first page: page then
                // becomes 2 and setData replaces the list.
                page = 1;
                getCollectShop();
            }
        });

        smartrefreshlayput.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reuses the current value, which already points one past the last page
                // loaded.
                getCollectShop();
            }
        });

        getCollectShop();
    }

    private void getCollectShop() {
        Map<String,String> map = new HashMap<>();
        // The page number is sent as a decimal string, e.g. "3".
        map.put("page",""+page);
        map.put("version",TzApp.getVersion());
        map.put("uid",TzApp.getUid());
        ApiClient.getInstance().goodsCollectList(map,new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The null check skips the indicator calls if unbind has already cleared the
                // field.
                if (smartrefreshlayput != null) {
                    smartrefreshlayput.finishLoadmore();
                    smartrefreshlayput.finishRefresh();
                }
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject jb=new JSONObject(jsonObject.toString());
                    if (jb.getInt("code")==1){
                        // Incremented before the adapter branch, so page == 2 below means the page
                        // just received was page 1.
                        page++;
                        List<ShopGoods> data = new ArrayList<ShopGoods>();
                        if (!jb.getString("data").equals("")) {
                            JSONArray array = jb.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                data.add(new Gson().fromJson(array.getJSONObject(i).toString(), ShopGoods.class));
                            }
                        }
                        if (shopGoodsAdapter == null) {
                            // The first response builds a two-column grid. Every later response
                            // goes through setData or addData.
                            GridLayoutManager g = new GridLayoutManager(CollectShopActivity.this, 2);
                            designRecycler.setLayoutManager(g);
                            designRecycler.setNestedScrollingEnabled(false);
                            shopGoodsAdapter = new ShopGoodsAdapter(CollectShopActivity.this, data);
                            designRecycler.setAdapter(shopGoodsAdapter);
                        } else {
                            // Example: after a refresh, page 1 arrives, page becomes 2 and setData
                            // replaces the list; the next load-more sends 2, page becomes 3 and
                            // addData appends.
                            if (page == 2) {
                                shopGoodsAdapter.setData(data);
                            } else {
                                shopGoodsAdapter.addData(data);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    if (smartrefreshlayput != null) {
                        smartrefreshlayput.finishLoadmore();
                        smartrefreshlayput.finishRefresh();
                    }
                }
            }
        });
    }
}
