/*
 * Lists the cart items chosen for an order, each with its price, count, line total and an editable
 * remark. Typing in a row's remark field writes straight into that row's CarGoods, so getRemark
 * and getData later read what the user entered without a separate save step. getPriceTotal sums
 * the whole list, whereas the cart adapter sums only checked rows.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.Utils.MoneyUtils;
import com.example.tz.tuozhe.shop.bean.CarGoods;
import com.example.tz.tuozhe.shop.bean.Guige;

import java.util.List;

public class ShopCarOrderAdapter extends RecyclerView.Adapter<ShopCarOrderAdapter.VH> {
    private Context context;
    private List<CarGoods> lists;

    public ShopCarOrderAdapter(Context context, List<CarGoods> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_order_item, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        // Rows without an item or a spec are skipped and keep whatever a recycled view showed
        // before.
        if (lists.get(position) == null) {
            return;
        }
        if (lists.get(position).getSpecs() == null) {
            return;
        }
        final CarGoods carGoods = lists.get(position);
        final Guige guige = carGoods.getSpecs();
        vh.itemTextName.setText(carGoods.getName());
        Glide.with(context).load(guige.getImage()).into(vh.itemImageSrc);
        vh.itemTextKuanshi.setText("款式：" + guige.getGoods_color());
        vh.itemTextGuige.setText("规格：" + guige.getGoods_size());
        vh.itemTextPrice.setText("￥" + MoneyUtils.Format2no(guige.getPrice()));
        vh.textShopNum.setText("x" + carGoods.getGoods_num());
        // The line total is price times count. Example: price "12.50" with 2 pieces gives 25.0
        // before formatting. A non-numeric price throws NumberFormatException.
        vh.textPriceTatal.setText("共" + carGoods.getGoods_num() + "件商品￥" + MoneyUtils.Format2no("" + Double.parseDouble(guige.getPrice()) * carGoods.getGoods_num()));
        // A recycled row drops the watcher of the item it showed before, then shows this item's remark.
        vh.editLiuyan.removeTextChangedListener(vh.remarkWatcher);
        // setText runs while no watcher is attached, so loading the stored remark does not write
        // it back into the item.
        vh.editLiuyan.setText(carGoods.getRemarks());
        vh.editLiuyan.addTextChangedListener(vh.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes on every keystroke into the item captured at this bind.
                carGoods.setRemarks(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public List<CarGoods> getData() {
        return lists;
    }

    /**
     * Precondition: every item has a spec with a numeric price. An empty list gives 0.0.
     */
    public double getPriceTotal() {
        if (lists == null) {
            return 0.00;
        }
        double price = 0.0;
        for (int i = 0; i < lists.size(); i++) {
            price += (Double.parseDouble(lists.get(i).getSpecs().getPrice()) * lists.get(i).getGoods_num());
        }
        return price;
    }

    /**
     * Joins the remarks in list order, adding a Chinese comma after each non-empty remark except
     * the last. Example: "a", "" and "b" give "a，b".
     */
    public String getRemark() {
        if (lists == null) {
            return "￥0 .00";
        }
        StringBuffer remark = new StringBuffer();
        for (int i = 0; i < lists.size(); i++) {
            remark.append(lists.get(i).getRemarks());
            if (!TextUtils.isEmpty(lists.get(i).getRemarks()) && i != (lists.size() - 1)) {
                remark.append("，");
            }
        }
        return remark.toString();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image_src)
        ImageView itemImageSrc;
        @BindView(R.id.item_text_name)
        TextView itemTextName;
        @BindView(R.id.item_text_kuanshi)
        TextView itemTextKuanshi;
        @BindView(R.id.item_text_guige)
        TextView itemTextGuige;
        @BindView(R.id.item_text_price)
        TextView itemTextPrice;
        @BindView(R.id.text_shop_num)
        TextView textShopNum;
        @BindView(R.id.edit_liuyan)
        EditText editLiuyan;
        @BindView(R.id.text_price_tatal)
        TextView textPriceTatal;
        /**
         * The watcher currently attached to editLiuyan, kept so the next bind can remove it.
         */
        TextWatcher remarkWatcher;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
