/*
 * Wraps the text view of a tab's custom view so callers can change its text, its size in sp, its
 * selected state and its typeface without searching the view tree each time.
 */
package com.bradeza.yjd.tools.xx_tool;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * TabLayout 自定义标签（tab_item_text）的文字控制：文字、字号、选中与加粗
 */
public class TabView {
    private TextView textView;

    public TabView(View customView) {
        textView = findText(customView);
    }

    /**
     * The custom view itself or its first TextView.
     */
    private static TextView findText(View view) {
        // Searches depth-first through children in index order and returns null when the tree
        // holds no TextView; every setter below needs one to have been found.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findText(group.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * @param size 字号 sp
     */
    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSelectedOrBold(boolean selected, boolean bold) {
        textView.setSelected(selected);
        // Chooses the bold or normal default typeface, replacing any typeface set earlier.
        textView.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
    }
}
