/*
 * Rounds half up to two places, e.g. "2.345" gives "2.35"; non-numeric text throws
 * NumberFormatException.
 */
package com.example.tz.tuozhe.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    //保留两位小数，如"25.0"为"25.00"
    public static String Format2no(String money) {
        return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
