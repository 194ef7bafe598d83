/*
 * Shows cases as picture-and-title rows drawn from three lists that share one index. The row count
 * comes from id alone, so image and title need at least as many entries as id. A tap on a row
 * starts LinggankuDetailActivity with the matching id as the "id" extra, which that activity reads
 * in onCreate and sends with its caseDetail request.
 */
package com.example.tz.tuozhe.Adapter;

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
import com.example.tz.tuozhe.View.Fragment.Case.LinggankuDetailActivity;

import java.util.List;

/**
 * Case rows over three parallel lists (picture, title, id). A tap opens that case's detail.
 */
public class Case_case_Recyclerview extends RecyclerView.Adapter<Case_case_Recyclerview.VH> {
    private Context context;
    private List<String> image;
    private List<String> title;
    private List<String> id;

    public Case_case_Recyclerview(Context context, List<String> image, List<String> title, List<String> id) {
        this.context = context;
        this.image = image;
        this.title = title;
        this.id = id;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_case, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Glide loads the picture address asynchronously and replaces any earlier load into the
        // same recycled ImageView.
        Glide.with(context).load(image.get(position)).into(holder.case_image);
        holder.case_title.setText(title.get(position));
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, LinggankuDetailActivity.class).putExtra("id", id.get(position))));
    }

    @Override
    public int getItemCount() {
        return id.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private ImageView case_image;
        private TextView case_title;

        public VH(View itemView) {
            super(itemView);
            case_image = itemView.findViewById(R.id.case_image);
            case_title = itemView.findViewById(R.id.case_title);
        }
    }
}
