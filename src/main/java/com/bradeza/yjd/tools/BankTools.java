/*
 * Formats money amounts as text with exactly two decimals, optionally behind the half-width yen
 * sign. String inputs may start with a half-width or full-width yen sign, which is stripped before
 * parsing, and text that does not parse as a number is returned instead of a formatted value.
 */
package com.bradeza.yjd.tools;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class BankTools {

    public static String showRmbMoney(double money){
        return "¥" + showMoney(money);
    }

    public static String showRmbMoney(String money){

        if (TextUtils.isEmpty(money)) {
            return "";
        }

        money = money.trim();
        String number = money;

        // Both sign forms are accepted, and the output always uses the half-width sign: "￥ 12.5"
        // is trimmed to "12.5" and returned as "¥12.50".
        if (number.startsWith("￥") || number.startsWith("¥")) {

            number = number.substring(1);
            number = number.trim();
        }

        try {

            money = "¥"+showNum(Double.parseDouble(number));
            return money;

        } catch (Exception e) {
            // 不是数字时返回去掉首尾空格的原文
        }

        return money;
    }

    public static String showMoney(double money){

        return showNum(money);
    }

    public static String showMoney(String money) {

        if (TextUtils.isEmpty(money)) {
            return "";
        }

        String number = money;

        if (number.startsWith("￥") || number.startsWith("¥")) {

            number = number.substring(1);
        }

        try {

            money = showNum(Double.parseDouble(number));
            return money;

        } catch (Exception e) {
            // 不是数字时返回原文
        }

        return money;
    }


    private static String showNum(double money){

        DecimalFormat df;

        // The pattern prints exactly two decimals with at least one integer digit, so 3 gives
        // "3.00" and 0.5 gives "0.50". DecimalFormat rounds half-even by default, so 0.125 gives
        // "0.12".
        df=new DecimalFormat("######0.00");

        return df.format(money);
    }

    public static String showNum1(double money){
        DecimalFormat df;

        // Decimals are optional here, so trailing zeros are dropped: 3.0 gives "3" and 3.10 gives
        // "3.1".
        df=new DecimalFormat("######0.##");

        return df.format(money);
    }

}
