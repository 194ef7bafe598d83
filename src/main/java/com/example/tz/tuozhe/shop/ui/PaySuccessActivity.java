/*
 * Shows one shop order's details and lets the user act on it according to its status. getData
 * fetches the order named by the order_no intent extra, stores it in the shared order field and
 * fills the views. onViewClicked and orderPay then read that field, so both buttons do nothing
 * until a fetch has succeeded. Paying an unpaid order goes from showPopupWindow, which sets
 * pay_type, to orderPay, which hands the server's pay string to PayControl. The OnAliPayListener
 * callbacks and the "支付" EventBus string both start this screen again for the same order number.
 */
package com.example.tz.tuozhe.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.Pay.AliPayReq;
import com.example.tz.tuozhe.Pay.PayControl;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.JsonUtils;
import com.example.tz.tuozhe.Utils.KefuDialog;
import com.example.tz.tuozhe.Utils.ToastDialog;
import com.example.tz.tuozhe.Utils.ToastUtils;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.ApiClient;
import com.example.tz.tuozhe.shop.adapter.AAdapter;
import com.example.tz.tuozhe.shop.bean.Order;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.rxbus2.Subscribe;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * Implements OnAliPayListener so that PayControl.payAli can report the payment result back to this
 * screen.
 */
public class PaySuccessActivity extends BaseActivity implements AliPayReq.OnAliPayListener {
    /**
     * The view fields are assigned by PaySuccessActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are null before that call and after unbind.
     */
    TextView actTitle;
    TextView btn1;
    TextView textStatus;
    TextView textTime;
    TextView textAddressName;
    TextView textAddressLocation;
    RecyclerView rey;
    TextView textPayType;
    TextView textPayNo;
    TextView textPayTime;
    TextView textPeisong;
    TextView btn2;
    TextView total;
    TextView yunfei;
    TextView shifukan;
    /**
     * Null until the first successful order_detail response; the click handlers and orderPay
     * return early while it is still null.
     */
    Order order = null;
    /**
     * Payment method code sent by orderPay. "1" takes the PayControl.payWeiXin path and any other
     * value takes payAli. The popup rows switch it, it starts at "2", and it keeps its last value
     * across popups.
     */
    private String pay_type = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Must run after setContentView so the binding can find the views, and before the title is
        // set and getData writes to the fields.
        ButterKnife.bind(this);
        actTitle.setText("订单详情");
        // Registers for the "支付" string event; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        getData();
    }

    /**
     * Requests the detail of the order named by the intent's order_no extra and, on code 1, parses
     * data into order and fills every view. Any other code leaves the views unchanged, and parse
     * errors or null fields are caught and only printed.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("version", TzApp.getVersion());
        map.put("order_no", getIntent().getStringExtra("order_no"));

        ApiClient.getInstance().order_detail(map, new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Tools.showInfo(PaySuccessActivity.this, "网络错误");
            }

            @Override
            public void onNext(JsonObject s) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    if (jsonObject.getInt("code") == 1) {
                        order = new Gson().fromJson(jsonObject.getString("data"), Order.class);
                        // The status selects the header text and the two button labels: 1 is
                        // unpaid, 2 awaits shipment, 3 is shipped and 4 is complete. Any other
                        // value is treated as cancelled and hides both buttons. onViewClicked
                        // branches on the same codes.
                        if (order.getStatus() == 1) {
                            textStatus.setText("买家未付款");
                            SimpleDateFormat format = new SimpleDateFormat("mm分ss秒");
                            // getTime() is a count of seconds scaled to milliseconds, so "300"
                            // becomes 300000 ms, formatted with only its minute and second fields.
                            textTime.setText("交易关闭时间：" + format.format(new Date(Integer.parseInt(order.getTime()) * 1000)));
                            btn1.setText("取消订单");
                            btn2.setText("去支付");
                        } else if (order.getStatus() == 2) {
                            textStatus.setText("等待商家发货");
                            textTime.setText("商家将在48小时内发货，注意查看物流订单号");
                            btn1.setVisibility(View.GONE);
                            btn2.setText("申请退款");
                        } else if (order.getStatus() == 3) {
                            textStatus.setText("商家已发货");
                            textTime.setText(order.getExpress_services() + ":" + order.getExpress_number());
                            btn1.setText("查看物流");
                            btn2.setText("确认收货");
                        } else if (order.getStatus() == 4) {
                            textStatus.setText("交易完成");
                            textTime.setText(order.getExpress_services() + ":" + order.getExpress_number());
                            btn1.setText("申请售后");
                            btn2.setText("再次购买");
                        } else {
                            textTime.setVisibility(View.GONE);
                            textStatus.setText("订单已取消");
                            btn1.setVisibility(View.GONE);
                            btn2.setVisibility(View.GONE);
                        }
                        textAddressName.setText(order.getAddress().getName() + "  " + order.getAddress().getMobile());
                        textAddressLocation.setText(order.getAddress().getAddress());
                        // Nested scrolling is turned off so the goods list scrolls with its parent
                        // instead of on its own.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(PaySuccessActivity.this);
                        rey.setLayoutManager(layoutManager);
                        rey.setNestedScrollingEnabled(false);
                        AAdapter aAdapter = new AAdapter(PaySuccessActivity.this, order.getGoods_data(), -1, null);
                        rey.setAdapter(aAdapter);
                        // Only pay_type 1 gets the 微信支付 label; any other value, including 0, shows
                        // 支付宝支付.
                        if (order.getPay_type() == 1) {
                            textPayType.setText("支付方式：    微信支付");
                        } else {
                            textPayType.setText("支付方式：    支付宝支付");
                        }
                        textPayNo.setText("订单编号：    " + order.getOrder_no());
                        SimpleDateFormat format= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        // ctime is seconds since the epoch, parsed as a long before scaling, e.g.
                        // "1500000000" becomes 1500000000000 ms.
                        textPayTime.setText("付款时间：    " + format.format(new Date(Long.parseLong(order.getCtime())*1000)));
                        textPeisong.setText("配送方式：    " + order.getExpress_services());
                        total.setText("￥" + order.getTotal_fee());
                        // Freight is always shown as zero, so the paid amount repeats total_fee.
                        yunfei.setText("+￥0.00");
                        shifukan.setText("实付款：￥" + order.getTotal_fee());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wired to btn1 and btn2 by the view binding. Each button's action depends on
     * order.getStatus(), using the same codes getData used for its labels. Neither button acts
     * before an order has loaded, and for other status values nothing happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                if (order == null) {
                    return;
                }
                // Status 1 asks the server to cancel the order; network errors are ignored.
                if (order.getStatus() == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", TzApp.getUid());
                    map.put("order_no", order.getOrder_no());
                    map.put("version", Version.getName(this));
                    ApiClient.getInstance().cancel_order(map, new Observer<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(JsonObject s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s.toString());
                                // Only code 1 closes the screen and says so; otherwise the server's
                                // reason is shown.
                                if (jsonObject.getInt("code") == 1) {
                                    finish();
                                    ToastUtils.showToast(PaySuccessActivity.this, "订单已取消");
                                } else {
                                    ToastUtils.showToast(PaySuccessActivity.this, jsonObject.getString("message"));
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else if (order.getStatus() == 2) {
                    // Status 2 opens KefuDialog.
                    new KefuDialog(this).show();
                } else if (order.getStatus() == 3) {
                    // Status 3 passes the express number and service to WuliuActivity under the
                    // keys "num" and "com".
                    startActivity(new Intent(PaySuccessActivity.this, WuliuActivity.class).putExtra("num", order.getExpress_number()).putExtra("com", order.getExpress_services()));
                } else if (order.getStatus() == 4) {
                    // Status 4 opens KefuDialog.
                    new KefuDialog(this).show();
                }
                break;
            case R.id.btn2:
                if (order == null) {
                    return;
                }
                // Status 1 opens the payment chooser; payment starts only from its confirm button.
                if (order.getStatus() == 1) {
                    showPopupWindow();
                } else if (order.getStatus() == 2) {
                    new KefuDialog(this).show();
                } else if (order.getStatus() == 3) {
                    // Status 3 asks for confirmation first, and receipt_order is sent only from
                    // the dialog's OK listener.
                    ToastDialog dialog = new ToastDialog(this);
                    dialog.setToast("是否确认收货？");
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> map = new HashMap<>();
                            map.put("order_no", order.getOrder_no());
                            map.put("version", Version.getName(PaySuccessActivity.this));
                            ApiClient.getInstance().receipt_order(map, new Observer<JsonObject>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(JsonObject s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s.toString());
                                        // Whatever code comes back, its message is shown and the
                                        // screen closes. A reply without a message throws and
                                        // keeps the screen open.
                                        ToastUtils.showToast(PaySuccessActivity.this, jsonObject.getString("message"));
                                        finish();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    });
                    dialog.show();
                } else if (order.getStatus() == 4) {
                    try{
                        // Status 4 opens the first ordered item's goods page. An empty or null
                        // goods list throws here, and the catch closes this screen instead.
                        startActivity(new Intent(PaySuccessActivity.this, GoodsDetailActivity.class).putExtra("goods_id", order.getGoods_data().get(0).getGoods_id()));
                    }catch (Exception e){
                        finish();
                    }
                }
                break;

        }
    }

    /**
     * 支付
     */
    private void orderPay() {
        if (order == null) {
            return;
        }
        // Sends the pay_type chosen in the popup. On code 1, the data.pay string goes to
        // PayControl: for "1" it is first turned into a map by JsonUtils, otherwise it is passed
        // raw with this activity as the listener. Other codes do nothing.
        Map<String, String> map = new HashMap<>();
        map.put("version", TzApp.getVersion());
        map.put("uid", TzApp.getUid());
        map.put("pay_type", pay_type);
        map.put("order_no", order.getOrder_no());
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
                    JSONObject result = new JSONObject(jsonObject.toString());
                    if (result.getInt("code") == 1) {
                        String pay = result.getJSONObject("data").getString("pay");
                        if (pay_type.equals("1")) {
                            PayControl.payWeiXin(JsonUtils.getMapFromString(pay), PaySuccessActivity.this);
                        } else {
                            PayControl.payAli(pay, PaySuccessActivity.this, PaySuccessActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shows a bottom popup for choosing a payment method, full screen width and two fifths of the
     * screen height, e.g. 1080×768 on a 1080×1920 display. The activity window is dimmed to half
     * opacity while it is up.
     */
    private void showPopupWindow() {
        View contentView = View.inflate(this, R.layout.popupwindow_zhifu, null);
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels * 2 / 5;
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        final TextView sure = contentView.findViewById(R.id.sure);
        final RadioButton radiobutton_zhifubao = contentView.findViewById(R.id.radiobutton_zhifubao);
        // The radio buttons are disabled so that only the row click listeners change them, which
        // keeps pay_type and the checked state in step.
        radiobutton_zhifubao.setEnabled(false);
        final RadioButton radiobutton_weixin = contentView.findViewById(R.id.radiobutton_weixin);
        radiobutton_weixin.setEnabled(false);
        contentView.findViewById(R.id.rela_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "2";
                radiobutton_zhifubao.setChecked(true);
                radiobutton_weixin.setChecked(false);
            }
        });
        contentView.findViewById(R.id.rela_wechatpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "1";
                radiobutton_weixin.setChecked(true);
                radiobutton_zhifubao.setChecked(false);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before orderPay also triggers the dismiss listener, which restores
                // the window alpha.
                popupWindow.dismiss();
                orderPay();
            }
        });
        // Together these let a tap outside the popup dismiss it, and let it take focus.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // Restores full opacity however the popup closes, whether from the confirm button or an
        // outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = PaySuccessActivity.this.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                PaySuccessActivity.this.getWindow().setAttributes(attributes);
            }
        });
        // The dim is applied only after the restore listener is in place and just before showing.
        attributes.alpha = 0.5f;
        this.getWindow().setAttributes(attributes);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Acts only on the string "支付" posted on EventBus, starting this screen again with the loaded
     * order's number so that getData can reload it.
     */
    @Subscribe
    public void onEvent(String string) {
        if (string.equals("支付"))
            startActivity(new Intent(PaySuccessActivity.this, PaySuccessActivity.class).putExtra("order_no", order.getOrder_no()));
    }

    /**
     * Refetches and redraws the order when an intent is delivered to this existing instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getData();
    }
    /**
     * 支付宝支付完成调用接口
     */
    private void aliPayCallback() {
        // Reports the paid order to the server. The screen closes once any reply with an integer
        // code arrives, whatever that code is; a reply without one is printed and keeps the screen
        // open.
        ApiClient.getInstance().recharge_callback_order(order.getOrder_no(), new Observer<JsonObject>() {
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
                    JSONObject result = new JSONObject(jsonObject.toString());
                    result.getInt("code");
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Called through AliPayReq's listener after a successful payment. It shows a notice, notifies
     * the server and opens this screen again for the same order so it reloads as paid;
     * aliPayCallback's finish() later closes the current instance.
     */
    @Override
    public void onPaySuccess(String resultInfo) {
        Tools.showInfo(this,"订单支付成功");
        aliPayCallback();
        startActivity(new Intent(PaySuccessActivity.this, PaySuccessActivity.class).putExtra("order_no", order.getOrder_no()));
    }
    /**
     * Only shows a notice. The order and screen stay as they were, so the user can pay again from
     * btn2.
     */
    @Override
    public void onPayFailure(String resultInfo) {
        Tools.showInfo(this,"订单支付失败");
    }
    /**
     * The confirming and check callbacks take no action.
     */
    @Override
    public void onPayConfirmimg(String resultInfo) {

    }

    @Override
    public void onPayCheck(String status) {

    }

    /**
     * Unregisters from EventBus, matching the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
