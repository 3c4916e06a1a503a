/*
 * An EditText that shows a clear button as its right compound drawable whenever it holds text. A
 * TextWatcher refreshes the icon on each change. onTouchEvent treats a finger lift over the icon
 * strip as a tap on the button: it empties the text and notifies the optional listener.
 */
package com.bradeza.yjd.tools.xx_tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除按钮，点击清空并回调 OnEditTextClearListener
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private OnEditTextClearListener onEditTextClearListener;

    public interface OnEditTextClearListener {
        void onEditTextClear(ClearEditText editText);
    }

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Placeholder art: a grey dot as the clear button.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#BBBBBB"));
        // 16 dp converted to pixels; at density 2.0 this gives 32 pixels. Bounds must be set
        // because setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the
        // drawables' bounds as they are.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        dot.setBounds(0, 0, size, size);
        clearDrawable = dot;
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] ds = getCompoundDrawables();
        boolean show = getText() != null && getText().length() > 0;
        // Keeps the left, top and bottom drawables and swaps only the right one, so icons set
        // elsewhere stay in place.
        setCompoundDrawables(ds[0], ds[1], show ? clearDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is a strip as wide as the icon that ends at the right padding edge. With
        // width 600, right padding 20 and a 32-pixel icon, touches from x 548 up count. Only
        // ACTION_UP is checked, and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // setText fires the TextWatcher, which hides the icon again.
            setText("");
            if (onEditTextClearListener != null) {
                onEditTextClearListener.onEditTextClear(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnEditTextClearListener(OnEditTextClearListener listener) {
        this.onEditTextClearListener = listener;
    }
}
