/*
 * Shows a one-column list of brands that is fetched once when the screen opens. onCreate sets the
 * layout, tints the status bar and binds the views, then initView sets the title and calls
 * getAllRmd. The request runs on an IO thread and its result comes back on the main thread. There
 * each element of the data array is parsed with Gson into an RmdBrand and handed to a new
 * GoodsbrandAdapter. Errors from the request or from parsing are only printed.
 */
package com.example.tz.tuozhe.shop.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.Utils.ApiRet;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.adapter.GoodsbrandAdapter;
import com.example.tz.tuozhe.shop.bean.RmdBrand;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllRMDActivity extends BaseActivity {

    TextView actTitle;
    RecyclerView designRecycler;

    /**
     * Stays null until the first successful response; the null check in onNext means only that
     * first response sets up the list.
     */
    GoodsbrandAdapter brandAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allrmd);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        // Binding must come before initView, because actTitle and designRecycler stay null until
        // the view binding assigns them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        actTitle.setText("全部品牌");

        getAllRmd();
    }

    private void getAllRmd(){
        ApiRet goodsService=RetrofitUtils.getInstance().getAppService();
        Map<String,String> map = new HashMap<>();
        map.put("version",Version.getName(this));
        // subscribeOn puts the network call on the IO scheduler, and observeOn delivers onNext on
        // the main thread so the RecyclerView can be touched there.
        goodsService.getBrandGoods(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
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
                            // Re-parses the Gson tree with org.json to read the fields; a missing
                            // code key, or data that is neither an empty string nor an array,
                            // throws JSONException and is caught below.
                            JSONObject jb = new JSONObject(jsonObject.toString());
                            if (jb.getInt("code") == 1) {
                                List<RmdBrand> data = new ArrayList<RmdBrand>();
                                // An empty-string data field means there are no brands, so data
                                // stays an empty list and the adapter is still built from it.
                                if (!jb.getString("data").equals("")) {
                                    JSONArray array = jb.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        data.add(new Gson().fromJson(array.getJSONObject(i).toString(), RmdBrand.class));
                                    }
                                }
                                // The request is made only once per screen, so this branch
                                // normally runs a single time; a later response would be parsed
                                // and then dropped.
                                if (brandAdapter == null) {
                                    GridLayoutManager g = new GridLayoutManager(AllRMDActivity.this, 1);
                                    designRecycler.setLayoutManager(g);
                                    designRecycler.setNestedScrollingEnabled(false);
                                    brandAdapter = new GoodsbrandAdapter(AllRMDActivity.this, data);
                                    designRecycler.setAdapter(brandAdapter);
                                }
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                });
    }
}
