/*
 * Lists saved delivery addresses with name, phone, address text and a marker on the default one,
 * and lets the user pick or delete a row. Picking passes the row's Address to an optional
 * ItemListener. Deleting asks the server first and removes the row from the list only after the
 * server answers with code 1. The list is held by reference, and getData returns that same list.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.Version;
import com.example.tz.tuozhe.shop.ApiClient;
import com.example.tz.tuozhe.shop.bean.Address;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.VH> {
    private List<Address> lists;
    private Context context;
    private ItemListener listener;
    public AddressListAdapter(Context context, List<Address> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_address_item, null);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.textName.setText(lists.get(position).getName());
        holder.textPhone.setText(lists.get(position).getMobile());
        holder.textAddAddress.setText(lists.get(position).getAddress());
        // is_default is compared as the string "1". Both branches set the visibility so that a
        // recycled row does not keep the marker of an earlier address.
        if(lists.get(position).getIs_default().equals("1")){
            holder.img_default.setVisibility(View.VISIBLE);
        } else {
            holder.img_default.setVisibility(View.GONE);
        }
        // The position is captured when the row is bound and is handed to delAddress on tap.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delAddress(position);
            }
        });
        // If no listener was set through setListener, a tap on the row body does nothing.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.item(lists.get(position));
                }
            }
        });
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the Address of the tapped row.
     */
    public interface ItemListener{
        void item(Address address);
    }

    public List<Address> getData() {
        return lists;
    }

    /**
     * Sends the version, address id and uid to the delete endpoint. The local list changes only
     * after the server replies with code 1, and then drops that address wherever it is by then.
     */
    private void delAddress(final int position) {
        // The Address object is captured now because the reply arrives later. remove(address) then
        // drops it by equality, so an index shifted by other removals cannot make it remove the
        // wrong row.
        final Address address = lists.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("version", Version.getName(context));
        map.put("id", lists.get(position).getId());
        map.put("uid", TzApp.getUid());
        ApiClient.getInstance().delAddress(map, new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            // A failed request is ignored: the list and the screen stay as they were, and the user
            // is not told.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JsonObject jsonObject) {
                try {
                    // The Gson JsonObject is parsed again from its string form so that org.json's
                    // getInt can read code. A missing or non-integer code throws JSONException,
                    // which is only printed.
                    JSONObject result = new JSONObject(jsonObject.toString());
                    if (result.getInt("code") == 1) {
                        lists.remove(address);
                        // notifyDataSetChanged rebinds every row, which also refreshes the
                        // position captured by each click listener.
                        notifyDataSetChanged();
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

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_phone)
        TextView textPhone;
        @BindView(R.id.text_add_address)
        TextView textAddAddress;
        @BindView(R.id.main)
        RelativeLayout main;
        @BindView(R.id.img_default)
        ImageView img_default;
        @BindView(R.id.delete)
        Button delete;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
