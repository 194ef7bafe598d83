/*
 * Binds a list of strings to text chips and keeps exactly one index highlighted. onBindViewHolder
 * compares each position with selected to choose white text on saixuan_true or _666666 text on
 * saixuan. A tap stores the new index, rebinds every row so the old chip loses its highlight, and
 * then reports the view and position. The report goes to the OnItemClickListener given to
 * setOnItemClickListener, which is called directly and so has to be set before chips are tapped.
 */
package com.example.tz.tuozhe.Adapter.Address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tz.tuozhe.Adapter.OnItemClickListener;
import com.example.tz.tuozhe.R;

import java.util.List;

/**
 * Filter chips of the case list. The tapped chip is drawn as selected; the first chip ("all") is
 * selected until another is tapped.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.VH> {
    private Context context;
    private List<String> list;
    private int selected = 0;
    private OnItemClickListener mOnclick;

    public AddressAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener click) {
        this.mOnclick = click;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.address_recyclerview, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        if (position == selected) {
            holder.address.setTextColor(context.getResources().getColor(R.color.white));
            holder.address.setBackgroundResource(R.drawable.saixuan_true);
        } else {
            holder.address.setTextColor(context.getResources().getColor(R.color._666666));
            holder.address.setBackgroundResource(R.drawable.saixuan);
        }
        holder.address.setText(list.get(position));
        holder.address.setOnClickListener(v -> {
            // position was captured when this row was bound; notifyDataSetChanged rebinds all
            // rows, so every click listener gets its current position again.
            selected = position;
            notifyDataSetChanged();
            mOnclick.onItemClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView address;

        public VH(View itemView) {
            super(itemView);
            address = itemView.findViewById(R.id.address);
        }
    }
}
