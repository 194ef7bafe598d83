/*
 * Shows a paged two-column grid of shop goods for a category picked from two drop-down lists: a
 * top category and its sub-categories. onCreate binds the views, and initView then loads the top
 * categories and the first page of goods for the category id passed in the intent, both at once.
 * Picking a top category resets paging, reloads its sub-categories through getTwoType and fetches
 * goods. Picking a sub-category fetches goods for that sub-category. The fields page, index and
 * pid are shared by every request: getData reads pid to choose between getOneData and getTwoData,
 * and each successful goods response advances page. Pull to refresh sets page back to 1, while
 * load more reuses the current page.
 */
package com.example.tz.tuozhe.shop.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tz.tuozhe.Adapter.OnItemParentClickListener;
import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.Utils.ApiRet;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.adapter.ShopGoodsAdapter;
import com.example.tz.tuozhe.shop.bean.ShopGoods;
import com.example.tz.tuozhe.shop.bean.ShopType;
import com.example.tz.tuozhe.shop.pop.MyPopopWindow;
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

public class TypeActivity extends BaseActivity {

    @BindView(R.id.act_title)
    TextView actTitle;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.ll_box1)
    LinearLayout ll_box1;
    @BindView(R.id.begoodat)
    RelativeLayout begoodat;
    @BindView(R.id.spase_sele)
    TextView spaseSele;
    @BindView(R.id.begoodat2)
    RelativeLayout begoodat2;
    @BindView(R.id.paixu_se)
    TextView paixuSe;
    @BindView(R.id.location)
    RelativeLayout location;
    @BindView(R.id.design_recycler)
    RecyclerView designRecycler;
    @BindView(R.id.smartrefreshlayput)
    SmartRefreshLayout smartrefreshlayput;
    /**
     * Created by the first successful goods response; later responses replace or append its data
     * instead of building a new adapter.
     */
    ShopGoodsAdapter shopGoodsAdapter=null;
    /**
     * Next page to request, starting at 1. Each goods request sends it and each successful
     * response adds one, so after a failure the next load more asks for the same page again.
     */
    private int page=1;
    /**
     * Selected sub-category id; when it is empty or "0", getData loads the top category's goods
     * instead.
     */
    private String pid="";
    /**
     * Selected top category id, first read from the intent and later from the top-category list;
     * sent as the id parameter of getOneData.
     */
    private String index="";
    /**
     * Top categories, refilled by getOneType; the entry marked with setSouce(1) is the selected
     * one.
     */
    List<ShopType> ones=new ArrayList<>();
    /**
     * Sub-categories of the selected top category: a locally built entry made of 全部 and the
     * category name sits at index 0, followed by whatever getTwoType appends.
     */
    List<ShopType> twos=new ArrayList<>();
    /**
     * The goods request and the sub-category request still on their way. A new one cancels the
     * old, so a late answer for an old selection or page is never shown.
     */
    private Subscription goodsRequest, twoTypeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        StatusBarCompat.setStatusBarColor(TypeActivity.this, getResources().getColor(R.color.white));

        ButterKnife.bind(this);
        initView();

    }

    /**
     * Each drop-down is rebuilt on every click from the current ones or twos list and is anchored
     * under ll_box1.
     */
    @OnClick({R.id.begoodat, R.id.begoodat2, R.id.location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begoodat:
                MyPopopWindow myPopopWindow = new MyPopopWindow(TypeActivity.this);
                myPopopWindow.showAdapter(ones, new OnItemParentClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // A new top category starts over at page 1, so its first response replaces
                        // the grid rather than appending to it.
                        page = 1;
                        index=ones.get(position).getId()+"";
                        address.setText(ones.get(position).getType());
                        spaseSele.setText("全部"+ones.get(position).getType());
                        // twos is reduced to the 全部 entry before getTwoType appends the new
                        // sub-categories, so entries of the previous category do not remain.
                        twos.clear();
                        twos.add(new ShopType("全部"+ones.get(position).getType(),0,1));
                        // re-enabled once the sub-categories have been loaded
                        begoodat2.setEnabled(false);
                        getTwoType(ones.get(position).getId()+"");

                        // Clearing pid makes getData below call getOneData with the new index; it
                        // must happen before getData.
                        pid="";
                        // Only the chosen entry keeps setSouce(1), so at most one top category is
                        // marked.
                        for (int i = 0; i <ones.size() ; i++) {
                            ones.get(i).setSouce(0);
                        }
                        ones.get(position).setSouce(1);
                        getData();

                    }
                });
                myPopopWindow.showAsDropDown(ll_box1);
                break;
            case R.id.begoodat2:
                MyPopopWindow myPopopWindow2 = new MyPopopWindow(TypeActivity.this);
                myPopopWindow2.showAdapter(twos, new OnItemParentClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Restart paging so the first response for this sub-category replaces the
                        // grid.
                        page = 1;
                        // Picking an entry whose id is 0 sets pid to "0", which getData treats as
                        // no sub-category, so the whole top category is loaded.
                        pid = twos.get(position).getId()+"";
                        spaseSele.setText(twos.get(position).getType());

                        for (int i = 0; i <twos.size() ; i++) {
                            twos.get(i).setSouce(0);
                        }
                        twos.get(position).setSouce(1);
                        getData();
                    }
                });
                myPopopWindow2.showAsDropDown(ll_box1);

                break;
        }
    }

    private void initView() {
        actTitle.setText("分类");
        index= getIntent().getStringExtra("index");

        // The location row stays hidden. ll_box1, which holds both drop-downs, stays hidden until
        // getOneType receives a non-empty category list.
        location.setVisibility(View.GONE);
        ll_box1.setVisibility(View.GONE);

        // A refresh resets page to 1 so that its response replaces the grid.
        smartrefreshlayput.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        // Load more sends the current page, which the last successful response has already
        // advanced.
        smartrefreshlayput.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });


        // Both requests start together, so the goods for the intent's category do not wait for the
        // category list.
        getOneType();
        getOneData();
    }

    private void getOneType() {
        ApiRet apiRet= RetrofitUtils.getInstance().getAppService();
        Map<String,String>map=new HashMap<>();
        map.put("version", Version.getName(this));
        // The network call runs on the io scheduler and the observer runs on the main thread, so
        // onNext can touch views directly; the same holds for every request below.
        apiRet.getOneType(map)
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
                            // The Gson tree is turned into text and reparsed with org.json. A code
                            // of 1 counts as success, and any other code leaves ones unchanged.
                            JSONObject js=new JSONObject(jsonObject.toString());
                            if (js.getInt("code")==1){
                                JSONArray jsonArray=js.getJSONArray("data");
                                // Cleared before filling so that a repeated call does not
                                // duplicate categories.
                                ones.clear();
                                for (int i = 0 ; i<jsonArray.length(); i++) {
                                    ones.add(new Gson().fromJson(jsonArray.getString(i),ShopType.class));
                                }

                                if (!ones.isEmpty()){
                                    ll_box1.setVisibility(View.VISIBLE);
                                    // mark the category passed in the intent as selected
                                    String index = getIntent().getStringExtra("index");
                                    // Walks the categories until one's id matches the intent
                                    // index. Each entry that does not match resets twos and the
                                    // labels to the intent's type name. On a match, the labels and
                                    // twos use that category's name, the entry is marked with
                                    // setSouce(1) and the loop stops. Example: with ids 3, 5 and 8
                                    // and index "5", entry 3 sets the intent-based labels, entry 5
                                    // overwrites them and breaks, so entry 8 is never visited.
                                    for (int i = 0; i <ones.size() ; i++) {
                                        if (!index.equals(ones.get(i).getId()+"")){
                                            twos.clear();
                                            twos.add(new ShopType("全部"+getIntent().getStringExtra("type"),0,1));
                                            address.setText(getIntent().getStringExtra("type"));
                                            spaseSele.setText("全部"+getIntent().getStringExtra("type"));
                                        }else{
                                            address.setText(ones.get(i).getType());
                                            spaseSele.setText("全部"+ones.get(i).getType());
                                            twos.clear();
                                            twos.add(new ShopType("全部"+ones.get(i).getType(),0,1));
                                            ones.get(i).setSouce(1);
                                            break;
                                        }

                                    }

                                    // Sub-categories are requested for the intent's index, which
                                    // equals the matched id whenever a match was found.
                                    getTwoType(index);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Loads the sub-categories of top category tid and appends them to twos, after the 全部 entry
     * the caller put there; twos is not cleared here.
     */
    private void getTwoType(String tid) {
        ApiRet apiRet= RetrofitUtils.getInstance().getAppService();
        Map<String,String>map=new HashMap<>();
        map.put("version", Version.getName(this));
        map.put("type", tid);
        if (twoTypeRequest != null) twoTypeRequest.unsubscribe();
        twoTypeRequest = apiRet.getTwoType(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // begoodat2 is enabled again here, after onNext, or in onError.
                        begoodat2.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        begoodat2.setEnabled(true);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject js=new JSONObject(jsonObject.toString());
                            // When the code is not 1, nothing is appended and twos keeps only the
                            // entry it already holds.
                            if (js.getInt("code")==1){
                                JSONArray jsonArray=js.getJSONArray("data");
                                for (int i = 0 ; i<jsonArray.length(); i++) {
                                    twos.add(new Gson().fromJson(jsonArray.getString(i),ShopType.class));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even after a parse error. Index 0 is the 全部 entry in both
                            // callers, so the label goes back to the whole category.
                            if (!twos.isEmpty()){
                                spaseSele.setText(twos.get(0).getType());
                            }
                        }
                    }
                });
    }

    // loads goods of the selected sub-category, or of the top category when none is chosen
    private void getData() {
        if (!TextUtils.isEmpty(pid)&&!pid.equals("0")){
            getTwoData();
        }else{
            getOneData();
        }

    }

    /**
     * Requests the current page of goods for top category index and shows them in the grid.
     */
    private void getOneData() {
        ApiRet apiRet= RetrofitUtils.getInstance().getAppService();
        Map<String,String> map=new HashMap<>();
        map.put("id",index);
        map.put("page",page+"");
        map.put("version", Version.getName(this));

        if (goodsRequest != null) goodsRequest.unsubscribe();
        goodsRequest = apiRet.getOneGoods(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Stops both the refresh and load-more indicators, whichever one is
                        // running. The null check matters because unbind sets this field to null.
                        // page is left unchanged on failure.
                        if (smartrefreshlayput!=null){
                            smartrefreshlayput.finishLoadmore();
                            smartrefreshlayput.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject js=new JSONObject(jsonObject.toString());
                            if (js.getInt("code")==1){
                                // page is advanced before the checks below, so page == 2 means the
                                // response just handled was page 1. For example, a request with
                                // page=1 makes page 2 and setData replaces the list, while a
                                // request with page=2 makes page 3 and addData appends.
                                page++;
                                List<ShopGoods> shopGoodsList= new ArrayList<>();
                                // An empty string under data counts as no goods and gives an empty
                                // list instead of a parse error.
                                if (!js.getString("data").equals("")){
                                    JSONArray jsonArray=js.getJSONArray("data");
                                    for (int i = 0; i <jsonArray.length() ; i++) {
                                        shopGoodsList.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(),ShopGoods.class));
                                    }
                                }

                                // The first successful response sets up the two-column grid and
                                // creates the adapter with this list, whatever page it was.
                                if (shopGoodsAdapter==null){
                                    GridLayoutManager gridLayoutManager=new GridLayoutManager(TypeActivity.this,2);
                                    designRecycler.setLayoutManager(gridLayoutManager);
                                    designRecycler.setNestedScrollingEnabled(false);
                                    shopGoodsAdapter=new ShopGoodsAdapter(TypeActivity.this,shopGoodsList);
                                    designRecycler.setAdapter(shopGoodsAdapter);
                                }else{
                                    if (page==2){
                                        shopGoodsAdapter.setData(shopGoodsList);
                                    }else{
                                        shopGoodsAdapter.addData(shopGoodsList);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block ends the indicators on success, on a code other
                            // than 1 and on a parse error alike.
                            if (smartrefreshlayput!=null){
                                smartrefreshlayput.finishLoadmore();
                                smartrefreshlayput.finishRefresh();
                            }
                        }
                    }
                });
    }
    /**
     * Same flow as getOneData, but calls getTypeGoods with pid as type_id; page counting and the
     * replace-or-append rule are identical.
     */
    private void getTwoData() {
        ApiRet apiRet= RetrofitUtils.getInstance().getAppService();
        Map<String,String> map=new HashMap<>();
        map.put("type_id",pid);
        map.put("page",page+"");
        map.put("version", Version.getName(this));
        if (goodsRequest != null) goodsRequest.unsubscribe();
        goodsRequest = apiRet.getTypeGoods(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (smartrefreshlayput!=null){
                            smartrefreshlayput.finishLoadmore();
                            smartrefreshlayput.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject js=new JSONObject(jsonObject.toString());
                            if (js.getInt("code")==1){
                                // As in getOneData, page == 2 below means this response was page 1
                                // and replaces the grid.
                                page++;
                                List<ShopGoods> shopGoodsList= new ArrayList<>();
                                if (!js.getString("data").equals("")){
                                    JSONArray jsonArray=js.getJSONArray("data");
                                    for (int i = 0; i <jsonArray.length() ; i++) {
                                        shopGoodsList.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(),ShopGoods.class));
                                    }
                                }

                                if (shopGoodsAdapter==null){
                                    GridLayoutManager gridLayoutManager=new GridLayoutManager(TypeActivity.this,2);
                                    designRecycler.setLayoutManager(gridLayoutManager);
                                    designRecycler.setNestedScrollingEnabled(false);
                                    shopGoodsAdapter=new ShopGoodsAdapter(TypeActivity.this,shopGoodsList);
                                    designRecycler.setAdapter(shopGoodsAdapter);
                                }else{
                                    if (page==2){
                                        shopGoodsAdapter.setData(shopGoodsList);
                                    }else{
                                        shopGoodsAdapter.addData(shopGoodsList);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (smartrefreshlayput!=null){
                                smartrefreshlayput.finishLoadmore();
                                smartrefreshlayput.finishRefresh();
                            }
                        }
                    }
                });
    }
}
