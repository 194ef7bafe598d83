/*
 * Checks the entered number with Tools.isMobileNum, then posts mobile and version to the login
 * endpoint on an io thread and handles the reply on the main thread. A code of 1 stores data.uid,
 * after which TzApp.isLogin returns false. Any other code shows the server's message, and a
 * network error shows a fixed text.
 */
package com.example.tz.tuozhe.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录：输入手机号，登录成功后把uid存到TzApp读取的"DATA"里并关闭。
 */
public class LoginDialog extends Dialog {

    public LoginDialog(final Context context) {
        super(context);
        setTitle("登录");
        setContentView(R.layout.dialog_login);
        final EditText mobile = findViewById(R.id.login_mobile);
        findViewById(R.id.login_commit).setOnClickListener(v -> {
            String num = mobile.getText().toString().trim();
            // An invalid number stops here with a hint and sends no request.
            if (!Tools.isMobileNum(num)) {
                Tools.showInfo(context, "请输入正确的手机号！");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("mobile", num);
            map.put("version", TzApp.getVersion());
            RetrofitUtils.getInstance().getAppService().login(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                        if (json.get("code").getAsInt() == 1) {
                            // commit writes before returning, so the uid is already stored when
                            // the dialog closes.
                            TzApp.getData().edit().putString("uid", json.getAsJsonObject("data").get("uid").getAsString()).commit();
                            Tools.showInfo(context, "登录成功");
                            dismiss();
                        } else {
                            Tools.showInfo(context, json.get("message").getAsString());
                        }
                    }, e -> Tools.showInfo(context, "登录失败，请检查网络"));
        });
    }
}
