/*
 * Links a text field to a clear button through one listener object that handles text changes,
 * focus changes and the button's clicks. The button is shown or hidden from the field's contents,
 * and a click empties the field.
 */
package com.bradeza.yjd.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditClearUtil {

    /**
     * The same SuperListener is installed in three roles. setOnFocusChangeListener and
     * setOnClickListener replace any listener already set on these views.
     */
    public static void init(EditText et_input,View btn_clear){
        SuperListener superListener = new SuperListener(et_input,btn_clear);
        et_input.addTextChangedListener(superListener);
        et_input.setOnFocusChangeListener(superListener);
        btn_clear.setOnClickListener(superListener);
    }

    static class SuperListener implements TextWatcher,View.OnFocusChangeListener,View.OnClickListener{

        private EditText input;
        private View btn_clear;
        public SuperListener(EditText input,View btn_clear) {
            this.input = input;
            this.btn_clear = btn_clear;
        }
        @Override
        public void onClick(View v) {
            // Setting empty text fires afterTextChanged, which then hides the button.
            input.setText("");
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Whether focus is gained or lost, the button ends up visible exactly when the field
            // holds text.
            if(TextUtils.isEmpty(input.getText().toString())){
                btn_clear.setVisibility(View.INVISIBLE);
            }else{
                btn_clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // While typing, the button shows only for non-empty text in a focused field. Text set
            // while the field is unfocused hides it.
            if(!TextUtils.isEmpty(s.toString()) && input.isFocused()){
                btn_clear.setVisibility(View.VISIBLE);
            }else{
                btn_clear.setVisibility(View.INVISIBLE);
            }
        }
    }
}
