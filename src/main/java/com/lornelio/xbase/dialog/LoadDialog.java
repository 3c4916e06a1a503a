/*
 * Loading spinner dialog with a fixed style and layout; outside taps leave it showing, and
 * back-key cancel keeps the Dialog default.
 */
package com.lornelio.xbase.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lornelio.xbase.R;

/**
 * 提交/加载时的小转圈对话框，点外部不消失
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context, R.style.xbase_load_dialog);
        setContentView(R.layout.xbase_dialog_load);
        setCanceledOnTouchOutside(false);
    }
}
