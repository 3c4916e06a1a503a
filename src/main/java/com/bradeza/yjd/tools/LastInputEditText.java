/*
 * EditText that keeps the caret in one place. After construction and after every setText the caret
 * sits at the end of the text. While the field is enabled and focused, any selection collapses to
 * its end point. Otherwise the caret is forced to the end.
 */
package com.bradeza.yjd.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.bradeza.yjd.R;

public class LastInputEditText extends AppCompatEditText {
    public LastInputEditText(Context context) {
        this(context, null);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        // Passing R.attr.editTextStyle keeps the theme's edit-text style when the view is inflated
        // from XML.
        this(context, attrs, R.attr.editTextStyle);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Puts the caret at the end of any text that was set during inflation.
        setSelection(getText().length());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A dragged range such as 2–7 collapses to a caret at 7, so range selections are not kept
        // while focused.
        if (isEnabled() && hasFocus() && hasFocusable()) {
            setSelection(selEnd);
        } else {
            setSelection(getText().length());
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Runs after every text replacement, so a programmatic set leaves the caret after the last
        // character.
        setSelection(getText().length());
    }
}
