/*
 * Shows shop products in a RecyclerView with an image, a name and the getLow value as the price,
 * and reacts to taps. The click handler branches on TzApp.isLogin(). When it returns true, the
 * handler shows a LoginDialog. When it returns false, the handler starts GoodsDetailActivity with
 * the item's id as goods_id. setData swaps in a new list and addData appends to the current one;
 * both refresh every row.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.LoginDialog;
import com.example.tz.tuozhe.Utils.MoneyUtils;
import com.example.tz.tuozhe.shop.bean.ShopGoods;
import com.example.tz.tuozhe.shop.ui.GoodsDetailActivity;

import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.VH> {
    private Context context;
    private List<ShopGoods> goods;

    public ShopGoodsAdapter(Context context, List<ShopGoods> goods) {
        this.context = context;
        this.goods = goods;

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_goods, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        Glide.with(context).load(goods.get(position).getSurfaceimg()).into(vh.item_image_src);
        vh.item_text_name.setText(goods.get(position).getName());
        vh.item_text_price.setText("￥" + MoneyUtils.Format2no(goods.get(position).getLow()));
        // The lambda reads goods.get(position) at click time, so it uses whichever list is current
        // then.
        vh.itemView.setOnClickListener(v -> {
            if (TzApp.isLogin()) {
                new LoginDialog(context).show();
            } else {
                context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("goods_id", goods.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private ImageView item_image_src;
        private TextView item_text_name;
        private TextView item_text_price;


        public VH(View view) {
            super(view);
            // The views are looked up once here and reused each time the holder is rebound.
            item_image_src = view.findViewById(R.id.item_image_src);
            item_text_name = view.findViewById(R.id.item_text_name);
            item_text_price = view.findViewById(R.id.item_text_price);
        }
    }

    /**
     * Replaces the list reference. Later addData calls append to this new list.
     */
    public void setData(List<ShopGoods> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list object the adapter holds, which came from the constructor or setData, so
     * the caller's list gains the items too.
     */
    public void addData(List<ShopGoods> goods) {
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }
}
