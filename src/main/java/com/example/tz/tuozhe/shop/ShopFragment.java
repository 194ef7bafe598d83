/*
 * Builds the shop screen from three requests to the app service: a banner carousel, a grid of
 * recommended brands and a paged two-column grid of recommended goods. Each request runs on the io
 * scheduler, is delivered on the main thread, and is held in one CompositeSubscription so
 * onDestroyView can cancel it. The goods list shares the page counter with the pull-to-refresh and
 * load-more listeners. Refresh resets the counter to 1, each accepted response raises it, and its
 * value after a response decides whether the adapter's items are replaced or appended to. Each
 * response is used only when its code field is 1.
 */
package com.example.tz.tuozhe.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.tz.tuozhe.Common.BaseFragment;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.ApiRet;
import com.example.tz.tuozhe.Utils.LogUtil;
import com.example.tz.tuozhe.Utils.LoginDialog;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.adapter.BannerAdapter;
import com.example.tz.tuozhe.shop.adapter.ShopGoodsAdapter;
import com.example.tz.tuozhe.shop.adapter.ShopRmdBrandAdapter;
import com.example.tz.tuozhe.shop.adapter.ShopTypeAdapter;
import com.example.tz.tuozhe.shop.bean.MallBanner;
import com.example.tz.tuozhe.shop.bean.RmdBrand;
import com.example.tz.tuozhe.shop.bean.ShopGoods;
import com.example.tz.tuozhe.shop.ui.GoodsCarActivity;
import com.example.tz.tuozhe.shop.ui.OrderActivity;
import com.example.tz.tuozhe.shop.ui.SearchShopActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment whose view fields are filled by ShopFragment_ViewBinding and set back to null on
 * unbind, so code that can run after the view is gone has to check them for null.
 */
public class ShopFragment extends BaseFragment {
    @BindView(R.id.img_shop_car)
    ImageView imgShopCar;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.layout_order)
    RelativeLayout layout_order;
    @BindView(R.id.rey_type)
    RecyclerView rey_type;
    @BindView(R.id.rey_rmdbrand)
    RecyclerView rey_rmdbrand;
    @BindView(R.id.rey_recommend)
    RecyclerView rey_recommend;
    @BindView(R.id.toload)
    SmartRefreshLayout toload;
    @BindView(R.id.mall_banner_layout)
    RollPagerView mall_banner_layout;
    /**
     * Next page of recommended goods to ask for. It starts at 1 and a refresh resets it to 1. It
     * rises by one only after a response with code 1, so a failed or rejected request asks for the
     * same page again next time.
     */
    private int page = 1;
    /**
     * Created on the first goods response and kept from then on; later responses go through
     * setData or addData instead of a new adapter.
     */
    ShopGoodsAdapter shopGoodsAdapter = null;
    private Unbinder unbinder;
    /**
     * Requests still on their way; they are cancelled with the view.
     */
    private CompositeSubscription requests = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.activity_shop, null);
        // Binding must come before initview, which uses the bound fields; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        initview(view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes every pending request but leaves the composite usable, so a view
        // created later can add new requests. It runs before unbind, so no main-thread callback is
        // delivered to fields that are already cleared.
        requests.clear();
        unbinder.unbind();
    }

    private void initview(View view) {
        // These creators are set on the SmartRefreshLayout class itself, so they are defaults for
        // the whole process, not settings of toload alone.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            layout.setPrimaryColorsId(R.color.black, R.color.white);
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> new ClassicsFooter(context).setDrawableArrowSize(20));
        // Five columns for the category grid; nested scrolling is off so the grid moves with its
        // parent instead of scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        rey_type.setLayoutManager(gridLayoutManager);
        rey_type.setNestedScrollingEnabled(false);
        rey_type.setAdapter(new ShopTypeAdapter(getContext()));
        search.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchShopActivity.class)));
        // The cart and order buttons share one rule: depending on TzApp.isLogin(), they either
        // show a LoginDialog or open their screen.
        imgShopCar.setOnClickListener(v -> {
            if (TzApp.isLogin()) {
                new LoginDialog(getContext()).show();
            } else {
                startActivity(new Intent(getActivity(), GoodsCarActivity.class));
            }
        });
        layout_order.setOnClickListener(v -> {
            if (TzApp.isLogin()) {
                new LoginDialog(getContext()).show();
            } else {
                startActivity(new Intent(getActivity(), OrderActivity.class));
            }
        });
        toload.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // After this reset, the next accepted response leaves page at 2, which onNext
                // treats as a fresh first page and hands to setData, replacing the old items.
                page = 1;
                getGoodsList();
            }
        });
        toload.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout layout) {
                // Load-more keeps page as it is, so it asks for the page after the last one
                // accepted.
                getGoodsList();
            }
        });
        // Starts the banner, brand and first goods requests together; their answers may arrive in
        // any order, since each fills only its own view.
        getData();
    }

    private void getData() {
        ApiRet ar = RetrofitUtils.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        // The same map, holding only the app version name, is sent with both the banner and brand
        // requests.
        map.put("version", Version.getName(getContext()));
        /**
         * banner
         */
        requests.add(ar.getMallbanner(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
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
                    LogUtil.e("result1", jsonObject.toString());
                    JSONObject object = new JSONObject(jsonObject.toString());
                    // Any other code leaves the carousel untouched; a missing code or data key
                    // throws JSONException, which is only printed.
                    if (object.getInt("code") == 1) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        List<MallBanner> banners = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is turned back into text and parsed by Gson into
                            // one bean.
                            MallBanner bean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), MallBanner.class);
                            banners.add(bean);
                        }
                        // Slides rotate every 3000 ms, with an orange dot for the current slide
                        // and white dots for the rest.
                        mall_banner_layout.setPlayDelay(3000);
                        mall_banner_layout.setHintView(new ColorPointHintView(getContext(), getResources().getColor(R.color.orange), Color.WHITE));
                        mall_banner_layout.setAdapter(new BannerAdapter(getContext(), banners));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));
        //品牌
        requests.add(ar.getDoodsRmdbrand(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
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
                    LogUtil.e("result2", jsonObject.toString());
                    JSONObject object = new JSONObject(jsonObject.toString());
                    if (object.getInt("code") == 1) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        List<RmdBrand> rmd = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            RmdBrand bean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), RmdBrand.class);
                            rmd.add(bean);
                        }
                        // The brand grid gets its three-column layout only when data arrives, so
                        // it has no layout manager before the first accepted response.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                        rey_rmdbrand.setLayoutManager(gridLayoutManager);
                        rey_rmdbrand.setNestedScrollingEnabled(false);
                        rey_rmdbrand.setAdapter(new ShopRmdBrandAdapter(getContext(), rmd));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));
        //推荐商品列表
        getGoodsList();


    }

    private void getGoodsList() {
        ApiRet ar = RetrofitUtils.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(getContext()));
        // Sent as text; for example, page 3 is sent as "3".
        map.put("page", page + "");
        requests.add(ar.getRecommendGoodsLists(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves page unchanged and stops both the refresh and the
                // load-more indicator, whichever one is showing.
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
                    JSONObject object = new JSONObject(jsonObject.toString());
                    if (object.getInt("code") == 1) {
                        // Raised before the items are parsed, so page now names the next page to
                        // request, and it equals 2 exactly when page 1 has just been loaded.
                        page++;
                        List<ShopGoods> goods = new ArrayList<>();
                        // Data may come back as an empty string instead of an array, meaning no
                        // items. In that case goods stays empty and is still passed on, so after a
                        // refresh the list is cleared.
                        if (!object.getString("data").equals("")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ShopGoods bean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), ShopGoods.class);
                                goods.add(bean);
                            }

                        }

                        // Only the first accepted response sets up the two-column grid and the
                        // adapter, whatever page it held.
                        if (shopGoodsAdapter == null) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                            rey_recommend.setLayoutManager(gridLayoutManager);
                            rey_recommend.setNestedScrollingEnabled(false);
                            shopGoodsAdapter = new ShopGoodsAdapter(getContext(), goods);
                            rey_recommend.setAdapter(shopGoodsAdapter);
                        } else {
                            // Example: a refresh sets page to 1 and the response raises it to 2,
                            // so the old items are replaced. The load-more that follows asks for
                            // page 2, raises page to 3 and appends.
                            if (page == 2) {
                                shopGoodsAdapter.setData(goods);
                            } else {
                                // Pages 3 and up are handed to addData.
                                shopGoodsAdapter.addData(goods);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // toload is null after the bindings are cleared; onDestroyView cancels this
                    // request before it clears them.
                    if (toload != null) {
                        // Runs after every response that reaches onNext, even one that is rejected
                        // or fails to parse, so the indicators stop even when nothing was added.
                        toload.finishLoadmore();
                        toload.finishRefresh();
                    }
                }

            }
        }));
    }
}
