/*
 * Parses and formats dates for the expiry display. isGoodsSoon and getDateTimeFormat both go
 * through parseDay, which strictly reads only the first ten characters as yyyy-MM-dd.
 */
package com.bradeza.yjd.tools;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeTools {
    /**
     * 近效期：有效期不足 6 个月
     */
    public static final int SOON_MONTHS = 6;

    /**
     * 按格式把时间字符串转成毫秒，解析失败返回 0
     */
    public static long getStringToLong(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 是否近效期商品：有效期（yyyy-MM-dd 开头）在 6 个月以内，包括已过期。空或无法解析为否
     */
    public static boolean isGoodsSoon(String expirationDate) {
        Date date = parseDay(expirationDate);
        if (date == null) {
            return false;
        }
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MONTH, SOON_MONTHS);
        // The cutoff is the current time plus SOON_MONTHS: an expiry five months ahead is before
        // it and gives true, while seven months ahead gives false.
        return date.before(soon.getTime());
    }

    /**
     * 效期显示为 yyyy-MM-dd；可以是毫秒数或以日期开头的时间字符串，无法解析时原样返回
     */
    public static String getDateTimeFormat(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Nine or more digits are taken as epoch milliseconds; a shorter all-digit string falls
        // through to parseDay.
        if (time != null && time.matches("\\d{9,}")) {
            return format.format(new Date(Long.parseLong(time)));
        }
        Date date = parseDay(time);
        return date == null ? time : format.format(date);
    }

    private static Date parseDay(String time) {
        // Anything shorter than ten characters cannot hold a full yyyy-MM-dd date.
        if (TextUtils.isEmpty(time) || time.length() < 10) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Non-lenient parsing rejects values such as month 13 instead of rolling them into the
            // next year.
            format.setLenient(false);
            return format.parse(time.substring(0, 10));
        } catch (Exception e) {
            return null;
        }
    }
}
