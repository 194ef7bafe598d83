/*
 * The message text and the confirm action are set after construction; with no action set, confirm
 * only closes.
 */
package com.example.tz.tuozhe.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.tz.tuozhe.R;

/**
 * 确认对话框：取消关闭；确定先执行监听再关闭
 */
public class ToastDialog extends Dialog {
    private TextView textToast;
    private View.OnClickListener okListener;

    public ToastDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_toast);
        textToast = findViewById(R.id.text_toast);
        findViewById(R.id.text_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.text_ok).setOnClickListener(v -> {
            if (okListener != null) {
                // Runs before dismiss, so the listener still sees the dialog showing.
                okListener.onClick(v);
            }
            dismiss();
        });
    }

    /**
     * Can be called before or after show, since textToast is found in the constructor.
     */
    public void setToast(String toast) {
        textToast.setText(toast);
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }
}
