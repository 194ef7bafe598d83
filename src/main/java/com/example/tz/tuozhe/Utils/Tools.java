/*
 * Toast and phone-number helpers.
 */
package com.example.tz.tuozhe.Utils;

import android.content.Context;
import android.widget.Toast;

public class Tools {

    //提示信息
    public static void showInfo(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    //大陆手机号：1开头，第二位3-9，共11位
    public static boolean isMobileNum(String mobile) {
        // For example 13812345678 matches, while 12812345678 and a 10-digit number do not; null
        // returns false.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
