/*
 * Shows a fixed list of ten product categories, each with a local image and a label, and opens
 * TypeActivity for the one tapped. The constructor fills type_list once through initShopType.
 * After that, onBindViewHolder and getItemCount only read that list by position. A tap passes the
 * category id and label to TypeActivity as string extras.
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
import com.example.tz.tuozhe.shop.bean.ShopType;
import com.example.tz.tuozhe.shop.ui.TypeActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeAdapter extends RecyclerView.Adapter<ShopTypeAdapter.VH> {

    private Context context;
    /*
    一级分类列表
     */
    private List<ShopType> type_list = new ArrayList<>();

    /**
     * initShopType runs here, once, so the list is complete before the RecyclerView first calls
     * getItemCount.
     */
    public ShopTypeAdapter(Context context){
        this.context = context;
        initShopType();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflater does not apply the item root's layout params, so the
        // RecyclerView assigns its default ones instead.
        View view= LayoutInflater.from(context).inflate(R.layout.shop_item_type,null);
        return new VH(view);
    }

    /**
     * getSouce holds a drawable resource id, so Glide loads a local image and not a URL. The click
     * handler keeps the position it was bound with, which stays valid because type_list is not
     * changed after construction. The id and label are sent as strings built by concatenation: id
     * 6 arrives in TypeActivity as "6".
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        //加载类型图标
        Glide.with(context).load(type_list.get(position).getSouce()).into(holder.item_image_src);
        holder.item_text_name.setText(type_list.get(position).getType());
        //点击后跳转到二级分类
        holder.itemView.setOnClickListener(view ->
                context.startActivity(new Intent(context, TypeActivity.class)
                        .putExtra("index", "" + type_list.get(position).getId())
                        .putExtra("type", "" + type_list.get(position).getType()))
        );
    }

    @Override
    public int getItemCount() {
        return type_list.size();
    }

    class VH extends RecyclerView.ViewHolder {

        private ImageView item_image_src;
        private TextView item_text_name;

        public VH(View view) {
            super(view);
            item_image_src = view.findViewById(R.id.item_image_src);
            item_text_name = view.findViewById(R.id.item_text_name);
        }
    }

    /*
    初始化商城分类栏
     */
    private void initShopType() {
        // Clearing first keeps the list at ten entries if this ever runs again. The id given to
        // each ShopType is what is later sent as "index", and it is not the list position: the
        // third entry sends 6.
        type_list.clear();
        type_list.add(new ShopType("沙发", 1, R.mipmap.mall_home_0));
        type_list.add(new ShopType("椅类", 2, R.mipmap.mall_home_1));
        type_list.add(new ShopType("架类", 6, R.mipmap.mall_home_2));
        type_list.add(new ShopType("几类", 3, R.mipmap.mall_home_3));
        type_list.add(new ShopType("桌子", 4, R.mipmap.mall_home_4));
        type_list.add(new ShopType("柜子", 5, R.mipmap.mall_home_5));
        type_list.add(new ShopType("床", 7, R.mipmap.mall_home_6));
        type_list.add(new ShopType("灯具", 8, R.mipmap.mall_home_7));
        type_list.add(new ShopType("挂画", 10, R.mipmap.mall_home_8));
        type_list.add(new ShopType("全部分类", 1, R.mipmap.mall_home_9));
    }
}
