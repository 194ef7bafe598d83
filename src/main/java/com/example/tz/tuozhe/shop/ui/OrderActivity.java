/*
 * Lists the user's orders page by page. onCreate wires pull-to-refresh, which resets page to 1,
 * and load-more, which keeps it, and then loads the first page. getData posts uid, page and
 * version, runs the call on an io thread and handles the reply on the main thread. A reply with
 * code 1 advances page and fills or extends the adapter, and every reply or error ends both
 * refresh indicators.
 */
package com.example.tz.tuozhe.shop.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.ApiRet;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.adapter.OrderAdapter;
import com.example.tz.tuozhe.shop.bean.Order;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderActivity extends BaseActivity {

    TextView actTitle;
    RecyclerView designRecycler;
    SmartRefreshLayout smartrefreshlayput;
    /**
     * Next page to request. It starts at 1, is reset by refresh and is advanced only by a code-1
     * reply, so a failed request is retried with the same number.
     */
    private int page = 1;
    /**
     * Created on the first code-1 reply and reused after that.
     */
    private OrderAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);

        actTitle.setText("订单列表");

        smartrefreshlayput.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        smartrefreshlayput.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override public void onLoadmore(RefreshLayout refreshlayout) {
                // page is not touched here, so load-more asks for whatever number the last success
                // left.
                getData();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Set before the first getData, so the adapter attached later always has a layout manager.
        designRecycler.setLayoutManager(linearLayoutManager);

        getData();
    }

    private void getData() {

        ApiRet apiRet = RetrofitUtils.getInstance().getAppService();

        Map<String, String> p = new HashMap<String, String>();
        p.put("uid", TzApp.getUid());
        p.put("page", page + "");
        p.put("version", Version.getName(this));

        // subscribeOn(io) runs the request off the main thread. observeOn(mainThread) brings the
        // callbacks back to it, which they need because they touch views.
        apiRet.order_lists(p)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The callback cannot tell whether refresh or load-more started it, so it
                        // ends both.
                        if(smartrefreshlayput!=null) {
                            smartrefreshlayput.finishLoadmore();
                            smartrefreshlayput.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(JsonObject o) {
                        try {
                            JSONObject obj = new JSONObject(o.toString());

                            // Any other code leaves page and the list as they were; only the
                            // finally block runs.
                            if (obj.getInt("code") == 1) {
                                // Incremented before the adapter choice, so page == 2 means page 1
                                // was just loaded. Example: refresh sets 1, success makes it 2 and
                                // setData replaces; load-more then makes 3 and addData appends.
                                page++;
                                List<Order> list = new ArrayList<>();

                                JSONArray array = obj.getJSONArray("data");

                                for(int i = 0;i<array.length();i++){
                                    // Gson turns each element's JSON text into an Order. An empty
                                    // array still advances page and produces an empty list.
                                    list.add(new Gson().fromJson(array.getString(i),Order.class));
                                }

                                // The first successful response creates the adapter with its list,
                                // whatever page it was, and attaches it once.
                                if (adapter == null) {
                                    adapter = new OrderAdapter(OrderActivity.this, list);
                                    designRecycler.setAdapter(adapter);
                                } else {
                                    if (page == 2) {
                                        adapter.setData(list);
                                    } else {
                                        adapter.addData(list);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {
                            if(smartrefreshlayput!=null) {
                                smartrefreshlayput.finishLoadmore();
                                smartrefreshlayput.finishRefresh();
                            }
                        }
                    }
                });
    }

}
