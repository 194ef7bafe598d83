/*
 * Shows one goods item and lets the user collect it, add it to the cart or buy it. onCreate binds
 * the views, then getDetail requests the item for the "goods_id" intent extra. On code 1 it parses
 * the reply into the shared good field and fills the price, name, banner and HTML introduction.
 * onViewClicked sends taps to AddCarDialog, GoodsCarActivity, KefuDialog or collect, and these
 * read good. collect uses good's collect flag to choose between adding and removing the
 * collection, flips the flag on success and reverts the CheckBox on failure.
 */
package com.example.tz.tuozhe.shop.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.KefuDialog;
import com.example.tz.tuozhe.Utils.LogUtil;
import com.example.tz.tuozhe.Utils.MoneyUtils;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.AddCarDialog;
import com.example.tz.tuozhe.shop.ApiClient;
import com.example.tz.tuozhe.shop.adapter.BannerAdapter;
import com.example.tz.tuozhe.shop.bean.Goods;
import com.example.tz.tuozhe.shop.bean.MallBanner;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class GoodsDetailActivity extends BaseActivity {

    /**
     * Each view field below is assigned when ButterKnife.bind runs
     * GoodsDetailActivity_ViewBinding, and is set back to null by its unbind, so all of them are
     * null until onCreate binds.
     */
    TextView actTitle;
    ImageView share;
    RollPagerView mallBannerLayout;
    TextView textGoodsPrice;
    TextView textGoodsYuanPrice;
    TextView textGoodsNum;
    TextView textGoodsName;
    TextView textGoodsDesc;
    LinearLayout layoutGuige;
    TextView textKefu;
    CheckBox textColl;
    TextView textAddcar;
    TextView textNowpay;
    LinearLayout layoutBottom;
    WebView rec_pics;


    /**
     * Item currently on screen. It is an empty Goods from initView until getDetail replaces it
     * with the parsed reply; collect reads and flips its collect flag, and both AddCarDialog cases
     * receive it.
     */
    Goods good = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view. It must also come before getDetail, whose callback writes to the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        getDetail();
    }

    private void initView() {

        // Gives the click handlers an object to read before the detail reply arrives, or when it
        // never does.
        good = new Goods();

    }

    /**
     * The share view opens GoodsCarActivity, and getDetail swaps its image to the cart icon.
     * layout_guige and text_addcar share one case that opens AddCarDialog with true, while
     * text_nowpay opens it with false.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_guige:
            case R.id.text_addcar:
                if (good == null) {
                    return;
                }
                MobclickAgent.onEvent(getApplicationContext(), "event_mall_addcar", "商城-加入购物车");
                AddCarDialog addCarDialog = new AddCarDialog(this);
                addCarDialog.setData(good, true);
                addCarDialog.show();
                break;
            case R.id.share:
                MobclickAgent.onEvent(getApplicationContext(), "event_mall_car", "商城-购物车");
                startActivity(new Intent(this, GoodsCarActivity.class));
                break;
            case R.id.text_coll:
                // A CheckBox toggles its own checked state before the click listener runs, so
                // collect starts from the already-toggled box and undoes the toggle if the request
                // does not succeed.
                collect();
                break;
            case R.id.text_kefu:
                new KefuDialog(this).show();
                break;
            case R.id.text_nowpay:
                MobclickAgent.onEvent(getApplicationContext(), "event_mall_pay", "商城-立即购买");
                AddCarDialog addCarDialog1 = new AddCarDialog(this);
                addCarDialog1.setData(good, false);
                addCarDialog1.show();
                break;
        }
    }

    /**
     * Sends version, uid and the "goods_id" extra. A collect flag of 0 calls goodsCollect with the
     * id under "goods_id"; any other value calls delGoodsCollect with it under "id". Both
     * callbacks treat the reply the same way.
     */
    private void collect() {

        Map<String, String> p = new HashMap<String, String>();
        p.put("version", Version.getName(this));
        p.put("uid", TzApp.getUid());
        if (good.getCollect() == 0) {
            p.put("goods_id", getIntent().getStringExtra("goods_id"));
            ApiClient.getInstance().goodsCollect(p, new Observer<JsonObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Nothing was saved, so the tap's toggle is undone.
                    textColl.setChecked(!textColl.isChecked());
                }

                @Override
                public void onNext(JsonObject o) {
                    try {
                        JSONObject ret = new JSONObject(o.toString());
                        // Example: the flag is 0, the tap checks the box and the reply has code 1,
                        // so the flag becomes 1 and the box stays checked; the next tap then takes
                        // the delete branch. A JSONException is only printed, which leaves the box
                        // as tapped and the flag unchanged.
                        if (ret.getInt("code") == 1) {
                            if (good.getCollect() == 1) {
                                good.setCollect(0);
                            } else {
                                good.setCollect(1);
                            }
                            Tools.showInfo(GoodsDetailActivity.this, ret.getString("message"));
                        } else {
                            // Any code other than 1 undoes the tap's toggle and leaves the flag as
                            // it was.
                            textColl.setChecked(!textColl.isChecked());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // The same intent extra is sent, but under the key "id" for the delete call.
            p.put("id", getIntent().getStringExtra("goods_id"));
            ApiClient.getInstance().delGoodsCollect(p, new Observer<JsonObject>() {
                @Override public void onCompleted() {

                }

                @Override public void onError(Throwable e) {
                    textColl.setChecked(!textColl.isChecked());
                }

                @Override public void onNext(JsonObject o) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        if (jsonObject.getInt("code") == 1) {
                            if (good.getCollect() == 1) {
                                good.setCollect(0);
                            } else {
                                good.setCollect(1);
                            }
                            Tools.showInfo(GoodsDetailActivity.this, jsonObject.getString("message"));
                        } else {
                            textColl.setChecked(!textColl.isChecked());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Posts version, the "goods_id" extra and uid. On code 1 the item is taken from "data",
     * written into the views, and its introduction HTML is handed to getImgList; any other code
     * changes nothing.
     */
    private void getDetail() {
        Map<String, String> p = new HashMap<String, String>();
        p.put("version", Version.getName(this));
        p.put("goods_id", getIntent().getStringExtra("goods_id"));
        p.put("uid", TzApp.getUid());

        ApiClient.getInstance().getGoodsDetail(p, new Observer<JsonObject>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                // A failure is only printed: the views keep their layout contents and good stays
                // the empty Goods.
                e.printStackTrace();
            }

            @Override public void onNext(JsonObject o) {
                try {
                    JSONObject ret = new JSONObject(o.toString());
                    if (ret.getInt("code") == 1) {
                        // stays empty when "data" is an empty array
                        String _data = "";
                        try {
                            // getJSONArray throws when "data" is not an array, and the catch then
                            // reads it as text instead. For an array, getString(0) returns the
                            // first element's JSON text, so either shape gives Gson a JSON string.
                            JSONArray array = ret.getJSONArray("data");
                            if (array.length() != 0) {
                                _data = array.getString(0);
                            }
                        } catch (Exception e) {
                            LogUtil.e("==============", "格式发生问题");
                            _data = ret.getString("data");
                        }

                        if (TextUtils.isEmpty(_data)) {
                            return;
                        }
                        good = new Gson().fromJson(_data, Goods.class);
                        textGoodsPrice.setText("￥" + MoneyUtils.Format2no(good.getPrice()) + "起");
                        textGoodsYuanPrice.setText("价格￥" + MoneyUtils.Format2no(good.getPrices()));
                        textGoodsNum.setText("销量：" + good.getSales());
                        // The cart icon is set and the view shown only after a successful load.
                        share.setImageResource(R.mipmap.mall_car);
                        share.setVisibility(View.VISIBLE);
                        actTitle.setText(good.getName());
                        textGoodsName.setText(good.getName());
                        textGoodsDesc.setText(good.getDescribe());
                        // Calling setChecked from code fires no OnClickListener, so syncing the
                        // box here does not call collect.
                        textColl.setChecked(good.getCollect() == 1);
                        // The payload is parsed a second time with org.json so that the "image"
                        // array can be read directly.
                        JSONObject json = new JSONObject(_data);
                        //商品主图
                        List<MallBanner> ads = new ArrayList<>();
                        // getString throws if "image" is absent, and that throw skips the rest,
                        // getImgList included. For an array value it returns the JSON text, so
                        // even "[]" passes the check and sets up a banner with zero pages.
                        // Example: [{"picture":"a.jpg"}] gives one MallBanner.
                        if (!TextUtils.isEmpty(json.getString("image"))) {
                            JSONArray jsonArray = json.getJSONArray("image");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ads.add(new MallBanner((jsonArray.getJSONObject(i).getString("picture"))));
                            }
                            // Auto-play interval of 3000 ms, with orange and white hint dots.
                            mallBannerLayout.setPlayDelay(3000);
                            mallBannerLayout.setHintView(new ColorPointHintView(GoodsDetailActivity.this, getResources().getColor(R.color.orange), Color.WHITE));
                            mallBannerLayout.setAdapter(new BannerAdapter(GoodsDetailActivity.this, ads));
                        }
                        // The introduction is loaded even when no banner was set up.
                        getImgList(good.getIntroduce());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 加载商品详情HTML
     */
    private void getImgList(String html) {
        // 启用支持javascript
        WebSettings settings = rec_pics.getSettings();
        // Every setting is applied before loadData, so the first render already uses them.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheEnabled(true);
        // A wide viewport with overview mode lays the HTML out at its own width and zooms out to
        // fit the screen. Built-in zoom stays usable while its on-screen buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        rec_pics.setHorizontalScrollBarEnabled(false);
        rec_pics.setScrollbarFadingEnabled(true);
        rec_pics.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        rec_pics.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // The charset in the MIME type tells the WebView to read the text as UTF-8.
        rec_pics.loadData(html, "text/html; charset=utf-8", "utf-8");
        rec_pics.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the superclass result keeps link taps loading inside this WebView.
                return super.shouldOverrideUrlLoading(view,request);
            }
        });
        rec_pics.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view,newProgress);


            }
        });

    }
}
