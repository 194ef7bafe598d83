/*
 * Shows shipping tracking for one parcel. The number and company from the intent extras "num" and
 * "com" are displayed at once, and then getData asks ApiClient.pdapi for the tracking record. On a
 * code of 1, the response's data is parsed into Wuliu, the two labels are replaced with the
 * server's values, and its getData list fills a vertical list through WuliuAdapter. A request
 * error leaves the intent values on screen, and any exception while handling the response is
 * printed and leaves the list empty.
 */
package com.example.tz.tuozhe.shop.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.shop.ApiClient;
import com.example.tz.tuozhe.shop.bean.Wuliu;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.Observer;

public class WuliuActivity extends BaseActivity {

    @BindView(R.id.act_title)
    TextView actTitle;
    @BindView(R.id.kuaidinum)
    TextView kuaidinum;
    @BindView(R.id.kuaidicom)
    TextView kuaidicom;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        StatusBarCompat.setStatusBarColor(WuliuActivity.this, getResources().getColor(R.color.white));

        ButterKnife.bind(this);
        actTitle.setText("物流信息");
        // The labels are filled before the request, so they show values even if the request fails.
        kuaidinum.setText("快递单号：" + getIntent().getStringExtra("num"));
        kuaidicom.setText("快递公司：" + getIntent().getStringExtra("com"));

        getData();
    }


    private void getData() {
        ApiClient.getInstance()
                .pdapi(getIntent().getStringExtra("com"),getIntent().getStringExtra("num"),new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject js=new JSONObject(jsonObject.toString());
                            if (js.getInt("code")==1){
                                // data is read as a string and then parsed by Gson.
                                Wuliu wuliu=new Gson().fromJson(js.getString("data"),Wuliu.class);
                                kuaidinum.setText("快递单号：" + wuliu.getNu());
                                kuaidicom.setText("快递公司：" + wuliu.getCom());

                                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(WuliuActivity.this);
                                recycler.setLayoutManager(linearLayoutManager);
                                recycler.setAdapter(new WuliuAdapter(WuliuActivity.this,wuliu.getData()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
