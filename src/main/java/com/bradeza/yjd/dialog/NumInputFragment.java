/*
 * Dialog fragment that lets the user type or step a whole-number quantity and hands it back
 * through OnNumCallback. newInstance stores the starting number and the callback as plain fields.
 * onCreateView inflates the layout, and initView fills it and wires its buttons. onClick handles
 * cancel, confirm and the plus and minus steppers. A valid integer on confirm goes to the callback
 * and the dialog is dismissed, and dismissal also hides the keyboard.
 */
package com.bradeza.yjd.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.KeyBoardUtils;

public class NumInputFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Kept across onCreateView calls, so the layout is inflated only once per instance.
     */
    private View view;

    private OnNumCallback callback;

    private EditText inNum;
    private int num;

    public static NumInputFragment newInstance(int num, OnNumCallback callback){
        NumInputFragment numInputFragment = new NumInputFragment();
        numInputFragment.callback = callback;
        numInputFragment.num = num;
        return numInputFragment;
    }

    public interface OnNumCallback {
        void onBack(int num);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (rotation, a recreated activity), it has neither callback nor num,
        // so it closes rather than take a quantity that would go nowhere.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_num_input, container, false);
        }
        initView();
        return view;
    }

    private void initView() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        inNum = view.findViewById(R.id.in_num);
        inNum.setText(num + "");
        // The whole starting number is selected, so the first keystroke replaces it.
        inNum.setSelection(0, inNum.getText().toString().length());

        view.findViewById(R.id.c_negativeButton).setOnClickListener(this);
        view.findViewById(R.id.c_positiveButton).setOnClickListener(this);
        view.findViewById(R.id.iv_btn_add).setOnClickListener(this);
        view.findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_negativeButton:
                dismiss();
                break;
            case R.id.c_positiveButton:
                String inStr = inNum.getText().toString();
                // Empty or non-integer text keeps the dialog open with a prompt; any integer,
                // including 0 or a negative one, goes to the callback unchanged.
                if (TextUtils.isEmpty(inStr)) {
                    CmToast.showShort(getContext(), "请输入购买数量");
                    return;
                }

                int n;
                try {
                    n = Integer.parseInt(inStr);
                } catch (Exception e) {
                    CmToast.showShort(getContext(), "请输入购买数量");
                    return;
                }

                if (callback != null) callback.onBack(n);
                dismiss();
                break;
            case R.id.iv_btn_add:
                // Empty text becomes 1, and so does unparseable text, since it counts as 0 plus
                // one; otherwise the value rises by one, e.g. 5 becomes 6.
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
                // The cursor moves to the end after each step, so further typing appends.
                inNum.setSelection(inNum.getText().toString().length());
                break;
            case R.id.iv_btn_mius:
                String mius = inNum.getText().toString();
                if (TextUtils.isEmpty(mius)) {
                    inNum.setText("1");
                } else {
                    // Floors at 1: 5 becomes 4, while 1, 0, a negative value or unparseable text
                    // (default 1) all become 1.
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyBoardUtils.hideInput(getActivity());
        // Not once the activity's state is saved (it is being recreated): that would throw.
        if (!isStateSaved()) super.dismiss();
    }

    public void show(FragmentManager fm) {
        super.show(fm, "num");
    }
}
