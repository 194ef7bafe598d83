/*
 * Shows shopping-cart rows in a RecyclerView and keeps a checked flag for each row position in
 * map, which drives the selection total and the select-all state. Clicking a checkbox, changing a
 * count or deleting a row updates map or lists, then reports getPriceTotal and isAllChecked
 * through the optional DatasetChange listener. Count changes are applied locally first and sent by
 * updateNum, which undoes them if the request fails. Deletions wait for the server's reply, then
 * shift map so its keys still match row positions. getData hands back only the checked rows.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.MoneyUtils;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.ApiClient;
import com.example.tz.tuozhe.shop.bean.CarGoods;
import com.example.tz.tuozhe.shop.bean.Guige;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.VH> {
    private Context context;
    private List<CarGoods> lists;
    /**
     * Keys are row positions 0 to lists.size()-1. onBindViewHolder, getData, isAllChecked and
     * getPriceTotal unbox map.get(i) directly, so every position needs an entry; initMap rebuilds
     * it after lists changes size elsewhere.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public ShopCarAdapter(Context context, List<CarGoods> lists) {
        this.context = context;
        this.lists = lists;
        // Runs before setDatasetChange can have been called, so this first fill reports nothing.
        this.initMap(false);
    }

    /**
     * Sets every row to b, for example true for select-all and false for clear, then reports the
     * new total. isCheck is not sent from here.
     */
    public void initMap(boolean b) {//初始化map
        map.clear();
        for (int i = 0; i < lists.size(); i++) {
            map.put(i, b);
        }
        if (datasetChange == null) {
            return;
        }
        datasetChange.change(getPriceTotal());
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_car_item, null);
        return new VH(view);
    }

    /**
     * change receives getPriceTotal (sum over checked rows only). isCheck receives isAllChecked
     * (true only when every row is checked).
     */
    public interface DatasetChange {
        void change(double priceTotal);

        void isCheck(boolean b);
    }

    /**
     * Package-visible and null until setDatasetChange; each notifying path checks it before
     * calling.
     */
    DatasetChange datasetChange = null;

    @Override
    public void onBindViewHolder(VH vh, int position) {
        // The flag is re-applied on each bind because row views are recycled between positions.
        vh.cbAll.setChecked(map.get(position));
        vh.cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the entry for the position captured at bind time. notifyDataSetChanged
                // rebinds all rows, so each row gets new listeners with its current position.
                map.put(position, !map.get(position));
                notifyDataSetChanged();
                if (datasetChange == null) {
                    return;
                }
                datasetChange.change(getPriceTotal());
                datasetChange.isCheck(isAllChecked());
            }
        });
        // Rows with no item or no spec keep the checkbox listener but leave the text, image and
        // button views as they were.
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
        vh.textShopNum.setText("" + carGoods.getGoods_num());
        vh.textShopJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrease stops at 1. Example: a count of 1 shows the message and sends nothing;
                // a count of 3 becomes 2 before the request goes out.
                if (carGoods.getGoods_num() <= 1) {
                    Tools.showInfo(context, "商品不能再减少了哦");
                    return;
                }
                carGoods.setGoods_num(carGoods.getGoods_num() - 1);
                // upnum 0 asks for one fewer and 1 for one more, as sent by updateNum.
                updateNum(0, carGoods.getCart_id());
            }
        });
        vh.textShopJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increase is capped by the spec's own goods_num. Example: a cart count of 5
                // against a spec value of 5 is refused, and 4 becomes 5.
                if (carGoods.getGoods_num() >= guige.getGoods_num()) {
                    Tools.showInfo(context, "商品不能再增加了哦");
                    return;
                }
                carGoods.setGoods_num(carGoods.getGoods_num() + 1);
                updateNum(1, carGoods.getCart_id());
            }
        });
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delCart only sends the request; the row stays on screen until the server's reply
                // removes it.
                delCart(position, carGoods.getCart_id());

                notifyDataSetChanged();
            }
        });

    }

    public void setDatasetChange(DatasetChange datasetChange) {
        this.datasetChange = datasetChange;
    }

    /**
     * Returns a new list of the checked rows in display order. Changing that list leaves the
     * adapter's list alone, though the CarGoods objects are shared.
     */
    public List<CarGoods> getData() {
        List<CarGoods> goods = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (map.get(i)) {
                goods.add(lists.get(i));
            }
        }
        return goods;
    }

    /**
     * Stops at the first unchecked row. An empty cart returns false, because allChecked only
     * becomes true inside the loop.
     */
    private boolean isAllChecked() {
        boolean allChecked = false;
        for (int i = 0; i < lists.size(); i++) {
            if (map.get(i)) {
                allChecked = true;
            } else {
                return false;
            }
        }
        return allChecked;
    }

    /**
     * Sums price times count for checked rows with a spec. For example, price "12.50" with 3 pieces
     * adds 37.5. A price string that is not numeric throws NumberFormatException.
     */
    private double getPriceTotal() {
        double price = 0.0;
        for (int i = 0; i < lists.size(); i++) {
            if (map.get(i) && lists.get(i).getSpecs() != null) {
                price += (Double.parseDouble(lists.get(i).getSpecs().getPrice()) * lists.get(i).getGoods_num());
            }
        }
        return price;
    }

    /**
     * The row and its map entry are removed only after the server replies with code 1, wherever
     * the row is by then. onError does nothing, so a failed request leaves the row in place.
     */
    private void delCart(final int position, int cart_id) {
        // The item itself is kept rather than the position, so the reply can find it with indexOf
        // even if rows moved in the meantime.
        final CarGoods goods = lists.get(position);
        // This local map of request fields shadows the checked-flag field, which the reply code
        // reaches through ShopCarAdapter.this.
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(context));
        map.put("uid", TzApp.getUid());
        map.put("cart_id", cart_id + "");
        ApiClient.getInstance().delCart(map, new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject.toString());
                    // A reply with any other code is ignored. A reply that lacks code or isn't
                    // valid JSON lands in the catch.
                    if (object.getInt("code") == 1) {
                        int at = lists.indexOf(goods);
                        lists.remove(at);
                        // the checked flags of the later rows move up one position with their rows
                        for (int i = at; i < lists.size(); i++) {
                            ShopCarAdapter.this.map.put(i, ShopCarAdapter.this.map.get(i + 1));
                        }
                        // Example: with rows 0 to 3, deleting row 1 leaves 3 rows. The flags of
                        // rows 2 and 3 move to keys 1 and 2, and key 3, now equal to lists.size(),
                        // is dropped.
                        ShopCarAdapter.this.map.remove(lists.size());
                        notifyDataSetChanged();
                        if (datasetChange == null) {
                            return;
                        }
                        datasetChange.change(getPriceTotal());
                        datasetChange.isCheck(isAllChecked());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * i becomes the upnum field: 0 for decrease, 1 for increase. A request that fails undoes the
     * local change to that row's count.
     */
    private void updateNum(int i, int cart_id) {
        // The i and cart_id parameters are also read by the callbacks below to find and restore
        // the row.
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(context));
        map.put("uid", TzApp.getUid());
        map.put("upnum", i + "");
        map.put("cart_id", cart_id + "");
        ApiClient.getInstance().updateNum(map, new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The undo finds the row by cart_id rather than by position and reverses the step:
                // an i of 1 subtracts one, anything else adds one back.
                for (CarGoods goods : lists) {
                    if (goods.getCart_id() == cart_id) {
                        goods.setGoods_num(goods.getGoods_num() + (i == 1 ? -1 : 1));
                    }
                }
                notifyDataSetChanged();
                Tools.showInfo(context, "网络错误");
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    JSONObject object = new JSONObject(jsonObject.toString());
                    // On success the local count is already set, so only the display, total and
                    // select-all state are refreshed. A reply with another code leaves the local
                    // change in place without a refresh.
                    if (object.getInt("code") == 1) {
                        notifyDataSetChanged();
                        if (datasetChange == null) {
                            return;
                        }
                        datasetChange.change(getPriceTotal());
                        datasetChange.isCheck(isAllChecked());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind from the layout ids when the holder is
     * created.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_all)
        CheckBox cbAll;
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
        @BindView(R.id.text_shop_jia)
        TextView textShopJia;
        @BindView(R.id.text_shop_num)
        TextView textShopNum;
        @BindView(R.id.text_shop_jian)
        TextView textShopJian;
        @BindView(R.id.main)
        RelativeLayout main;
        @BindView(R.id.delete)
        Button delete;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
