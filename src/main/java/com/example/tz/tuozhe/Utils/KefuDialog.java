/*
 * Builds the support-contact dialog from dialog_kefu, showing PHONE and wiring its two buttons.
 */
package com.example.tz.tuozhe.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.TextView;

import com.example.tz.tuozhe.R;

/**
 * 联系客服：显示客服电话，拨打打开拨号界面
 */
public class KefuDialog extends Dialog {
    public static final String PHONE = "400-800-1234";

    public KefuDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_kefu);
        ((TextView) findViewById(R.id.text_kefu_phone)).setText(PHONE);
        findViewById(R.id.text_call).setOnClickListener(v -> {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed; the dialog
            // closes after handing over.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PHONE)));
            dismiss();
        });
        findViewById(R.id.text_close).setOnClickListener(v -> dismiss());
    }
}
