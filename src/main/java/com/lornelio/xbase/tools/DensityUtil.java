/*
 * Converts dp to whole pixels using the screen density.
 */
package com.lornelio.xbase.tools;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding ±0.5 before truncation rounds half away from zero: 1.25dp at density 2 gives
        // 2.5+0.5 = 3, and -1.25dp gives -2.5-0.5 = -3.
        return (int) (dp * scale + (dp < 0 ? -0.5f : 0.5f));
    }
}
