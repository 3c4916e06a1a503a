/*
 * Popup form of the same quantity input, built on BaseXPopup rather than a fragment. newInstance
 * sets the starting number and the callback after construction and writes the number into the
 * field itself. Confirm, cancel and the steppers work as in onClick and close with hide, and
 * dismiss also hides the keyboard.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.KeyBoardUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXPopup;

public class NumInputPop extends BaseXPopup implements View.OnClickListener {
    private EditText inNum;
    private OnNumCallback callback;
    private int num;

    public NumInputPop(Activity activity) {
        super(activity,2);
    }

    public static NumInputPop newInstance(Activity activity,int num, OnNumCallback callback){
        NumInputPop numInputPop = new NumInputPop(activity);
        numInputPop.callback = callback;
        numInputPop.num = num;
        // inNum is already bound here, so construction must have run initView; the text is written
        // again because initView ran before num was assigned and showed 0.
        numInputPop.inNum.setText(num + "");
        return numInputPop;
    }

    public interface OnNumCallback {
        void onBack(int num);
    }

    @Override
    protected void initView() {
        inNum = findViewById(R.id.in_num);
        inNum.setText(num + "");
        // Selecting everything means typing replaces the number shown.
        inNum.setSelection(0, inNum.getText().toString().length());

        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);
        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_negativeButton:
                hide();
                break;
            case R.id.c_positiveButton:
                String inStr = inNum.getText().toString();
                // Empty or non-integer input shows a prompt and keeps the popup open; any parsed
                // integer, even 0 or a negative one, is passed on.
                if (TextUtils.isEmpty(inStr)) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }

                int n;
                try {
                    n = Integer.parseInt(inStr);
                } catch (Exception e) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }

                if (callback != null) callback.onBack(n);
                hide();
                break;
            case R.id.iv_btn_add:
                // Stepping up: empty or unparseable text gives 1, otherwise one more, e.g. 9
                // becomes 10.
                String add = inNum.getText().toString();
                if (TextUtils.isEmpty(add)) {
                    inNum.setText("1");
                } else {
                    int m = 0;
                    try {
                        m = Integer.parseInt(add);
                    } catch (Exception e) {
                    }
                    inNum.setText((m + 1) + "");
                }
                inNum.setSelection(inNum.getText().toString().length());
                break;
            case R.id.iv_btn_mius:
                String mius = inNum.getText().toString();
                if (TextUtils.isEmpty(mius)) {
                    inNum.setText("1");
                } else {
                    // Stepping down never goes below 1: 3 becomes 2, and 1, 0, negatives or
                    // unparseable text become 1.
                    int n3 = 1;
                    try {
                        n3 = Integer.parseInt(mius);
                    } catch (Exception e) {
                    }
                    if (n3 < 2) {
                        inNum.setText("1");
                    } else {
                        inNum.setText((n3 - 1) + "");
                    }
                }
                inNum.setSelection(inNum.getText().toString().length());
                break;
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context,inNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_input;
    }
}
