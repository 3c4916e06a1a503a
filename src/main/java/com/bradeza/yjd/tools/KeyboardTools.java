/*
 * Null-tolerant helpers to hide or show the soft keyboard. They take the window token from an
 * activity's focused view and otherwise fall back to toggling the keyboard.
 */
package com.bradeza.yjd.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardTools {

    public static void hideSoftInput(Context ctx) {
        if (ctx == null)
            return;
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity has a current-focus view. Any other context goes straight to the toggle
        // below.
        if (ctx instanceof Activity) {
            View view = ((Activity) ctx).getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return;
            }
        }
        // Without a focused view there is no window token, so the keyboard is toggled instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * For an Activity, the keyboard is hidden only when the IME is active and a view has focus,
     * and nothing happens otherwise. For any other context the keyboard is toggled.
     */
    public static void hintKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (imm != null && imm.isActive() && act.getCurrentFocus() != null) {
                if (act.getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                else
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Does not request focus on the field first. Exceptions from the IME lookup or the call are
     * printed and not rethrown.
     */
    public static void showSoftInput(Context ctx, EditText view) {
        if (ctx == null)
            return;
        try {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
