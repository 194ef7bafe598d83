/*
 * Shows a list of image strings, one ImageView row each, with Glide loading each string as the
 * image source. Nothing is clickable. The list is held by reference, so after changing it the
 * caller has to call one of RecyclerView's notify methods.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.tz.tuozhe.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.VH> {
    private List<String> lists;
    private Context context;

    public ImageAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_item_image, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Glide takes the string directly as the load model, and into() cancels any earlier load
        // on a recycled holder's view.
        Glide.with(context)
                .load(lists.get(position))
                .into(holder.item_image_src);

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private ImageView item_image_src;

        public VH(View itemView) {
            super(itemView);
            item_image_src = itemView.findViewById(R.id.item_image_src);
        }
    }
}
