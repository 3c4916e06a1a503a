/*
 * Shows one line of scrolling marquee text and hides itself when there is no text.
 */
package com.bradeza.yjd.main.yjd_home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.MarqueeTextView;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

public class YhQueeView extends BaseXViewGroup {
    private MarqueeTextView view_quee_text;

    public YhQueeView(Context context) {
        super(context);
    }

    public YhQueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YhQueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YhQueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        view_quee_text = findViewById(R.id.view_quee_text);
        // Hidden until setText receives non-empty text.
        setVisibility(GONE);
    }

    public void setText(String str){
        // Null or empty text hides the view and leaves the previous text in the marquee.
        if (TextUtils.isEmpty(str)){
            setVisibility(GONE);
            return;
        }
        view_quee_text.setText(str);
        view_quee_text.isFocused();
        setVisibility(VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_yh_quee;
    }
}
