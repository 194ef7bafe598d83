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
    private OrderPayActivity target;

    private View view2131755569;
    private View view2131755576;
    private View view2131755581;
    private View view2131755585;
    private View view2131755588;
    private View view2131755591;
    private View view2131755594;

    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        this.target = target;

        View view;
        target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_pay, "field 'textPay' and method 'onViewClicked'");
        target.textPay = Utils.castView(view, R.id.text_pay, "field 'textPay'", TextView.class);
        view2131755569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textPriceTatal = Utils.findRequiredViewAsType(source, R.id.text_price_tatal, "field 'textPriceTatal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_address_empty, "field 'textAddressEmpty' and method 'onViewClicked'");
        target.textAddressEmpty = Utils.castView(view, R.id.text_address_empty, "field 'textAddressEmpty'", TextView.class);
        view2131755576 = view;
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
        view2131755581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.designRecycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'designRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.radiobutton_zhifubao, "field 'radiobuttonZhifubao' and method 'onViewClicked'");
        target.radiobuttonZhifubao = Utils.castView(view, R.id.radiobutton_zhifubao, "field 'radiobuttonZhifubao'", RadioButton.class);
        view2131755585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rela_alipay, "field 'relaAlipay' and method 'onViewClicked'");
        target.relaAlipay = Utils.castView(view, R.id.rela_alipay, "field 'relaAlipay'", LinearLayout.class);
        view2131755588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton_weixin, "field 'radiobuttonWeixin' and method 'onViewClicked'");
        target.radiobuttonWeixin = Utils.castView(view, R.id.radiobutton_weixin, "field 'radiobuttonWeixin'", RadioButton.class);
        view2131755591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.weixn = Utils.findRequiredViewAsType(source, R.id.weixn, "field 'weixn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rela_wechatpay, "field 'relaWechatpay' and method 'onViewClicked'");
        target.relaWechatpay = Utils.castView(view, R.id.rela_wechatpay, "field 'relaWechatpay'", LinearLayout.class);
        view2131755594 = view;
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

        view2131755569.setOnClickListener(null);
        view2131755569 = null;
        view2131755576.setOnClickListener(null);
        view2131755576 = null;
        view2131755581.setOnClickListener(null);
        view2131755581 = null;
        view2131755585.setOnClickListener(null);
        view2131755585 = null;
        view2131755588.setOnClickListener(null);
        view2131755588 = null;
        view2131755591.setOnClickListener(null);
        view2131755591 = null;
        view2131755594.setOnClickListener(null);
        view2131755594 = null;
    }
}
