// Stand-in for LogUtils (com.apkfuns.logutils), written for this project: only the members the app calls.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    public static void e(Object msg) {
        Log.e("LogUtils", String.valueOf(msg));
    }
}
