/*
 * Shows a paged list of cases from getHomeList, filtered by two dropdowns whose options come from
 * getCaseType. initview binds the views, installs the refresh handlers and starts both requests. A
 * pull-to-refresh or a filter pick resets page to 1, and getData then replaces the three item
 * lists and builds a new adapter over them. A load-more advances page, and toload appends to the
 * same lists and notifies the adapter. The shared state is the page number, the two filter ids cat
 * and catid, the parallel item and option lists, and qubie, which records which dropdown was last
 * tapped so a late getCaseType answer can open it.
 */
package com.example.tz.tuozhe.View.Fragment.Case;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tz.tuozhe.Adapter.Address.AddressAdapter;
import com.example.tz.tuozhe.Adapter.Case_case_Recyclerview;
import com.example.tz.tuozhe.Adapter.OnItemClickListener;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.Utils.ApiRet;
import com.example.tz.tuozhe.Utils.FixNPopWindow;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.Utils.Version;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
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

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class New_Case_Fragment extends Fragment implements View.OnClickListener {

    private RelativeLayout allclass,allstyle,queshen;
    private LinearLayout ll_box;
    private TextView allclass_tv,allstyle_tv;
    private RecyclerView recycler_three;

    private SharedPreferences data;
    /**
     * spase with spase_id, and type with type_id, are parallel lists: the name at index i belongs
     * to the id at index i. They are filled only in getSpaceData's onNext.
     */
    private List<String> spase = new ArrayList<>();
    private List<String> type = new ArrayList<>();
    private List<String> spase_id = new ArrayList<>();
    private List<String> type_id = new ArrayList<>();
    /**
     * These three parallel lists hold one entry per item (logo, title, id); setAdapter3 hands them
     * to the adapter, and toload appends to them.
     */
    private List<String> image_recycler = new ArrayList<>();
    private List<String> title_recycler = new ArrayList<>();
    private List<String> id = new ArrayList<>();
    /**
     * cat is sent as "cat" and catid as "catid2"; an empty string means no filter on that
     * dimension.
     */
    private String cat = "";
    private String catid = "";
    /**
     * The 1-based page sent with each list request; refresh and filter picks reset it to 1,
     * load-more raises it, and a failed load-more lowers it back.
     */
    private int page = 1;
    private SmartRefreshLayout smartrefreshlayput;
    /**
     * Stays "" until a dropdown is tapped, then holds "1" for the category dropdown or "2" for the
     * style dropdown.
     */
    private String qubie = "";
    /**
     * The list requests still on their way. getData cancels them all, so a late answer for an old
     * filter or page is never shown.
     */
    private CompositeSubscription listRequests = new CompositeSubscription();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root element are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_case_new,null);
        initview(view);
        return view;
    }

    private void initview(View view) {
        // The token is read from the "DATA" preferences, and an empty string is sent when none is
        // stored.
        data = getActivity().getSharedPreferences("DATA",Context.MODE_PRIVATE);
        allclass = view.findViewById(R.id.allclass);
        ll_box = view.findViewById(R.id.ll_box);
        allstyle = view.findViewById(R.id.allstyle);
        recycler_three = view.findViewById(R.id.recycler_three);
        smartrefreshlayput = view.findViewById(R.id.toload);
        allclass_tv = view.findViewById(R.id.allclass_tv);
        allstyle_tv = view.findViewById(R.id.allstyle_tv);
        queshen = view.findViewById(R.id.queshen);
        allclass.setOnClickListener(this);
        allstyle.setOnClickListener(this);
        smartrefreshlayput.setEnableRefresh(true);
        smartrefreshlayput.setEnableLoadmore(true);
        // These setters are static, so they set the default header and footer for
        // SmartRefreshLayout across the app, not only for this layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.black, R.color.white);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableArrowSize(20);
            }
        });
        smartrefreshlayput.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        smartrefreshlayput.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request, so toload asks for the next page; for example, page 3
                // becomes 4, and if that request fails onError turns it back into 3.
                page = page + 1;
                toload();
            }
        });
        // Both requests start together; qubie is still "" here, so getSpaceData only fills the
        // option lists and opens no popup.
        getData();
        getSpaceData();
    }

    /**
     * A new layout manager and adapter are made on each full load, so the list starts again from
     * the top.
     */
    private void setAdapter3() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler_three.setLayoutManager(manager);
        Case_case_Recyclerview adapter = new Case_case_Recyclerview(getActivity(),image_recycler,title_recycler,id);
        recycler_three.setAdapter(adapter);
    }

    /**
     * Fetches the category and style options in one call; each entry's "type" field sends it to
     * spase when it is "1" and to type when it is "2", and other entries are skipped.
     */
    private void getSpaceData() {
        ApiRet appService = RetrofitUtils.getInstance().getAppService();
        Map<String,String> map = new HashMap<>();
        map.put("version", Version.getName(getActivity()));
        map.put("token",data.getString("token",""));
        Observable<JsonObject> observable = appService.getCaseType(map);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A filter tap waiting for these types is told they did not come.
                        if (!qubie.equals("")) {
                            Tools.showInfo(getActivity(), "网络错误");
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Clearing first keeps a repeat call from duplicating options; the filter
                        // adapters hold these same list objects, so they see the new contents.
                        spase.clear();
                        type.clear();
                        spase_id.clear();
                        type_id.clear();
                        // the first entry of each list stands for "all" and carries an empty id
                        spase.add("\u5168\u90e8\u5206\u7c7b");
                        type.add("\u5168\u90e8\u98ce\u683c");
                        spase_id.add("");
                        type_id.add("");
                        try {
                            // Re-serialises the Gson object so org.json can parse it; if a
                            // JSONException occurs partway, the entries read up to that point stay
                            // in the lists.
                            JSONObject object = new JSONObject(jsonObject.toString());
                            JSONArray array = object.getJSONArray("data");
                            for(int i = 0;i<array.length();i++){
                                JSONObject object1 = array.getJSONObject(i);
                                // For example, {"type":"1","catname":"A","catid":"7"} appends "A"
                                // to spase and "7" to spase_id at the same index.
                                if(object1.getString("type").equals("1")){
                                    spase.add(object1.getString("catname"));
                                    spase_id.add(object1.getString("catid"));
                                }else if(object1.getString("type").equals("2")){
                                    type.add(object1.getString("catname"));
                                    type_id.add(object1.getString("catid"));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Opens the popup that the last tap asked for; while qubie is still ""
                        // nothing opens.
                        if(qubie.equals("1")){
                            if(spase.size() > 0){
                                setPopupwindow();
                            }else {
                                return;
                            }
                        }else if(qubie.equals("2")){
                            if(type.size() > 0){
                                setPopupwindow2();
                            }else {
                                return;
                            }
                        }
                    }
                });
    }


    /**
     * Requests page number page with the current filters and replaces the whole list; "type" is
     * always sent as "1".
     */
    private void getData() {
        ApiRet appService = RetrofitUtils.getInstance().getAppService();
        Map<String, String> sample_map = new HashMap<>();
        sample_map.put("token", data.getString("token", ""));
        sample_map.put("version", Version.getName(getActivity()));
        sample_map.put("page", String.valueOf(page));
        sample_map.put("type", "1");
        sample_map.put("cat", cat);
        sample_map.put("catid2", catid);
        Observable<JsonObject> observable = appService.getHomeList(sample_map);
        // A load-more still on its way is cancelled with the rest, so its animation ends here.
        listRequests.clear();
        smartrefreshlayput.finishLoadmore();
        listRequests.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Ends the pull-to-refresh animation and tells the user.
                        smartrefreshlayput.finishRefresh();
                        Tools.showInfo(getActivity(), "网络错误");
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The lists are cleared before parsing, so an empty response leaves them
                        // empty as well as showing the placeholder.
                        image_recycler.clear();
                        title_recycler.clear();
                        id.clear();
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            // For example, "data": [] shows the queshen placeholder, hides the
                            // refresh layout and returns before any adapter is built.
                            if(jsonArray.length() > 0){
                                queshen.setVisibility(View.GONE);
                                smartrefreshlayput.setVisibility(View.VISIBLE);
                            }else if(jsonArray.length() <= 0){
                                queshen.setVisibility(View.VISIBLE);
                                smartrefreshlayput.setVisibility(View.GONE);
                                return;
                            }
                            // Every item needs logo, title and id; a missing key throws, and
                            // parsing stops with the earlier items kept.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                image_recycler.add(object.getString("logo"));
                                title_recycler.add(object.getString("title"));
                                id.add(object.getString("id"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Also runs after the first load, which had no pull gesture; the new
                        // adapter is then set over the refilled lists.
                        smartrefreshlayput.finishRefresh();
                        setAdapter3();
                    }
                }));
    }

    /**
     * Sends the same parameters as getData, but with page already advanced, and adds its results
     * to the existing list; it joins listRequests, so a later getData cancels it.
     */
    private void toload() {
        ApiRet appService = RetrofitUtils.getInstance().getAppService();
        Map<String, String> sample_map = new HashMap<>();
        sample_map.put("token", data.getString("token", ""));
        sample_map.put("version", Version.getName(getActivity()));
        sample_map.put("page", String.valueOf(page));
        sample_map.put("type", "1");
        sample_map.put("cat", cat);
        sample_map.put("catid2", catid);
        Observable<JsonObject> observable = appService.getHomeList(sample_map);
        listRequests.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Undoes the increment from onLoadmore, so the next load-more asks for the
                        // same page again.
                        page = page - 1;
                        smartrefreshlayput.finishLoadmore();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            // Appends to the lists the current adapter already holds, and tells it.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                image_recycler.add(object.getString("logo"));
                                title_recycler.add(object.getString("title"));
                                id.add(object.getString("id"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is null until a getData response with items has called
                        // setAdapter3.
                        if (recycler_three.getAdapter() != null) {
                            recycler_three.getAdapter().notifyDataSetChanged();
                        }
                        smartrefreshlayput.finishLoadmore();
                    }
                }));
    }

    /**
     * Records which dropdown was tapped and opens it at once if its options are loaded; otherwise
     * it refetches them, and getSpaceData's onNext opens the popup when they arrive.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.allclass:
                qubie ="1";
                if (spase.size() > 0) {
                    setPopupwindow();
                }else {
                    getSpaceData();
                }
                break;
            case R.id.allstyle:
                qubie = "2";
                if (type.size() > 0) {
                    setPopupwindow2();
                }else {
                    getSpaceData();
                }
                break;

        }
    }

    /**
     * Created on the first category popup and reused later, over the same spase list that
     * getSpaceData clears and refills.
     */
    AddressAdapter spaseAdapter;

    /**
     * Builds a new popup on each call, showing spase in a four-column staggered grid just below
     * ll_box; picking an entry sets cat and reloads the list from page 1.
     */
    public void setPopupwindow() {
        // ARGB white with alpha 0x0B, so the popup background is almost fully transparent.
        ColorDrawable cd = new ColorDrawable(0x0BFFFFFF);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.space_recycler, null, false);
        final FixNPopWindow popupWindow = new FixNPopWindow();
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView dismisstv = view.findViewById(R.id.dismiss);
        dismisstv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    popupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.space_recycler);
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager2);
        if (spaseAdapter == null) {
            spaseAdapter = new AddressAdapter(getActivity(), spase);
        }
        // The listener is set again on each show so that it dismisses this call's popupWindow, not
        // an earlier one.
        spaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {
                // Index 0 is the "all" entry, and its id is "" too, so both branches give an empty
                // cat for it.
                if(spase.get(position).equals("\u5168\u90e8\u5206\u7c7b")){
                    cat = "";
                }else {
                    cat = spase_id.get(position);
                }
                page = 1;
                getData();
                popupWindow.dismiss();
                // The dropdown label shows the chosen name, including the "all" entry.
                allclass_tv.setText(spase.get(position));
            }

            @Override
            public void onItemClick(View view, int i, List<CheckBox> mCheckBoxs) {

            }
        });
        recyclerView.setAdapter(spaseAdapter);
        popupWindow.setTouchable(true);
        // With focus, outside touches and a background drawable set, a tap outside the popup or
        // the back key closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAsDropDown(ll_box);
    }

    AddressAdapter typeAdapter;
    /**
     * Works like setPopupwindow but for the style options: it lists type and writes the chosen id
     * into catid, which is sent as "catid2".
     */
    public void setPopupwindow2(){
        ColorDrawable cd = new ColorDrawable(0x0BFFFFFF);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.space_recycler, null, false);
        final FixNPopWindow popupWindow = new FixNPopWindow();
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView dismisstv = view.findViewById(R.id.dismiss);
        dismisstv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.space_recycler);
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager2);
        // Built once over type and reused, as with spaseAdapter.
        if (typeAdapter == null) {
            typeAdapter = new AddressAdapter(getActivity(), type);
        }
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {
                // As with categories, index 0 is the "all" entry with an empty id, so picking it
                // clears the style filter.
                if(type.get(position).equals("\u5168\u90e8\u98ce\u683c")){
                    catid = "";
                }else {
                    catid = type_id.get(position);
                }
                page = 1;
                getData();
                popupWindow.dismiss();
                // The style label shows the chosen name after the reload has started.
                allstyle_tv.setText(type.get(position));
            }

            @Override
            public void onItemClick(View view, int i, List<CheckBox> mCheckBoxs) {

            }
        });
        recyclerView.setAdapter(typeAdapter);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAsDropDown(ll_box);
    }
}
