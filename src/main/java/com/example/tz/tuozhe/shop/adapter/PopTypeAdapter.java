/*
 * Shows type filter chips, each a text view whose style marks whether its ShopType is selected. A
 * tap reports the chip's view and position to an OnItemParentClickListener. This adapter never
 * changes the selection itself. The chips change style only after the list's souce values change
 * and the adapter is rebound.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tz.tuozhe.Adapter.OnItemParentClickListener;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.shop.bean.ShopType;

import java.util.List;

public class PopTypeAdapter extends RecyclerView.Adapter<PopTypeAdapter.VH> {
  private Context context;
  private List<ShopType> list;

  public PopTypeAdapter(Context context, List<ShopType> list) {
    this.context = context;
    this.list = list;
  }

  private OnItemParentClickListener mOnclick;

  public void setOnItemClickListener(OnItemParentClickListener click) {
    this.mOnclick = click;
  }

  @Override
  public PopTypeAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.address_recyclerview, null);
    return new VH(view);
  }

  @Override
  public void onBindViewHolder(PopTypeAdapter.VH holder, final int position) {
    // A souce of 1 draws the selected style, and any other value draws the plain one. Both
    // branches set text colour and background so that a recycled chip loses the look of its
    // previous item.
    if (list.get(position).getSouce() == 1) {
      holder.address.setTextColor(context.getResources().getColor(R.color.white));
      holder.address.setBackgroundResource(R.drawable.saixuan_true);
    } else {
      holder.address.setTextColor(context.getResources().getColor(R.color._666666));
      holder.address.setBackgroundResource(R.drawable.saixuan);
    }
    holder.address.setText(list.get(position).getType());
    holder.address.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // setOnItemClickListener must have been called before any tap reaches here.
        mOnclick.onItemClick(v, position);
      }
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
