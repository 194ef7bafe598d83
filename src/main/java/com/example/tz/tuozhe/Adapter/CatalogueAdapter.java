/*
 * Lists item names with their money as two parallel lists read at the same index. Row count comes
 * from title, so money must hold at least as many entries, and both strings are shown as given,
 * with no formatting.
 */
package com.example.tz.tuozhe.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tz.tuozhe.R;

import java.util.ArrayList;

/**
 * Rows of a case's item names and their money, two parallel lists. Null lists show no rows.
 */
public class CatalogueAdapter extends RecyclerView.Adapter<CatalogueAdapter.VH> {
    private Context context;
    private ArrayList<String> title;
    private ArrayList<String> money;

    public CatalogueAdapter(Context context, ArrayList<String> title, ArrayList<String> money) {
        this.context = context;
        this.title = title;
        this.money = money;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_catalogue, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.catalogue_title.setText(title.get(position));
        // Reads money at the title's index; for example titles [a, b] with money [10, 20] show the
        // rows a 10 and b 20.
        holder.catalogue_money.setText(money.get(position));
    }

    @Override
    public int getItemCount() {
        // A null title gives zero rows, so onBindViewHolder is never reached and neither list is
        // read.
        return title == null ? 0 : title.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView catalogue_title;
        private TextView catalogue_money;

        public VH(View itemView) {
            super(itemView);
            catalogue_title = itemView.findViewById(R.id.catalogue_title);
            catalogue_money = itemView.findViewById(R.id.catalogue_money);
        }
    }
}
