/*
 * Shows a two-column grid of shop goods with a two-level category filter, loaded page by page from
 * the app service. The first-level list fills ones, and choosing one of its entries rebuilds twos
 * and reloads goods. Choosing a second-level entry sets pid, and getData sends the query to the
 * first-level or second-level goods call depending on pid. Page, index and pid are state that
 * every goods request reads, and each successful response advances page, so refresh and load-more
 * share one path. Both goods calls share one subscription slot, so a new query cancels the one
 * still in flight.
 */
package com.example.tz.tuozhe.View.Fragment.Home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tz.tuozhe.Adapter.OnItemParentClickListener;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.Utils.ApiRet;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.adapter.ShopGoodsAdapter;
import com.example.tz.tuozhe.shop.bean.ShopGoods;
import com.example.tz.tuozhe.shop.bean.ShopType;
import com.example.tz.tuozhe.shop.pop.MyPopopWindow;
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

public class RuanZhuangFragment extends Fragment {


    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.ll_box1)
    LinearLayout ll_box1;
    @BindView(R.id.begoodat)
    RelativeLayout begoodat;
    /**
     * Shows the label of the current second-level choice.
     */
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
     * Created on the first successful goods response; until then the recycler has no adapter or
     * layout manager.
     */
    ShopGoodsAdapter shopGoodsAdapter = null;
    /**
     * Page number sent with the next goods request. It is reset to 1 for a new query and
     * incremented after each response with code 1, so it is 2 right after a first page has
     * arrived.
     */
    private int page = 1;
    /**
     * Selected second-level id as text; empty or "0" makes getData use the first-level goods call.
     */
    private String pid = "";
    /**
     * Selected first-level id sent as "id" by getOneData; initView sets it to "1" before any
     * category list has arrived.
     */
    private String index = "";
    /**
     * The goods request and the second-level request still on their way. A new one cancels the
     * old, so a late answer for an old filter or page is never shown.
     */
    private Subscription goodsRequest, twoTypeRequest;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not taken from the container.
        View view = inflater.inflate(R.layout.fragment_ruanzhuang,null);
        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this, view);


        initView();


        return view;
    }


    /**
     * Clicks on location also reach this method, but there is no case for them, so they do
     * nothing; initView hides that view anyway.
     */
    @OnClick({R.id.begoodat, R.id.begoodat2, R.id.location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begoodat:
                // A new popup is built on each click over the current ones list, and the listener
                // below runs for the tapped row.
                final MyPopopWindow myPopopWindow = new MyPopopWindow(getContext());
                myPopopWindow.showAdapter(ones,new OnItemParentClickListener() {
                    @Override
                    public void onItemClick(View view, int parentPostion) {
                        // A new first-level choice restarts paging and rebuilds twos with only the
                        // 全部 entry; getTwoType appends the rest.
                        page = 1;
                        index = "" + ones.get(parentPostion).getId();
                        address.setText(ones.get(parentPostion).getType());
                        spaseSele.setText("全部" + ones.get(parentPostion).getType());
                        twos.clear();
                        twos.add(new ShopType("全部" + ones.get(parentPostion).getType(), 0, 1));

                        // The second-level dropdown stays disabled until getTwoType completes or
                        // fails, so it cannot open on a half-filled list.
                        begoodat2.setEnabled(false);
                        getTwoType("" + ones.get(parentPostion).getId());
                        // Clearing pid makes getData below call getOneData with the new index. For
                        // example, tapping a row whose id is 7 requests id=7, page=1.
                        pid = "";
                        // Only the tapped row keeps setSouce(1); every other row gets 0.
                        for (int i = 0; i < ones.size(); i++) {
                            ones.get(i).setSouce(0);
                        }
                        ones.get(parentPostion).setSouce(1);
                        getData();
                    }
                });
                myPopopWindow.showAsDropDown(ll_box1);
                break;
            case R.id.begoodat2:
                final MyPopopWindow myPopopWindow1 = new MyPopopWindow(getContext());
                myPopopWindow1.showAdapter(twos,new OnItemParentClickListener() {
                    @Override
                    public void onItemClick(View view, int parentPostion) {
                        // A second-level choice leaves index as it is and changes only pid, so
                        // getData picks getTwoData unless the id is 0.
                        page = 1;
                        pid = "" + twos.get(parentPostion).getId();
                        spaseSele.setText(twos.get(parentPostion).getType());
                        for (int i = 0; i < twos.size(); i++) {
                            twos.get(i).setSouce(0);
                        }
                        twos.get(parentPostion).setSouce(1);

                        getData();
                    }
                });
                myPopopWindow1.showAsDropDown(ll_box1);
                break;
        }
    }


    /**
     * First-level categories, and the second-level ones of the chosen first-level entry; the
     * popups are handed these same list objects.
     */
    List<ShopType> ones = new ArrayList<>();
    List<ShopType> twos = new ArrayList<>();

    /**
     * Hides the filter bar until categories load, wires refresh and load-more, then starts the
     * category request and the first goods request together.
     */
    private void initView(){
        index = "1" ;
        location.setVisibility(View.GONE);
        ll_box1.setVisibility(View.GONE);

        smartrefreshlayput.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1; load-more below reuses the page left by the
                // last success.
                page = 1;
                getData();
            }
        });
        smartrefreshlayput.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });



        // Both requests start at once, and the first goods page uses index "1" without waiting for
        // the category list.
        getOneType();
        getOneData();
    }
    /**
     * Loads the first-level categories. On code 1 it replaces ones, marks the first entry, shows
     * the filter bar and starts that entry's second-level request. It changes neither index nor
     * the goods shown.
     */
    private void getOneType(){
        ApiRet service = RetrofitUtils.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(getContext()));
        service.getOneType(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            if (object.getInt("code") == 1) {
                                JSONArray array = object.getJSONArray("data");
                                ones.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is read back as a JSON string and parsed by
                                    // Gson into a ShopType.
                                    ones.add(new Gson().fromJson(array.getString(i), ShopType.class));
                                }
                                // With an empty list the bar stays hidden and twos is left as it
                                // was.
                                if (!ones.isEmpty()) {
                                    ll_box1.setVisibility(View.VISIBLE);
                                    //第一个 一级分类
                                    if (ones.size() > 0) {
                                        address.setText(ones.get(0).getType());
                                        spaseSele.setText("全部" + ones.get(0).getType());
                                        twos.clear();
                                        twos.add(new ShopType("全部" + ones.get(0).getType(), 0, 1));
                                        ones.get(0).setSouce(1);

                                    }
                                    // The twos list already holds the 全部 entry that this request
                                    // appends to.
                                    getTwoType("" + ones.get(0).getId());


                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends the second-level categories of type to twos and never clears the list, so callers
     * must first reset twos to the 全部 entry. An earlier call still in flight is cancelled, so its
     * rows are not appended to the new list.
     */
    private void getTwoType(String type){
        ApiRet service = RetrofitUtils.getInstance().getAppService();
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(getContext()));
        map.put("type", type);

        if (twoTypeRequest != null) twoTypeRequest.unsubscribe();
        twoTypeRequest = service.getTwoType(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        // Re-enables the second-level dropdown that the first-level handler
                        // disabled before this request (onError does the same).
                        begoodat2.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dropdown opens again, with the "全部" entry alone.
                        begoodat2.setEnabled(true);
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            if (object.getInt("code") == 1) {
                                JSONArray array = object.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    twos.add(new Gson().fromJson(array.getString(i), ShopType.class));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even after a parse error, setting the label back to the first
                            // entry, which is the 全部 entry the caller added.
                            if (!twos.isEmpty()) {
                                spaseSele.setText(twos.get(0).getType());
                            }
                        }

                    }
                });
    }

    /**
     * Routes by pid: empty or "0" loads first-level goods for index, and any other value loads
     * second-level goods for pid.
     */
    private void getData(){
        if(TextUtils.isEmpty(pid) || pid.equals("0")){
            getOneData();
        }else {
            getTwoData();
        }
    }

    /**
     * Requests one page of goods for index and puts it in the grid, creating, replacing or
     * extending the adapter's data.
     */
    private void getOneData(){
        ApiRet service = RetrofitUtils.getInstance().getAppService();
        Map<String,String> map = new HashMap<>();
        map.put("id",index);
        map.put("page",page+"");
        map.put("version", Version.getName(getContext()));
        // Cancelling the shared slot also drops a pending getTwoData, so only the latest query's
        // page can arrive.
        if (goodsRequest != null) goodsRequest.unsubscribe();
        goodsRequest = service.getOneGoods(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The field can be null once the bindings have been cleared.
                        if (smartrefreshlayput != null) {
                            smartrefreshlayput.finishLoadmore();
                            smartrefreshlayput.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            if (object.getInt("code") == 1){
                                // Page advances only on code 1, so after a failed response
                                // load-more asks for the same page again.
                                page++;
                                List<ShopGoods> goodsList = new ArrayList<>();
                                // If data is an empty string, the list stays empty and the grid is
                                // still set or cleared. When data is an array, getString returns
                                // its JSON text, which is not empty.
                                if(!object.getString("data").equals("")){
                                    JSONArray array = object.getJSONArray("data");
                                    for(int i = 0 ;i<array.length();i++){
                                        goodsList.add(new Gson().fromJson(array.getJSONObject(i).toString(),ShopGoods.class));
                                    }
                                }


                                // Example: refresh sets page to 1, and a success makes it 2, so
                                // setData replaces the list. Load-more then asks for page 2, and a
                                // success makes it 3, so addData appends. The very first success
                                // builds the adapter instead.
                                if (shopGoodsAdapter == null) {
                                    GridLayoutManager manager = new GridLayoutManager(getContext(),2);
                                    designRecycler.setLayoutManager(manager);
                                    designRecycler.setNestedScrollingEnabled(false);
                                    shopGoodsAdapter = new ShopGoodsAdapter(getContext(), goodsList);
                                    designRecycler.setAdapter(shopGoodsAdapter);
                                } else if (page == 2) {
                                    shopGoodsAdapter.setData(goodsList);
                                } else {
                                    shopGoodsAdapter.addData(goodsList);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Both finish calls run whichever gesture started the request, so
                            // neither spinner is left running.
                            if (smartrefreshlayput != null) {
                                smartrefreshlayput.finishLoadmore();
                                smartrefreshlayput.finishRefresh();
                            }
                        }
                    }
                });
    }


    /**
     * Same flow as getOneData, but it queries type_id=pid through getTypeGoods.
     */
    private void getTwoData(){
        ApiRet service = RetrofitUtils.getInstance().getAppService();
        Map<String,String> map = new HashMap<>();
        map.put("type_id",pid);
        map.put("page",page+"");
        map.put("version", Version.getName(getContext()));
        if (goodsRequest != null) goodsRequest.unsubscribe();
        goodsRequest = service.getTypeGoods(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (smartrefreshlayput != null) {
                            smartrefreshlayput.finishLoadmore();
                            smartrefreshlayput.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(JsonObject t) {
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            if (object.getInt("code") == 1){
                                // Same paging rule as getOneData: page equals 2 after the
                                // increment only for a first page, which replaces the grid.
                                page++;
                                List<ShopGoods> goodsList = new ArrayList<>();
                                if(!object.getString("data").equals("")){
                                    JSONArray array = object.getJSONArray("data");
                                    for(int i = 0 ;i<array.length();i++){
                                        goodsList.add(new Gson().fromJson(array.getJSONObject(i).toString(),ShopGoods.class));
                                    }
                                }



                                if (shopGoodsAdapter == null) {
                                    GridLayoutManager manager = new GridLayoutManager(getContext(),2);
                                    designRecycler.setLayoutManager(manager);
                                    designRecycler.setNestedScrollingEnabled(false);
                                    shopGoodsAdapter = new ShopGoodsAdapter(getContext(), goodsList);
                                    designRecycler.setAdapter(shopGoodsAdapter);
                                } else if (page == 2) {
                                    shopGoodsAdapter.setData(goodsList);
                                } else {
                                    shopGoodsAdapter.addData(goodsList);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (smartrefreshlayput != null) {
                                smartrefreshlayput.finishLoadmore();
                                smartrefreshlayput.finishRefresh();
                            }
                        }

                    }
                });
    }
}
