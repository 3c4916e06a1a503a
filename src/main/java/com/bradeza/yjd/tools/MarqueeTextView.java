/*
 * Single-line text view that scrolls its text as a marquee. The repeat limit starts at -1, which
 * the platform treats as repeating without end. The view reports itself as focused so the marquee
 * runs without real focus.
 */
package com.bradeza.yjd.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    private int marqueeNum=-1;// -1表示流动次数一直增长
    public MarqueeTextView(Context context) {
        super(context);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttr();
    }

    /**
     * 设置跑马灯次数
     * @param num
     */
    public void setMarqueeNum(int num){
        // Stored and applied at once, so it overrides the default of -1 that was set during
        // construction.
        this.marqueeNum =num;
        setMarqueeRepeatLimit(marqueeNum);
    }
    private void setAttr() {
        // The marquee ellipsize only scrolls on a single line, so setSingleLine is part of this
        // setup.
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(marqueeNum);
        setSingleLine(true);
    }


    // 以下获取焦点的方法可以让跑马灯的连续滚动更加流畅,保证一直滚动应该加这个，如果只是不获取焦点，只滚动一次应该加isFocused
    @Override
    public boolean isFocused() {
        // Every caller that asks whether this view has focus, not only the marquee logic, receives
        // true.
        return true;
    }
}
