/*
 * Reads the case id from the intent, loads its detail once, and fills the counters and both pages
 * from the reply. Every server call goes through request, which runs on an io thread, returns on
 * the main thread and passes data on only when code is 1. onViewClicked handles going back,
 * opening the link, sharing, collecting and commenting. Collecting and commenting show LoginDialog
 * when no uid is stored; otherwise they send the same id, uid and version and update counters from
 * the reply.
 */
package com.example.tz.tuozhe.View.Fragment.Case;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.LoginDialog;
import com.example.tz.tuozhe.Utils.RetrofitUtils;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.View.Fragment.Video_Details.Details_RecyclerView;
import com.example.tz.tuozhe.View.Fragment.Video_Details.Details_Text;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 案例详情：图文和清单两页，原文链接、分享、收藏、评论。启动时带 "id"。
 */
public class LinggankuDetailActivity extends BaseActivity {
    ViewPager viewPager;
    ImageView linggankuDown;
    TextView linggankuYuanwenlianjie;
    ImageView linggankuShare;
    ImageView linggankuShoucang;
    ImageView linggankuComment;
    TextView commentCount;
    TextView shoucangCount;
    /**
     * title and link stay null until the detail reply arrives, so the link and share buttons do
     * nothing before then.
     */
    private String id, title, link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lingganku_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // With toast false, a reply whose code is not 1 leaves the page empty and silent; only a
        // network error shows a hint.
        request(RetrofitUtils.getInstance().getAppService().caseDetail(params()), d -> {
            title = d.get("title").getAsString();
            link = d.get("link").getAsString();
            commentCount.setText(d.get("comment_count").getAsString());
            setCollect(d);
            // Both lists are filled in step from items, so index i of titles and money belong to
            // the same entry.
            ArrayList<String> titles = new ArrayList<>(), money = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("items")) {
                titles.add(e.getAsJsonObject().get("title").getAsString());
                money.add(e.getAsJsonObject().get("money").getAsString());
            }
            // The text page gets the content string under "text", and the list page gets both
            // lists under "title" and "money".
            final Fragment[] pages = {new Details_Text(), new Details_RecyclerView()};
            Bundle text = new Bundle();
            text.putString("text", d.get("content").getAsString());
            pages[0].setArguments(text);
            Bundle items = new Bundle();
            items.putStringArrayList("title", titles);
            items.putStringArrayList("money", money);
            pages[1].setArguments(items);
            // Returns the same two fragment instances each time, so the arguments set above are
            // the ones the pager shows.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    return pages[i];
                }

                @Override
                public int getCount() {
                    return pages.length;
                }
            });
        }, false);
    }

    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Empty when logged out; collect and comment check isLogin before sending.
        map.put("uid", TzApp.getUid());
        map.put("version", TzApp.getVersion());
        return map;
    }

    //code==1 时把 data 交给 onData；toast 为 true 时提示服务器的 message
    private void request(Observable<JsonObject> observable, Action1<JsonObject> onData, boolean toast) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // data is read only when code is 1, while the message toast below runs for any
                    // code when toast is true.
                    if (json.get("code").getAsInt() == 1) onData.call(json.getAsJsonObject("data"));
                    if (toast && json.has("message")) Tools.showInfo(this, json.get("message").getAsString());
                }, e -> Tools.showInfo(this, "网络错误"));
    }

    private void setCollect(JsonObject d) {
        shoucangCount.setText(d.get("collect_count").getAsString());
        // is_collect 1 shows the red colour and anything else _666666; the image set is a colour
        // resource.
        linggankuShoucang.setImageResource(d.get("is_collect").getAsInt() == 1 ? R.color.red : R.color._666666);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lingganku_down:
                finish();
                break;
            case R.id.lingganku_yuanwenlianjie:
                if (link != null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                break;
            case R.id.lingganku_share:
                // For title T and link L the shared text is "T L", with T also used as the
                // subject.
                if (link == null) break;
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + " " + link);
                startActivity(Intent.createChooser(send, "分享到"));
                break;
            case R.id.lingganku_shoucang:
                // isLogin is true when no uid is stored, so the dialog asks for a login and
                // nothing is sent.
                if (TzApp.isLogin()) {
                    new LoginDialog(this).show();
                } else {
                    // The caseCollect reply carries the new collect_count and is_collect, so
                    // setCollect redraws both from it.
                    request(RetrofitUtils.getInstance().getAppService().caseCollect(params()), this::setCollect, true);
                }
                break;
            case R.id.lingganku_comment:
                if (TzApp.isLogin()) {
                    new LoginDialog(this).show();
                    break;
                }
                final EditText edit = new EditText(this);
                edit.setHint("说点什么吧");
                new AlertDialog.Builder(this).setTitle("评论").setView(edit).setNegativeButton("取消", null)
                        .setPositiveButton("发表", (dialog, which) -> {
                            String content = edit.getText().toString().trim();
                            // The AlertDialog closes anyway after this button, so empty input is
                            // dropped with a hint.
                            if (TextUtils.isEmpty(content)) {
                                Tools.showInfo(this, "请输入评论内容！");
                                return;
                            }
                            Map<String, String> map = params();
                            map.put("content", content);
                            request(RetrofitUtils.getInstance().getAppService().caseComment(map),
                                    d -> commentCount.setText(d.get("comment_count").getAsString()), true);
                        }).show();
                break;
        }
    }
}
