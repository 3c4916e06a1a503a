/*
 * Image engine for the picture selector that loads each URL into an ImageView with Glide. A single
 * instance is created lazily through createGlideEngine, and the private constructor means no other
 * instances can be made.
 */
package com.bradeza.yjd.dao;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片选择器的图片加载引擎（Glide）
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        // Created on the first call and reused on every later one.
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    private GlideEngine() {
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load is
        // cancelled when the context is destroyed.
        Glide.with(context).load(url).into(imageView);
    }
}
