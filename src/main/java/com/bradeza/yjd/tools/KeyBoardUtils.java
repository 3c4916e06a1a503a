/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, using a given
 * field or the activity's decor view as the target.
 */
package com.bradeza.yjd.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * 打开软键盘
     *
     * @param mEditText  输入框
     */
    public static void showInput(Activity acitivity, EditText mEditText) {
        // Focus comes first because the IME shows input for the view that will receive it.
        // SHOW_IMPLICIT is a request that the system may decline.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) acitivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭软键盘
     */
    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView does not create the decor. If the window has none yet, nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }
    /**
     * 关闭软键盘
     *
     */
    public static void hideSoftKeyboard(Context context,View editText){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no view argument is true when any view is active in the IME. Otherwise
        // the hide call is skipped.
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(editText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
