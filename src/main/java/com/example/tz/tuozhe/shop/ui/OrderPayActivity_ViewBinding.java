/*
 * Connects the checkout layout to an OrderPayActivity: fourteen views are looked up by id and
 * stored in the activity's fields. Seven of them also get click listeners that all forward to the
 * same onViewClicked method, which tells them apart by id. The clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners after clearing the activity's
 * references. Binding runs once in the constructor; unbind may run once, and a second call throws.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    private OrderPayActivity target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View textPayView;
    private View textAddressEmptyView;
    private View layoutAddressView;
    private View radiobuttonZhifubaoView;
    private View relaAlipayView;
    private View radiobuttonWeixinView;
    private View relaWechatpayView;

    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field if the id is missing or the
        // view has another type, so a layout change shows up at bind time.
        target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
        // Found and cast in two steps because the untyped view is also stored in textPayView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.text_pay, "field 'textPay' and method 'onViewClicked'");
        target.textPay = Utils.castView(view, R.id.text_pay, "field 'textPay'", TextView.class);
        textPayView = view;
        // Butterknife's debouncing listener drops a tap that arrives while the previous click is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clicks funnel into onViewClicked, which switches on the view id.
                target.onViewClicked(p0);
            }
        });
        target.textPriceTatal = Utils.findRequiredViewAsType(source, R.id.text_price_tatal, "field 'textPriceTatal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_address_empty, "field 'textAddressEmpty' and method 'onViewClicked'");
        target.textAddressEmpty = Utils.castView(view, R.id.text_address_empty, "field 'textAddressEmpty'", TextView.class);
        textAddressEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textAddressName = Utils.findRequiredViewAsType(source, R.id.text_address_name, "field 'textAddressName'", TextView.class);
        target.textAddressLocation = Utils.findRequiredViewAsType(source, R.id.text_address_location, "field 'textAddressLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClicked'");
        target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
        layoutAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.designRecycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'designRecycler'", RecyclerView.class);
        // The Alipay and WeChat radio buttons and their rows each get their own listener, and
        // onViewClicked groups them by payment method.
        view = Utils.findRequiredView(source, R.id.radiobutton_zhifubao, "field 'radiobuttonZhifubao' and method 'onViewClicked'");
        target.radiobuttonZhifubao = Utils.castView(view, R.id.radiobutton_zhifubao, "field 'radiobuttonZhifubao'", RadioButton.class);
        radiobuttonZhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rela_alipay, "field 'relaAlipay' and method 'onViewClicked'");
        target.relaAlipay = Utils.castView(view, R.id.rela_alipay, "field 'relaAlipay'", LinearLayout.class);
        relaAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton_weixin, "field 'radiobuttonWeixin' and method 'onViewClicked'");
        target.radiobuttonWeixin = Utils.castView(view, R.id.radiobutton_weixin, "field 'radiobuttonWeixin'", RadioButton.class);
        radiobuttonWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.weixn = Utils.findRequiredViewAsType(source, R.id.weixn, "field 'weixn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rela_wechatpay, "field 'relaWechatpay' and method 'onViewClicked'");
        target.relaWechatpay = Utils.castView(view, R.id.rela_wechatpay, "field 'relaWechatpay'", LinearLayout.class);
        relaWechatpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderPayActivity target = this.target;
        // The target is read and then set to null, so a second call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actTitle = null;
        target.textPay = null;
        target.textPriceTatal = null;
        target.textAddressEmpty = null;
        target.textAddressName = null;
        target.textAddressLocation = null;
        target.layoutAddress = null;
        target.designRecycler = null;
        target.radiobuttonZhifubao = null;
        target.zhifubao = null;
        target.relaAlipay = null;
        target.radiobuttonWeixin = null;
        target.weixn = null;
        target.relaWechatpay = null;

        // Listeners are removed after the activity fields are cleared, using the views kept in
        // this object's own fields for that purpose.
        textPayView.setOnClickListener(null);
        textPayView = null;
        textAddressEmptyView.setOnClickListener(null);
        textAddressEmptyView = null;
        layoutAddressView.setOnClickListener(null);
        layoutAddressView = null;
        radiobuttonZhifubaoView.setOnClickListener(null);
        radiobuttonZhifubaoView = null;
        relaAlipayView.setOnClickListener(null);
        relaAlipayView = null;
        radiobuttonWeixinView.setOnClickListener(null);
        radiobuttonWeixinView = null;
        relaWechatpayView.setOnClickListener(null);
        relaWechatpayView = null;
    }
}
