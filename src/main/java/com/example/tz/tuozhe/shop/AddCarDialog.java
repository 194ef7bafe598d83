/*
 * Bottom-anchored dialog for choosing a spec and a quantity of one goods item, then either adding
 * it to the cart through ApiClient.addCar or opening OrderPayActivity with the selection as JSON.
 * setData must run before the commit button or spec list is used: it fills the header views, sets
 * the commit label and handler, and builds the spec grid. Tapping a spec selects it, clears the
 * confirmed id, caps the count at that spec's stock and builds a CarGoods. Tapping the spec label
 * then confirms the choice by storing its id in productId. The commit handler needs both a
 * selected position and a confirmed id.
 */
package com.example.tz.tuozhe.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.adapter.SpecAdapter;
import com.example.tz.tuozhe.shop.bean.CarGoods;
import com.example.tz.tuozhe.shop.bean.Goods;
import com.example.tz.tuozhe.shop.bean.Guige;
import com.example.tz.tuozhe.shop.ui.OrderPayActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class AddCarDialog extends Dialog {
    ImageView imgShopPic;
    TextView textShopName;
    TextView textShopPrice;
    RecyclerView recColor;
    TextView textShopGuige;
    TextView textShopKucun;
    TextView textShopNum;
    TextView text_commit;
    Goods good=null;
    /**
     * Count shown in textShopNum. It starts at 1, the minus handler keeps it at 1 or more, and the
     * plus handler and spec picks cap it at maxNum.
     */
    private int num=1;
    /**
     * Stock cap. setData first sets it from the goods total, then each spec pick replaces it with
     * that spec's own count.
     */
    private int maxNum=0;
    SpecAdapter adapter;
    /**
     * Id of the confirmed spec. It is null until the spec label is tapped, and it is reset to null
     * on every new spec pick.
     */
    private String productId;
    /**
     * Rebuilt on each spec pick. Only the buy-now path sends it.
     */
    CarGoods carGoods=null;
    private Context context;
    public AddCarDialog(Context context) {
        super(context, R.style.share_dialog);
        this.context=context;
        setContentView(R.layout.share_addcar);
        // Binding runs after setContentView, because the generated binding looks the views up in
        // the window's decor view. The view fields stay null until this call.
        ButterKnife.bind(this);
    }

    /**
     * isCar selects the commit label and what commit does: add to cart, or go straight to the
     * order page. num is not reset here, so a second call keeps the previous count.
     */
    public void setData(Goods good,boolean isCar){
        this.good=good;
        Glide.with(context).load(good.getSurfaceimg()).into(imgShopPic);
        textShopName.setText(good.getName());
        // The text appends a fixed ".00" to the price, so a price of 25 shows as ￥25.00.
        textShopPrice.setText("￥"+good.getPrice()+".00");
        maxNum=good.getNum();
        textShopKucun.setText("剩余"+maxNum+"件");
        textShopNum.setText(""+num);
        if (isCar){
            text_commit.setText("加入购物车");
        }else {
            text_commit.setText("立即购买");
        }
        text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position -1 means no spec is selected. The second check fires when a spec was
                // picked but not yet confirmed by tapping the label.
                if (adapter.getPosition()==-1){
                    Tools.showInfo(context,"请选择规格");
                    return;
                }
                if (TextUtils.isEmpty(productId)){
                    Tools.showInfo(context,"请选择颜色");
                    return;
                }
                if (isCar){
                    addCar();
                }else {
                    List<CarGoods> listCar=new ArrayList<>();
                    // the quantity may have changed after the spec was picked
                    carGoods.setGoods_num(num);
                    listCar.add(carGoods);
                    Intent intent=new Intent(context, OrderPayActivity.class);
                    // The order page receives a one-element list of CarGoods, serialized with Gson
                    // under "data".
                    intent.putExtra("data",new Gson().toJson(listCar));
                    context.startActivity(intent);
                    dismiss();
                }
            }
        });
        // The grid scrolls horizontally, so span is the number of rows. With 0 to 4 specs it stays
        // at 1. Otherwise it is the size divided by 5, rounded up: 12 specs give 12/5 = 2 with
        // remainder 2, so 3 rows, while 10 specs give exactly 2.
        int span=1;
        if (good.getSpecs().size()>=5){
            int spanMod=good.getSpecs().size()%5;
            span=good.getSpecs().size()/5;
            if (spanMod>0){
                span=span+1;
            }
        }
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(span, OrientationHelper.HORIZONTAL);
        recColor.setLayoutManager(gridLayoutManager);
        // The adapter is created on the first call only. Later calls reuse it together with the
        // spec list it was built with.
        if (adapter==null){
            adapter=new SpecAdapter(context,good.getSpecs());
        }
        adapter.setOnItemClickListener(position->{
            // These guards return before the adapter position is changed, so a tap on an empty or
            // missing spec list changes nothing.
            if (good==null){
                return;
            }
            if (good.getSpecs()==null){
                return;
            }
            if (good.getSpecs().size()==0){
                return;
            }
            // The selected position drives both the confirm step and the stock cap. A newly
            // tapped spec is not confirmed yet, so the label takes a tap again.
            adapter.setPosition(position);
            textShopGuige.setText(good.getSpecs().get(position).getGoods_size());
            textShopGuige.setEnabled(true);
            productId=null;
            // The cap follows the chosen spec, and num is brought down to it.
            maxNum=good.getSpecs().get(position).getGoods_num();
            textShopKucun.setText("剩余"+maxNum+"件");
            if (num>maxNum){
                num=maxNum;
                textShopNum.setText(""+num);
            }

            // The CarGoods records num as it stands right now. The buy path sets the count again
            // on commit.
            carGoods=getGoodsCar(good,position);

        });

        recColor.setAdapter(adapter);
    }
    /**
     * Copies the goods name, the current count and the spec at position into a new CarGoods. No
     * goods id is set here.
     */
    private CarGoods getGoodsCar(Goods good, int position) {
        CarGoods carGood=new CarGoods();
        carGood.setName(good.getName());
        carGood.setGoods_num(num);
        carGood.setSpecs(good.getSpecs().get(position));
        return carGood;
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(). Removing the decor padding
        // together with MATCH_PARENT width and BOTTOM gravity makes the dialog span the screen
        // width at the bottom edge.
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Called by the generated binding for the spec label, the plus view and the minus view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_shop_guige:
                if (adapter==null){
                    return;
                }
                if (adapter.getPosition()==-1){
                    return;
                }
                // Confirming disables the label until another spec is tapped.
                textShopGuige.setEnabled(false);
                // The confirmed id is read from the spec at the adapter's current position, so it
                // always matches the highlighted spec.
                productId=good.getSpecs().get(adapter.getPosition()).getId();
                break;
            case R.id.text_shop_jia:
                // The count goes up first and is then clamped. With maxNum 3 and num 3, num
                // becomes 4, is set back to 3, and the limit message is shown.
                num++;
                if (num>maxNum){
                    num=maxNum;
                    Tools.showInfo(context,"最大剩余"+maxNum+"件");
                }
                textShopNum.setText(""+num);
                break;
            case R.id.text_shop_jian:
                // Same pattern downward: from 1 the count drops to 0, is set back to 1, and the
                // minimum message is shown.
                num--;
                if (num<1){
                    num=1;
                    Tools.showInfo(context,"最少数量为1");
                }
                textShopNum.setText(""+num);
                break;
        }
    }

    /**
     * Sends the goods id, the confirmed spec id and the count. The dialog closes only when code is
     * 1, and the server message is shown either way. onError tells the user; onCompleted does
     * nothing.
     */
    private void addCar() {
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(context));
        map.put("uid", TzApp.getUid());
        map.put("goods_id", good.getId()+"");
        // size_id is the confirmed productId. The commit handler only reaches addCar after
        // checking that productId is not empty.
        map.put("size_id", productId);
        map.put("count", num+"");
        ApiClient.getInstance().addCar(map, new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                Tools.showInfo(context,"网络错误");
            }
            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    // The Gson JsonObject is reparsed as an org.json object through its string
                    // form in order to read code and message. A missing key throws JSONException,
                    // which is only printed, so in that case no message is shown.
                    JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                    if (jsonObject1.getInt("code")==1){
                        dismiss();
                    }
                    Tools.showInfo(context,jsonObject1.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
