/*
 * Collects a new delivery address, validates it, and sends it through ApiClient.address. The
 * fields are recipient name, mobile number, a region taken from an AddressPickerView, and detail
 * text. Tapping the region field opens the picker instead of the keyboard. The picker writes its
 * choice back into that field and hides itself. A response with code 1 returns result 1 and
 * finishes, which AddressActivity uses to reload. Any other outcome keeps the form open, and Back
 * closes a visible picker before it leaves the screen.
 */
package com.example.tz.tuozhe.shop.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.tz.tuozhe.BaseActivity;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.SoftInputUtil;
import com.example.tz.tuozhe.Utils.Tools;
import com.example.tz.tuozhe.shop.ApiClient;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.JsonObject;
import com.ywp.addresspickerlib.AddressPickerView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class AddAddressActivity extends BaseActivity {

    TextView actTitle;
    EditText edName;
    EditText edPhone;
    TextView edAddress;
    EditText edLocation;
    CheckBox cbAll;
    TextView textAddAddress;
    AddressPickerView apvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Fields stay null until bind runs, so initView must come after it.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        actTitle.setText("添加新地址");
        // The picker's callback receives the full address and its parts. Only the full string is
        // shown, and the parts are not kept.
        apvAddress.setOnAddressPickerSure((address, province, city, area) -> {
            edAddress.setText(address);
            apvAddress.setVisibility(View.GONE);
        });

    }


    /**
     * Receives clicks from the bindings for the region field and the save button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_address:
                // The keyboard is hidden first so that it does not cover the picker shown next.
                SoftInputUtil.hideSoftInput(AddAddressActivity.this, view);
                apvAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.text_add_address:
                // The checks run in this order and only the first one that fails shows its
                // message, so an empty name is reported even when the phone is also wrong. Each
                // value is trimmed, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(edName.getText().toString().trim())){
                    Tools. showInfo(AddAddressActivity.this,"请输入收货人！");
                }else if (TextUtils.isEmpty(edPhone.getText().toString().trim())){
                    Tools. showInfo(AddAddressActivity.this,"请输入收货人手机号！");
                }else if (!Tools.isMobileNum(edPhone.getText().toString().trim())){
                    Tools. showInfo(AddAddressActivity.this,"手机号输入错误！");
                } else if (TextUtils.isEmpty(edAddress.getText().toString().trim())){
                    Tools. showInfo(AddAddressActivity.this,"请输入所在地区！");
                }else if (TextUtils.isEmpty(edLocation.getText().toString().trim())){
                    Tools. showInfo(AddAddressActivity.this,"请输入详细地址！");
                }else {
                    Map<String,String> datas=new HashMap<>();
                    // version and uid come from TzApp and are sent along with the form values.
                    datas.put("version",TzApp.getVersion());
                    datas.put("uid",TzApp.getUid());
                    datas.put("name",edName.getText().toString().trim());
                    datas.put("mobile",edPhone.getText().toString().trim());
                    // The region and the detail are joined with one space into a single value:
                    // region "A B" and detail "Room 5" become "A B Room 5".
                    datas.put("address",edAddress.getText().toString().trim()+" "+edLocation.getText().toString().trim());
                    ApiClient.getInstance().address(datas, new Observer<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The form stays open, and the user is told the address was not saved.
                            e.printStackTrace();
                            Tools.showInfo(AddAddressActivity.this,"地址保存失败");
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {

                            try {
                                JSONObject jsonObject1=new JSONObject(jsonObject.toString());
                                // Only code 1 counts as saved. Result 1 is what AddressActivity
                                // checks, together with its request code 1, before it reloads.
                                if (jsonObject1.getInt("code")==1){
                                    setResult(1);
                                    AddAddressActivity.this.finish();
                                    Tools.showInfo(AddAddressActivity.this,"地址保存成功");

                                }else {
                                    Tools.showInfo(AddAddressActivity.this,"地址保存失败");
                                }
                            } catch (JSONException e) {
                                // A body that cannot be parsed, or that has no int code, is only
                                // logged. No message is shown and the form stays open.
                                e.printStackTrace();
                            }

                        }
                    });

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the picker is open, Back closes it instead of leaving the screen.
        if (apvAddress!=null&&apvAddress.getVisibility()== View.VISIBLE){
            apvAddress.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }
}
