/*
 * Draws a pill-shaped number badge at the top right of a target view. bindTarget stores the target
 * and adds a Drawable to its overlay whose draw calls drawBadge. Every setter stores its value and
 * invalidates the target so the overlay redraws. The view itself draws nothing; it holds the
 * paints, sizes and number, and supplies the display density for dp conversion.
 */
package com.lornelio.xbase.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 角标：画在目标 view 的 overlay 上（不改动目标的布局），红底白字，超过 99 显示 99+
 */
public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float padding;
    private float offsetX;
    private float offsetY;
    private int number;
    private View target;

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(Color.parseColor("#E53935"));
        textPaint.setColor(Color.WHITE);
        // Defaults of 10 dp text and 2 dp padding; the setters replace them.
        textPaint.setTextSize(dp(10));
        padding = dp(2);
    }

    @Override
    public Badge bindTarget(View target) {
        this.target = target;
        target.setWillNotDraw(false); // 没有背景的布局会跳过 draw()，overlay 也就不画了
        // No bounds are set on this drawable; drawBadge works out its own rectangle from the
        // target's width.
        target.getOverlay().add(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                drawBadge(canvas);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        textPaint.setTextSize(isDpValue ? dp(size) : size);
        return update();
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        return update();
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        return update();
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        return update();
    }

    @Override
    public void hide(boolean animate) {
        // animate is ignored; hiding just sets the number to 0, which drawBadge skips.
        setBadgeNumber(0);
    }

    private void drawBadge(Canvas canvas) {
        if (number <= 0 || target == null) {
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        float textWidth = textPaint.measureText(text);
        // Example at density 1 with 10 dp text and 2 dp padding: height is 14, and "5" is far
        // narrower than 10, so width stays 14 and the badge is a circle. "99+" gives a wider pill.
        float height = textPaint.getTextSize() + padding * 2;
        float width = Math.max(height, textWidth + padding * 2);
        // offsetX moves the badge left from the target's right edge; offsetY moves it down from
        // the top.
        float right = target.getWidth() - offsetX;
        rect.set(right - width, offsetY, right, offsetY + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
        // Shifting the baseline by half of descent plus ascent centres the glyphs vertically in
        // the rect.
        canvas.drawText(text, rect.centerX() - textWidth / 2,
                rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    private Badge update() {
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
