/*
 * Lists product specifications as text rows and marks one of them as selected. The selected index
 * is held in position, which setPosition replaces before it rebinds every row. onBindViewHolder
 * disables the text view of the selected row and enables all the others. Taps are forwarded by
 * index to the listener set through setOnItemClickListener, and that listener decides whether to
 * call setPosition.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.shop.bean.Guige;

import java.util.List;

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.VH> {

    private Context context;
    private List<Guige> specs;
    /**
     * -1 matches no adapter index, so every row stays enabled until setPosition is first called.
     */
    private int position = -1;

    public int getPosition() {
        return position;
    }

    public SpecAdapter(Context context, List<Guige> specs) {
        this.context = context;
        this.specs = specs;
    }

    /**
     * Receives the tapped index. A tap alone does not change the selection here.
     */
    private SpecItemListence listener;

    public void setOnItemClickListener(SpecItemListence listener) {
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.spec_item, null));
    }

    @Override
    public void onBindViewHolder(VH holder, final int index) {
        // Each row shows the spec's getGoods_color text.
        holder.find_hot_item.setText(specs.get(index).getGoods_color());

        holder.itemView.setOnClickListener(v -> listener.onItemClick(index));

        // Only the row whose index equals position is disabled. After setPosition(2), row 2 is
        // disabled and every other row is enabled.
        if (position == index) {
            holder.find_hot_item.setEnabled(false);
        } else {
            holder.find_hot_item.setEnabled(true);
        }

    }

    @Override
    public int getItemCount() {
        return specs.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView find_hot_item;

        public VH(View view) {
            super(view);
            this.find_hot_item = view.findViewById(R.id.find_hot_item);
        }
    }

    public interface SpecItemListence {
        void onItemClick(int index);
    }

    public void setPosition(int position) {
        this.position = position;

        // A full refresh re-enables the row that was selected before, as well as disabling the new
        // one.
        notifyDataSetChanged();
    }
}
