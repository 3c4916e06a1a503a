/*
 * Vertical text ticker built on ViewFlipper. setDatas replaces all children with one single-line
 * TextView per string. startViewAnimator1 then starts the flip loop only when there are at least
 * two lines. Call setDatas first, because the start check reads the current child count.
 */
package com.bradeza.yjd.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 文字轮播：一行一条，多于一条时每 3 秒向上滚到下一条，循环
 */
public class TextBannerView extends ViewFlipper {

    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<String> datas) {
        // Flipping stops before the children are removed, so an old cycle never runs over the new
        // list; a null list leaves the banner empty and stopped.
        stopFlipping();
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (String text : datas) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextSize(12);
            tv.setTextColor(0xFF333333);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 开始自下而上轮播，只有一条时不动
     */
    public void startViewAnimator1() {
        if (getChildCount() < 2) {
            stopFlipping();
            return;
        }
        // Each 500 ms step moves the incoming line up from one full height below while the
        // outgoing line leaves one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setFlipInterval(3000);
        startFlipping();
    }

    private Animation slide(float fromY, float toY) {
        // X never moves; Y fractions are relative to the view's own height, so 1f is one full
        // line.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
