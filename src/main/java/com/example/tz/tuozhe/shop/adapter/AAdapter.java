/*
 * Shows the goods of one order as rows with image, name, unit price, quantity, style and line
 * total, plus a status label that is the same for every row. OrderAdapter builds one of these per
 * order row and passes in that order's goods list, status code and order number. Tapping any row
 * opens the payment-result screen for that order number.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.Utils.MoneyUtils;
import com.example.tz.tuozhe.shop.bean.Order;
import com.example.tz.tuozhe.shop.ui.PaySuccessActivity;

import java.util.List;

/**
 * The goods list is held by reference, so changes to the list passed in, or to the one returned by
 * getData, appear on the next bind.
 */
public class AAdapter extends RecyclerView.Adapter<AAdapter.VH> {
    private List<Order.GoodsDataBean> lists;
    private Context context;
    private int status = 0;
    String order_no;

    public AAdapter(Context context, List<Order.GoodsDataBean> list_data , int status , String order_no) {
        this.context = context;
        this.lists = list_data;
        this.status = status;
        this.order_no = order_no;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.aaa, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Glide.with(context)
                .load(lists.get(position).getLogo())
                .into(holder.itemImageSrc);
        // Every bind sets a new listener, which replaces the one a recycled holder carried over
        // from its earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null order_no makes the tap do nothing, rather than open PaySuccessActivity
                // without its extra.
                if (order_no == null) return;
                context.startActivity(new Intent(context, PaySuccessActivity.class).putExtra("order_no", order_no));
            }
        });
        holder.textOrderName.setText(lists.get(position).getGoods_name());
        holder.textOrderPrice.setText("￥" + MoneyUtils.Format2no(lists.get(position).getPrice())+"");
        holder.textOrderType.setText(lists.get(position).getStyle());
        holder.textOrderNum.setText("x" + lists.get(position).getGoods_number()+"");
        // The line total is the quantity times the parsed price. For example, 3 and "19.9" give a
        // double near 59.7, which is turned into a string and passed through MoneyUtils.Format2no.
        // A price that Double.parseDouble cannot read throws NumberFormatException here.
        holder.textOrderTotal.setText("合计:￥" + MoneyUtils.Format2no(lists.get(position).getGoods_number() * Double.parseDouble(lists.get(position).getPrice())+""));
        Log.e("status", status + "");
        // Codes 1 to 5 read awaiting payment, awaiting shipment, shipped, order complete and order
        // cancelled. Any other code blanks the label, which also clears text left on a recycled
        // holder.
        switch (status) {
            case 1:
                holder.textOrderStatus.setText("待付款");
                break;
            case 2:
                holder.textOrderStatus.setText("等待发货");
                break;
            case 3:
                holder.textOrderStatus.setText("已发货");
                break;
            case 4:
                holder.textOrderStatus.setText("订单完成");
                break;
            case 5:
                holder.textOrderStatus.setText("订单已取消");
                break;
            default:
                holder.textOrderStatus.setText("");
                break;
        }

    }

    public List<Order.GoodsDataBean> getData() {
        return lists;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image_src)
        ImageView itemImageSrc;
        @BindView(R.id.text_order_price)
        TextView textOrderPrice;
        @BindView(R.id.text_order_name)
        TextView textOrderName;
        @BindView(R.id.text_order_num)
        TextView textOrderNum;
        @BindView(R.id.text_order_type)
        TextView textOrderType;
        @BindView(R.id.text_order_status)
        TextView textOrderStatus;
        @BindView(R.id.text_order_total)
        TextView textOrderTotal;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
