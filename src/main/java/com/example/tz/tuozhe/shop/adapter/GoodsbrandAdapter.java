/*
 * Shows recommended brands as rows of logo image and name. A tap opens RmdbrandActivity with the
 * brand's name and id as the "name" and "id" extras. The brand list is held by reference and sets
 * the row count through getItemCount.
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
import com.example.tz.tuozhe.shop.bean.RmdBrand;
import com.example.tz.tuozhe.shop.ui.RmdbrandActivity;

import java.util.List;

public class GoodsbrandAdapter extends RecyclerView.Adapter<GoodsbrandAdapter.VH> {
    private List<RmdBrand> rmdBrandList;
    private Context context;
    public GoodsbrandAdapter(Context context, List<RmdBrand> rmdBrandList) {
        this.context = context;
        this.rmdBrandList=rmdBrandList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_goodsbrand, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Glide loads this position's image into the row and replaces whatever a recycled holder
        // showed before.
        Glide.with(context)
                .load(rmdBrandList.get(position).getImage())
                .into(holder.item_image_src);
        holder.item_text_name.setText(rmdBrandList.get(position).getName());
        // The lambda uses the position given at bind time. Rebinding replaces the listener, so a
        // recycled holder never opens an earlier brand.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, RmdbrandActivity.class)
                .putExtra("name",rmdBrandList.get(position).getName())
                .putExtra("id",rmdBrandList.get(position).getId())
        ));

    }

    @Override
    public int getItemCount() {
        return rmdBrandList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private ImageView item_image_src;
        private TextView item_text_name;

        /**
         * The views are found by id once per holder, so each bind only sets content.
         */
        public VH(View itemView) {
            super(itemView);
            item_image_src = itemView.findViewById(R.id.item_image_src);
            item_text_name = itemView.findViewById(R.id.item_text_name);
        }
    }
}
