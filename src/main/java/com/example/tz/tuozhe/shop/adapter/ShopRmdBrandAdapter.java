/*
 * Shows recommended brands as image tiles, followed by one extra tile after the last brand.
 * getItemCount reports one more than the brand list. onBindViewHolder treats position == size as
 * the extra tile: it hides the image, shows the text view and opens AllRMDActivity on click. Every
 * other position loads the brand image, hides the text view and opens RmdbrandActivity with that
 * brand's name and id. An empty list still yields the single extra tile.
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
import com.example.tz.tuozhe.shop.ui.AllRMDActivity;
import com.example.tz.tuozhe.shop.ui.RmdbrandActivity;

import java.util.List;

public class ShopRmdBrandAdapter extends RecyclerView.Adapter<ShopRmdBrandAdapter.VH> {
    private Context context;
    private List<RmdBrand> rmdBrands;

    public ShopRmdBrandAdapter(Context context, List<RmdBrand> rmdBrands) {
        this.context = context;
        this.rmdBrands = rmdBrands;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_rmd, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        // Example: with 3 brands, positions 0 to 2 are brands and position 3 is the extra tile.
        if (rmdBrands.size() == position) {
            // Both visibilities are set in each branch because a recycled holder may last have
            // shown the other kind of tile.
            vh.item_image_src.setVisibility(View.GONE);
            vh.item_text_name.setVisibility(View.VISIBLE);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, AllRMDActivity.class));
                }
            });
        } else {
            Glide.with(context).load(rmdBrands.get(position).getImage()).into(vh.item_image_src);
            vh.item_image_src.setVisibility(View.VISIBLE);
            vh.item_text_name.setVisibility(View.GONE);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, RmdbrandActivity.class).putExtra("name", rmdBrands.get(position).getName()).putExtra("id", rmdBrands.get(position).getId()));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the trailing tile handled in onBindViewHolder.
        return rmdBrands.size() + 1;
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
}
