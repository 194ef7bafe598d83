/*
 * Lists orders, each row showing its order number above a nested list of its goods drawn by
 * AAdapter. Tapping a row opens the payment-result screen for that order number. The delete icon
 * asks for confirmation in a ToastDialog, then asks the server to delete the order, and removes it
 * locally only on code 1. setData swaps in a new list, addData appends to the current one, and
 * both redraw all rows.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.ToastDialog;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.ApiClient;
import com.example.tz.tuozhe.shop.bean.Order;
import com.example.tz.tuozhe.shop.ui.PaySuccessActivity;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.VH> {
    private List<Order> lists;
    private Context context;
    private ItemListener listener;

    public OrderAdapter(Context context, List<Order> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_order, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.text_orer_id.setText("订单编号："+lists.get(position).getOrder_no());
        // Every bind gives the nested list a new LinearLayoutManager and a new AAdapter built from
        // this order's goods, status and order number, so a recycled row never shows another
        // order's goods.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.rey.setLayoutManager(manager);
        holder.rey.setNestedScrollingEnabled(false);
        holder.rey.setAdapter(new AAdapter(context, lists.get(position).getGoods_data() ,lists.get(position).getStatus() , lists.get(position).getOrder_no()));
        holder.img_order_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh confirmation dialog. delOrder runs only from its ok
                // button, with the position bound to this row.
                ToastDialog dialog = new ToastDialog(context);
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delOrder(position);
                    }
                });
                dialog.show();

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order number is read from the list at tap time, using the position bound to
                // this row.
                context.startActivity(new Intent(context, PaySuccessActivity.class).putExtra("order_no", lists.get(position).getOrder_no()));
            }
        });
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener{
        void item(String id);
    }

    /**
     * The new list becomes the live list that later addData calls append to and that getData
     * returns.
     */
    public void setData(List<Order> list) {
        this.lists = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the current list must be mutable. For example, loading a second page of
     * 10 orders after the first 10 makes getItemCount return 20.
     */
    public void addData(List<Order> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }

    public List<Order> getData() {
        return lists;
    }

    /**
     * Sends the order id under the key "id", together with the version and uid. On code 1 that
     * order leaves the list, wherever it is by then.
     */
    private void delOrder(final int position) {
        // Capturing the Order now lets the later reply remove it by equality, even if earlier
        // deletions shifted the indexes.
        final Order order = lists.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(context));
        // The server identifies the order by its order id, not by the order number shown in the
        // row.
        map.put("id", lists.get(position).getOrder_id());
        map.put("uid", TzApp.getUid());
        ApiClient.getInstance().del_order(map, new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            // A failed request leaves the list unchanged and tells the user.
            @Override
            public void onError(Throwable e) {
                Tools.showInfo(context,"网络错误");
            }

            @Override
            public void onNext(JsonObject s) {
                try {
                    JSONObject result = new JSONObject(s.toString());
                    if (result.getInt("code") == 1) {
                        lists.remove(order);
                        notifyDataSetChanged();
                    }
                    // The server's message is shown for any parsed reply, whether or not code was
                    // 1. A missing code or message throws JSONException, which is only printed,
                    // after any removal already done.
                    Tools.showInfo(context,result.getString("message"));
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

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.text_orer_id)
        TextView text_orer_id;
        @BindView(R.id.img_order_del)
        ImageView img_order_del;
        @BindView(R.id.rey)
        RecyclerView rey;
        @BindView(R.id.main)
        RelativeLayout main;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
