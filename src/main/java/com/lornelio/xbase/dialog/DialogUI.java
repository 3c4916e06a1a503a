/*
 * Builds and immediately shows an AlertDialog whose buttons call one OnClickBack: the negative
 * button calls onLeft and the positive button, added in the shared show helper, calls onRight. The
 * short two-button form fills in a default title and cancel label.
 */
package com.lornelio.xbase.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框：左右两个按钮（createHint）或一个按钮（createHintOne，点击回调 onRight）。
 * 不能用返回键或点外部取消，只能点按钮。
 */
public class DialogUI {

    public interface OnClickBack {
        void onLeft(DialogInterface dialog);

        void onRight(DialogInterface dialog);
    }

    public static AlertDialog createHint(Context context, String title, String msg, String left, String right, final OnClickBack back) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        back.onLeft(dialog);
                    }
                });
        return show(builder, right, back);
    }

    public static AlertDialog createHint(Context context, String msg, String right, OnClickBack back) {
        return createHint(context, "温馨提示", msg, "取消", right, back);
    }

    public static AlertDialog createHintOne(Context context, String msg, String button, OnClickBack back) {
        // This dialog has no negative button, so onLeft is never called from it, yet the listener
        // must still implement it.
        return show(new AlertDialog.Builder(context).setMessage(msg).setCancelable(false), button, back);
    }

    private static AlertDialog show(AlertDialog.Builder builder, String right, final OnClickBack back) {
        // back is not null-checked, so a null listener fails only when a button is tapped.
        builder.setPositiveButton(right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                back.onRight(dialog);
            }
        });
        return builder.show();
    }
}
