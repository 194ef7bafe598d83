/*
 * Shows hot search terms as chips, one per string in hot_data. Each tap looks up the chip's string
 * again by its bound index and passes it to the FindItemData set through setOnItemClickListener,
 * which is called directly and must be set before taps.
 */
package com.example.tz.tuozhe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tz.tuozhe.Activity.Find.FindItemData;
import com.example.tz.tuozhe.R;

import java.util.List;

/**
 * Hot search terms as chips. A tap hands the term to the listener.
 */
public class HotFindAdapter extends RecyclerView.Adapter<HotFindAdapter.VH> {
    private Context context;
    private List<String> hot_data;
    private FindItemData findItemData;

    public HotFindAdapter(Context context, List<String> hot_data) {
        this.context = context;
        this.hot_data = hot_data;
    }

    public void setOnItemClickListener(FindItemData findItemData) {
        this.findItemData = findItemData;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_hot_find, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int index) {
        holder.find_hot_item.setText(hot_data.get(index));
        // The index is fixed when the row is bound, so hot_data should stay unchanged while shown,
        // or the adapter should be notified after a change.
        holder.itemView.setOnClickListener(v -> findItemData.onItemClick(hot_data.get(index)));
    }

    @Override
    public int getItemCount() {
        return hot_data.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView find_hot_item;

        public VH(View view) {
            super(view);
            find_hot_item = view.findViewById(R.id.find_hot_item);
        }
    }
}
