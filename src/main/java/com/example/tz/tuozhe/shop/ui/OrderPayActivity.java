/*
 * Shows a checkout screen for cart goods passed in as a JSON array string, lets the user pick a
 * delivery address and a payment method, then places the order and starts payment. Tapping pay
 * sends the goods and address through replaceOrder; a reply with code 1 carries the order number,
 * which orderPay sends to get a payment string that it hands to PayControl for WeChat or Alipay.
 * The order number and pay_type are shared state read by the later callbacks. Payment results
 * arrive either through the AliPayReq listener methods or as a String event on EventBus.
 */
package com.example.tz.tuozhe.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.Pay.AliPayReq;
import com.example.tz.tuozhe.Pay.PayControl;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.JsonUtils;
import com.example.tz.tuozhe.Utils.MoneyUtils;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.View.HomeActivity;
import com.example.tz.tuozhe.shop.ApiClient;
import com.example.tz.tuozhe.shop.adapter.ShopCarOrderAdapter;
import com.example.tz.tuozhe.shop.bean.Address;
import com.example.tz.tuozhe.shop.bean.CarGoods;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class OrderPayActivity extends BaseActivity implements AliPayReq.OnAliPayListener{
    TextView actTitle;
    TextView textPay;
    TextView textPriceTatal;
    TextView textAddressEmpty;
    TextView textAddressName;
    TextView textAddressLocation;
    LinearLayout layoutAddress;
    RecyclerView designRecycler;
    RadioButton radiobuttonZhifubao;
    TextView zhifubao;
    LinearLayout relaAlipay;
    RadioButton radiobuttonWeixin;
    TextView weixn;
    LinearLayout relaWechatpay;
    /**
     * Filled once in initView from the intent extra; the adapter works on this list.
     */
    List<CarGoods> carGoods = null;
    ShopCarOrderAdapter adapter = null;
    //地址对象
    private  Address address;
    /**
     * Decides the payment branch in orderPay: "1" takes the WeChat path and any other value takes
     * the Alipay path; it starts as "2" and the payment-method clicks switch it.
     */
    private String pay_type="2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(OrderPayActivity.this);
        // Registering here lets onEvent receive String events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        actTitle.setText("确认订单");
        String data=getIntent().getStringExtra("data");
        try {
            carGoods=new ArrayList<>();
            // A parse failure here skips the rest of the block, so the adapter is never set and a
            // later pay tap returns at once because adapter is null.
            JSONArray jsonArray=new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is read back as a string and mapped to a CarGoods with a new
                // Gson instance.
                carGoods.add(new Gson().fromJson(jsonArray.getString(i), CarGoods.class));
            }
            designRecycler.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ShopCarOrderAdapter(this,carGoods);
            designRecycler.setNestedScrollingEnabled(false);
            designRecycler.setAdapter(adapter);
            // The total comes from the adapter's own sum, which is turned into a string and passed
            // through MoneyUtils.Format2no before the currency sign is added.
            textPriceTatal.setText("￥"+ MoneyUtils.Format2no(adapter.getPriceTotal()+""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 地址返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从地址列表返回来的
        if (requestCode==1&&resultCode==1){
            if (data==null)return;
            // The picked Address arrives as a Serializable extra; once it is set, the
            // empty-address prompt is hidden and the name, mobile and address are shown.
            address= (Address) data.getSerializableExtra("data");
            textAddressEmpty.setVisibility(View.GONE);
            layoutAddress.setVisibility(View.VISIBLE);
            textAddressName.setText(address.getName()+" "+address.getMobile());
            textAddressLocation.setText(address.getAddress());
        }
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //立即支付
            case R.id.text_pay:
                // Each guard returns silently, so without goods or an address the tap does
                // nothing.
                if(adapter==null)return;
                if(adapter.getData()==null)return;
                if (address==null)return;
                MobclickAgent.onEvent(getApplicationContext(), "event_mall_order_pay", "确认订单-立即支付");
                Map<String,String> map=new HashMap<>();
                map.put("version", TzApp.getVersion());
                map.put("uid",TzApp.getUid());
                // The total sent is formatted the same way as the on-screen total in initView.
                map.put("total_fee",MoneyUtils.Format2no(adapter.getPriceTotal()+""));
                map.put("remarks",adapter.getRemark());
                map.put("pay_type",pay_type);
                map.put("address_id",address.getId());
                map.put("nick_name",address.getName());
                // Builds one map per cart item and serializes the array as a JSON list under
                // order_json, so for two items the server gets a two-element array; cart_id is
                // written only when the item's cart id is nonzero.
                LinkedTreeMap[] linkedTreeMaps=new LinkedTreeMap[adapter.getData().size()];
                for (int i = 0; i <adapter.getData().size() ; i++) {
                    LinkedTreeMap<String,Object> trees=new LinkedTreeMap<String,Object>();
                    trees.put("goods_name",""+adapter.getData().get(i).getName());
                    trees.put("goods_number",""+adapter.getData().get(i).getGoods_num());
                    if(adapter.getData().get(i).getCart_id()!=0)
                        trees.put("cart_id",""+adapter.getData().get(i).getCart_id());
                    trees.put("goods_id",""+adapter.getData().get(i).getSpecs().getGoods_id());
                    trees.put("logo",""+adapter.getData().get(i).getSpecs().getImage());//商品的图片
                    trees.put("price",MoneyUtils.Format2no(adapter.getData().get(i).getSpecs().getPrice()));//参与计算的商品单价
                    // Colour and size are joined into one display string with a line break between
                    // them.
                    trees.put("style","款式："+adapter.getData().get(i).getSpecs().getGoods_color() +" \n 规格："+adapter.getData().get(i).getSpecs().getGoods_size());
                    linkedTreeMaps[i] = trees;
                }
                map.put("order_json",new Gson().toJson(linkedTreeMaps));
                // Only a reply with code 1 moves on: its data field is taken as the order number
                // and passed to orderPay, while other codes and errors stop the flow without
                // telling the user.
                ApiClient.getInstance().replaceOrder(map, new Observer<JsonObject>() {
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
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            if (jsonObject1.getInt("code")==1){
                                orderPay(jsonObject1.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.text_address_empty:
            case R.id.layout_address:
                // Request code 1 is what onActivityResult checks for.
                startActivityForResult(new Intent(this,AddressActivity.class),1);
                break;
            case R.id.radiobutton_zhifubao:
            case R.id.rela_alipay:
                // The two radio buttons are kept exclusive by hand, and pay_type is set to match
                // the chosen one.
                radiobuttonZhifubao.setChecked(true);
                radiobuttonWeixin.setChecked(false);
                pay_type="2";
                break;
            case R.id.radiobutton_weixin:
            case R.id.rela_wechatpay:
                radiobuttonWeixin.setChecked(true);
                radiobuttonZhifubao.setChecked(false);
                pay_type="1";
                break;
        }
    }
    /**
     * Null until orderPay runs, then read by onEvent, the payment listener callbacks and
     * aliPayCallback.
     */
    private String order_no;

    /**
     * 签名
     * @param data
     */
    private void orderPay(String data) {
        // Saved before the request so every later callback refers to the same order.
        order_no=data;
        Map<String,String> map=new HashMap<>();
        map.put("version", TzApp.getVersion());
        map.put("uid",TzApp.getUid());
        map.put("pay_type",pay_type);
        map.put("order_no",data);
        ApiClient.getInstance().orderPay(map, new Observer<JsonObject>() {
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
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    if (jsonObject1.getInt("code")==1){
                        // The pay string under data is used in two ways: for WeChat, JsonUtils
                        // parses it into a map; for Alipay it is passed as is, with this activity
                        // as the listener that gets the result.
                        String data=jsonObject1.getJSONObject("data").getString("pay");
                        if(pay_type.equals("1")){
                            PayControl.payWeiXin(JsonUtils.getMapFromString(data),OrderPayActivity.this);
                        }else{
                            PayControl.payAli(data,OrderPayActivity.this,OrderPayActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Receives String events posted on the EventBus this activity registered with; only the exact
     * text 支付 opens HomeActivity and then PaySuccessActivity with the stored order number.
     */
    @Subscribe
    public void onEvent(String message){
        if(message.equals("支付")){
            startActivity(new Intent(this,HomeActivity.class));
            startActivity(new Intent(this, PaySuccessActivity.class).putExtra("order_no",order_no));
        }
    }



    @Override
    public void onPayCheck(String message) {

    }

    @Override
    public void onPayConfirmimg(String message) {

    }

    /**
     * 订单支付成功回调
     */
    private void aliPayCallback(){
        // Reports the paid order number. The returned code is read but never compared, so the
        // activity finishes for any reply that has an integer code field and stays open if parsing
        // fails.
        ApiClient.getInstance().recharge_callback_order(order_no, new Observer<JsonObject>() {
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
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    jsonObject1.getInt("code");
                    OrderPayActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPaySuccess(String message) {
        Tools.showInfo(this,"订单支付成功");
        aliPayCallback();
        startActivity(new Intent(this,HomeActivity.class));
        startActivity(new Intent(this, PaySuccessActivity.class).putExtra("order_no",order_no));
    }

    @Override
    public void onPayFailure(String message) {
        Tools.showInfo(this,"订单支付失败");
        startActivity(new Intent(this,HomeActivity.class));
        startActivity(new Intent(this, PaySuccessActivity.class).putExtra("order_no",order_no));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
