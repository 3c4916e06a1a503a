/*
 * Draws a row of rounded bars, sized in dp and centred both ways in the view. One bar at index
 * offset is wider and opaque, and the rest are half-transparent white. The two setters store a
 * value and invalidate, so the next onDraw repaints.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的指示条：icount 个短条居中排开，第 offset 个加长并高亮；不到 2 个时不画
 */
public class StripSlide extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int icount;
    private int offset;

    public StripSlide(Context context) {
        super(context);
    }

    public StripSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcount(int icount) {
        this.icount = icount;
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (icount < 2) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        // Bar height 3dp, normal width 8dp, selected width 16dp, gap 4dp, all scaled by density.
        float h = 3 * d, w = 8 * d, sel = 16 * d, gap = 4 * d;
        // Centres the total width (w+gap)*(icount-1)+sel: with icount 3 at density 2 that is
        // 24*2+32 = 80px, so a 200px-wide view starts at x = 60.
        float x = (getWidth() - (w + gap) * (icount - 1) - sel) / 2;
        float y = (getHeight() - h) / 2;
        for (int i = 0; i < icount; i++) {
            float width = i == offset ? sel : w;
            paint.setColor(i == offset ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            rect.set(x, y, x + width, y + h);
            // A corner radius of half the height gives fully rounded ends.
            canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            x += width + gap;
        }
    }
}
