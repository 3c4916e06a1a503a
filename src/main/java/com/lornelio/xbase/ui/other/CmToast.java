/*
 * Shows a toast of long or short duration through the application context. A null context or an
 * empty message skips it.
 */
package com.lornelio.xbase.ui.other;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司；context 为空（如页面已关闭）或内容为空时不显示
 */
public class CmToast {

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used, so the toast holds no reference to an Activity passed
        // in.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
