/*
 * Supplies images for Html.fromHtml text shown in one TextView. getDrawable returns an empty
 * placeholder drawable at once and starts a Glide bitmap load. When the bitmap arrives, the
 * callback scales it to the view's inner width, stores it inside the placeholder, and sets the
 * same text again so the layout picks up the new bounds.
 */
package com.bradeza.yjd.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 里的图片：先给一个空图，Glide 加载完后按 TextView 宽度缩放并重排文字
 */
public class URLImageParser implements Html.ImageGetter {
    private TextView textView;

    public URLImageParser(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(textView).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (width <= 0) {
                    width = resource.getWidth();
                }
                // Keeps the aspect ratio: a 400×300 bitmap in a 200-pixel-wide area gets height
                // 300 * 200 / 400 = 150. Math.max guards against a bitmap of zero width.
                int height = resource.getHeight() * width / Math.max(1, resource.getWidth());
                urlDrawable.drawable = new BitmapDrawable(textView.getResources(), resource);
                urlDrawable.drawable.setBounds(0, 0, width, height);
                // Both bounds are set because the outer bounds size the image span in the text
                // layout, while the inner drawable's bounds size what draw actually paints.
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again lays it out with the new image size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
