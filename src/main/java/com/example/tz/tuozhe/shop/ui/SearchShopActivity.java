/*
 * A goods search screen with two modes. While the search box has focus, a scroll view shows a
 * fixed list of hot words and the saved history. When focus leaves with non-empty text, the term
 * is saved to history and results are fetched into a two-column grid inside the refresh layout.
 * History is stored as one comma-joined string under the "HistroyShop" key through SPUtils, and
 * setHistroyAdapter rebuilds histroy_data and its list from that string. Tapping a hot word or a
 * history entry sets the text and makes the box unfocusable, which drops focus and so runs the
 * same search path.
 */
package com.example.tz.tuozhe.shop.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tz.tuozhe.Activity.Find.FindDelItem;
import com.example.tz.tuozhe.Activity.Find.FindItemData;
import com.example.tz.tuozhe.Adapter.HotFindAdapter;
import com.example.tz.tuozhe.Adapter.LishiFindAdapter;
import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.Utils.ApiRet;
import com.example.tz.tuozhe.Utils.LogUtil;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.example.tz.tuozhe.Utils.SPUtils;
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

public class SearchShopActivity extends BaseActivity {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.ret_search_hot)
    RecyclerView retSearchHot;
    @BindView(R.id.ret_search_histroy)
    RecyclerView retSearchHistroy;
    @BindView(R.id.text_clean_histroy)
    TextView textCleanHistroy;
    @BindView(R.id.layout_histroy)
    LinearLayout layoutHistroy;
    @BindView(R.id.srcollview)
    NestedScrollView srcollview;
    @BindView(R.id.ret_search_goods)
    RecyclerView retSearchGoods;
    @BindView(R.id.toload)
    SmartRefreshLayout toload;

    /**
     * Working copy of the stored history in stored order, oldest first; setHistroyAdapter clears
     * and reloads it from SPUtils.
     */
    private List<String> histroy_data = new ArrayList<>();
    private List<String> hot_data = new ArrayList<>();
    /**
     * One-based page for the next getSearch; reset to 1 for a new term and on refresh, incremented
     * only after a code 1 response.
     */
    private int page = 1;
    ShopGoodsAdapter shopGoodsAdapter = null;
    /**
     * The results request still on its way. A new one cancels it, so a late answer for an old term
     * or page is never shown.
     */
    private Subscription request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        setHotAdapter();
        setHistroyAdapter();
        toload.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Refresh searches the box's current text again, starting from page 1.
                getSearch(search.getText().toString());
            }
        });
        toload.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getSearch(search.getText().toString());
            }
        });
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus switches to the suggestion view and opens the soft keyboard.
                if (hasFocus) {
                    toload.setVisibility(View.GONE);
                    srcollview.setVisibility(View.VISIBLE);
                    //显示输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, 0);
                } else {
                    // With empty text, leaving focus only shows a toast: no request is sent and
                    // the results view stays hidden.
                    if (search.getText().toString().isEmpty())
                        Toast.makeText(SearchShopActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    else {
                        //隐藏输入法
                        if (v != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        srcollview.setVisibility(View.GONE);
                        toload.setVisibility(View.VISIBLE);
                        // An earlier entry equal to the term is removed before the term is
                        // appended, so a repeated term moves to the end, the newest position.
                        if (histroy_data.size() > 0) {
                            for (int i = 0; i < histroy_data.size(); i++) {
                                if (search.getText().toString().equals(histroy_data.get(i)))
                                    histroy_data.remove(i);
                            }
                        }
                        histroy_data.add(search.getText().toString());
                        // Example: ["sofa", "lamp"] is stored as "sofa,lamp,"; split in
                        // setHistroyAdapter drops the trailing empty piece.
                        StringBuffer s = new StringBuffer();
                        for (int i = 0; i < histroy_data.size(); i++) {
                            s.append(histroy_data.get(i) + ",");
                        }
                        SPUtils.putString(SearchShopActivity.this, "HistroyShop", s.toString());
                        // Reloads from storage so the visible list matches what was just saved.
                        setHistroyAdapter();
                        // Page 1 makes the response replace the grid rather than add to the
                        // previous term's results.
                        page = 1;
                        getSearch(search.getText().toString());
                    }
                }
            }
        });



    }

    @OnClick({R.id.search, R.id.text_clean_histroy})
    public void onViewClicked(View view) {
        // Tapping the box shows the suggestions again and restores the focusability that a
        // hot-word or history tap turned off.
        switch (view.getId()) {
            case R.id.search:
                toload.setVisibility(View.GONE);
                srcollview.setVisibility(View.VISIBLE);
                //设置可以获取焦点
                search.setFocusable(true);
                //设置是否可以触摸
                search.setFocusableInTouchMode(true);
                //请求获得焦点
                search.requestFocus();

                search.findFocus();
                break;
            case R.id.text_clean_histroy:
                // The empty string is the value setHistroyAdapter reads as no history, so the
                // section is hidden.
                SPUtils.putString(this, "HistroyShop", "");
                setHistroyAdapter();
                break;
        }
    }

    /**
     * Fetches one page of results for the given term using the shared page field. A new call
     * cancels the pending one, and the response either builds the grid, replaces its list or
     * appends to it.
     */
    public void getSearch(String search) {
        ApiRet api = RetrofitUtils.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(getApplicationContext()));
        map.put("page", "" + page);
        map.put("goods_name", search);

        if (request != null) request.unsubscribe();
        request = api.getSearcgGoods(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (toload != null) {
                    toload.finishLoadmore();
                    toload.finishRefresh();
                }
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    LogUtil.e("result3", jsonObject.toString());
                    JSONObject o = new JSONObject(jsonObject.toString());
                    int code = o.getInt("code");
                    // Any other code leaves page and the grid unchanged; finally still stops the
                    // spinners.
                    if (code == 1) {
                        //加载成功
                        page++;
                        List<ShopGoods> data = new ArrayList<>();
                        // A "data" value equal to the empty string gives an empty list; otherwise
                        // each element is mapped to ShopGoods with Gson.
                        if (!o.getString("data").equals("")) {
                            JSONArray dataarr = o.getJSONArray("data");
                            for (int i = 0; i < dataarr.length(); i++) {
                                data.add(new Gson().fromJson(dataarr.getJSONObject(i).toString(), ShopGoods.class));
                            }
                        }
                        // The grid and adapter are created only on the first successful response;
                        // later responses reuse them.
                        if (shopGoodsAdapter == null) {
                            GridLayoutManager manager = new GridLayoutManager(SearchShopActivity.this, 2);
                            retSearchGoods.setLayoutManager(manager);
                            retSearchGoods.setNestedScrollingEnabled(false);
                            shopGoodsAdapter = new ShopGoodsAdapter(SearchShopActivity.this, data);
                            retSearchGoods.setAdapter(shopGoodsAdapter);
                        } else {
                            // page 2 here means page 1 was just loaded for a new term or refresh,
                            // so the list is replaced; higher pages are appended.
                            if (page == 2) {
                                shopGoodsAdapter.setData(data);
                            } else
                                shopGoodsAdapter.addData(data);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whatever the outcome, so a failed parse or a non-1 code does not leave
                    // a spinner running.
                    if (toload != null) {
                        toload.finishLoadmore();
                        toload.finishRefresh();
                    }
                }
            }

        });
    }

    private void setHistroyAdapter() {
        histroy_data.clear();
        String s = SPUtils.getString(this, "HistroyShop");
        // The empty string means nothing stored or history cleared, so the section is hidden.
        if (s.equals(""))
            layoutHistroy.setVisibility(View.GONE);
        else {
            // split drops trailing empty strings: "a,b," gives two entries.
            String[] histroy = s.split(",");
            for (int i = 0; i < histroy.length; i++) {
                histroy_data.add(histroy[i]);
            }
            if (histroy_data.size() <= 0) {
                layoutHistroy.setVisibility(View.GONE);
            } else {
                layoutHistroy.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                // Reverse layout with stack-from-end shows the last entry of histroy_data, the
                // newest search, at the top.
                linearLayoutManager.setStackFromEnd(true);
                linearLayoutManager.setReverseLayout(true);
                retSearchHistroy.setLayoutManager(linearLayoutManager);
                retSearchHistroy.setNestedScrollingEnabled(false);
                LishiFindAdapter lishiFindAdapter = new LishiFindAdapter(getApplicationContext(), histroy_data);

                lishiFindAdapter.setOnItemClick(new FindItemData() {
                    @Override
                    public void onItemClick(String data) {
                        // Making the box unfocusable drops its focus, which runs the focus-loss
                        // branch that saves and searches this text.
                        search.setText(data);
                        search.setFocusable(false);
                    }
                });
                lishiFindAdapter.DelItem(new FindDelItem() {
                    @Override
                    public void onDelItem(int position) {
                        // position indexes histroy_data directly. The list is then either cleared
                        // from storage and hidden, or rejoined with trailing commas and saved, so
                        // stored and shown history stay in step.
                        histroy_data.remove(position);
                        if (histroy_data.size() <= 0) {
                            layoutHistroy.setVisibility(View.GONE);
                            SPUtils.putString(SearchShopActivity.this, "HistroyShop", "");
                        } else {
                            StringBuffer s = new StringBuffer();
                            for (int i = 0; i < histroy_data.size(); i++) {
                                s.append(histroy_data.get(i) + ",");
                            }
                            lishiFindAdapter.setList(histroy_data);
                            SPUtils.putString(SearchShopActivity.this, "HistroyShop", s.toString());
                        }
                    }
                });
                retSearchHistroy.setAdapter(lishiFindAdapter);
            }
        }
    }

    private void setHotAdapter() {
        hot_data.clear();
        hot_data.add("单人沙发");
        hot_data.add("窗帘");
        hot_data.add("落地灯");
        hot_data.add("会议桌");
        hot_data.add("吧台");
        hot_data.add("懒人沙发");
        hot_data.add("婴儿床");
        hot_data.add("吸顶灯");
        int rowCount;
        // Up to five words go in each row. Example: 8 words give 8 / 5 = 1 with remainder 3, so
        // rowCount = 2; fewer than 5 words give one row.
        if (hot_data.size() >= 5) {
            int remainder = hot_data.size() % 5;
            rowCount = hot_data.size() / 5;
            if (remainder > 0)
                rowCount += 1;
        } else
            rowCount = 1;
        // With a horizontal orientation the span count is the number of rows, so the words fill
        // rowCount rows and scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(rowCount, StaggeredGridLayoutManager.HORIZONTAL);
        retSearchHot.setLayoutManager(staggeredGridLayoutManager);
        HotFindAdapter hotFindAdapter = new HotFindAdapter(getApplicationContext(), hot_data);
        hotFindAdapter.setOnItemClickListener(new FindItemData() {
            @Override
            public void onItemClick(String data) {
                // Same as a history tap: the text is set and focus is dropped, which starts the
                // search.
                search.setText(data);
                search.setFocusable(false);
            }
        });
        retSearchHot.setAdapter(hotFindAdapter);
    }
}
