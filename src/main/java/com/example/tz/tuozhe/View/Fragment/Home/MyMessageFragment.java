/*
 * Keeps the user's messages in one list that a SimpleAdapter shows. Pull-to-refresh reloads that
 * list from page 1, and load-more adds the next page. onCreateView binds the adapter to the list
 * and starts the first request. getMessage sends uid, page and version, and when the response code
 * is 1 it replaces or extends the list and moves page on. The page field is the only cursor:
 * refresh sets it back before asking, and only a successful response advances it.
 */
package com.example.tz.tuozhe.View.Fragment.Home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息：服务器按新到旧返回，下拉刷新、上拉加载下一页，没有消息时显示空状态。
 */
public class MyMessageFragment extends Fragment {
    /**
     * title, content and time are read from each JSON item and, in this order, fill message_title,
     * message_content and message_time.
     */
    private static final String[] KEYS = {"title", "content", "time"};
    private final List<Map<String, String>> list = new ArrayList<>();
    private SimpleAdapter adapter;
    private SmartRefreshLayout refresh;
    /**
     * This is the next page to request; while it is 1, the next successful response replaces the
     * list instead of adding to it.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_message, container, false);
        ListView listView = view.findViewById(R.id.message_list);
        listView.setEmptyView(view.findViewById(R.id.message_empty));
        adapter = new SimpleAdapter(getActivity(), list, R.layout.item_my_message, KEYS,
                new int[]{R.id.message_title, R.id.message_content, R.id.message_time});
        listView.setAdapter(adapter);
        refresh = view.findViewById(R.id.message_refresh);
        refresh.setOnRefreshListener(layout -> {
            page = 1;
            getMessage();
        });
        // Load-more asks for whatever page the last success left, e.g. page 2 once page 1 has
        // loaded, and then 3.
        refresh.setOnLoadmoreListener(layout -> getMessage());
        getMessage();
        return view;
    }

    private void getMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", TzApp.getUid());
        map.put("page", "" + page);
        map.put("version", TzApp.getVersion());
        RetrofitUtils.getInstance().getAppService().myMessage(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    if (json.get("code").getAsInt() == 1) {
                        // The list is cleared only when the answer arrives, so the old rows stay
                        // visible while a refresh is in flight.
                        if (page == 1) list.clear();
                        page++;
                        for (JsonElement e : json.getAsJsonArray("data")) {
                            Map<String, String> m = new HashMap<>();
                            for (String key : KEYS) m.put(key, e.getAsJsonObject().get(key).getAsString());
                            list.add(m);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Both spinners are stopped because the handler can't tell which gesture
                    // started the request; codes other than 1 and failed requests leave list and
                    // page unchanged.
                    refresh.finishRefresh();
                    refresh.finishLoadmore();
                }, e -> {
                    refresh.finishRefresh();
                    refresh.finishLoadmore();
                });
    }
}
