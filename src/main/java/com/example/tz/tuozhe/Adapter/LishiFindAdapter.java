/*
 * Shows search history strings with a delete button on each row. A tap on the row passes its
 * string to the FindItemData set by setOnItemClick. A tap on the delete button passes the bound
 * index to the FindDelItem set by DelItem. Both are called directly, so both need setting before
 * taps. The adapter removes nothing itself: after the owner changes the history, it hands the new
 * list to setList.
 */
package com.example.tz.tuozhe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tz.tuozhe.Activity.Find.FindDelItem;
import com.example.tz.tuozhe.Activity.Find.FindItemData;
import com.example.tz.tuozhe.R;

import java.util.List;

/**
 * Search history rows. A tap hands the term to FindItemData; the delete button hands the row's
 * index to FindDelItem.
 */
public class LishiFindAdapter extends RecyclerView.Adapter<LishiFindAdapter.VH> {
    private Context context;
    private List<String> list;
    private FindItemData findItemData;
    private FindDelItem findDelItem;

    public LishiFindAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick(FindItemData findItemData) {
        this.findItemData = findItemData;
    }

    public void DelItem(FindDelItem findDelItem) {
        this.findDelItem = findDelItem;
    }

    public void setList(List<String> list) {
        this.list = list;
        // Rebinds all rows so each delete button holds its new index; for example removing b from
        // [a, b, c] moves c from index 2 to index 1.
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_lishi_find, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.lishi_text.setText(list.get(position));
        holder.itemView.setOnClickListener(v -> findItemData.onItemClick(list.get(position)));
        holder.lishi_del.setOnClickListener(v -> findDelItem.onDelItem(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView lishi_text;
        private TextView lishi_del;

        public VH(View view) {
            super(view);
            lishi_text = view.findViewById(R.id.lishi_text);
            lishi_del = view.findViewById(R.id.lishi_del);
        }
    }
}
