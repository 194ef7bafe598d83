/*
 * Shows each tracking record of a shipment as one row with its text and its time. The adapter
 * keeps the list it is given rather than a copy, so changes to that list show after the usual
 * notify calls. A null list reads as empty.
 */
package com.example.tz.tuozhe.shop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.shop.bean.Wuliu;

import java.util.List;

/**
 * Tracking records of one shipment: what happened and when, in the order the server sends them.
 */
public class WuliuAdapter extends RecyclerView.Adapter<WuliuAdapter.VH> {
    private Context context;
    private List<Wuliu.DataBean> list;

    public WuliuAdapter(Context context, List<Wuliu.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so its layout params come
        // from item_wuliu.
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_wuliu, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.wuliu_context.setText(list.get(position).getContext());
        holder.wuliu_time.setText(list.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView wuliu_context;
        private TextView wuliu_time;

        /**
         * Both text views are looked up once per row, so binding only sets text.
         */
        public VH(View itemView) {
            super(itemView);
            wuliu_context = itemView.findViewById(R.id.wuliu_context);
            wuliu_time = itemView.findViewById(R.id.wuliu_time);
        }
    }
}
