/*
 * Shows a short toast without needing a Context from the caller. The application is fetched by
 * reflection on each call. When that lookup fails or the message is null or empty, show does
 * nothing.
 */
package com.lornelio.xbase.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 不需要 context 的吐司，用当前进程的 Application
 */
public class ToastUtils {

    public static void show(String msg) {
        Context context = application();
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls the static ActivityThread.currentApplication through reflection; any exception during
     * the lookup or the call yields null.
     */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
