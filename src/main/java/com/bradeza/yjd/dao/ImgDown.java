/*
 * Static helpers that start Glide image loads into an ImageView or a CustomTarget. Most of them
 * first check the URL: an empty one sets a fallback drawable at once and returns, so no request is
 * made; otherwise Glide shows a placeholder while loading. Requests are bound to the application
 * context from MyApp.getInstance(), so they follow the app's lifecycle rather than a screen's; the
 * Context overload of loadGlide is the exception. load(ImageView, String) routes URLs ending in
 * .gif to loadGif, and most bitmap paths turn off Glide's transition animation.
 */
package com.bradeza.yjd.dao;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.tools.DisplayUtil;

public class ImgDown {

    /**
     * gif加载
     *
     * @param imageView
     * @param url
     */
    public static void loadGif(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        // fitCenter scales the GIF to fit inside the view; DATA caches the downloaded source bytes
        // on disk rather than the decoded frames.
        RequestOptions options = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(MyApp.getInstance()).asGif().load(url).apply(options).into(imageView);
    }


    /**
     * 加载图片
     */
    public static void load(ImageView imageView, String vUrl) {
        if (TextUtils.isEmpty(vUrl)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        //判断是否为gif
        if (vUrl.toLowerCase().trim().endsWith(".gif")) {
            loadGif(imageView, vUrl);
            return;
        }
        // asBitmap decodes a still image, which is why GIFs are sent to loadGif above; the
        // placeholder shows until the bitmap arrives.
        Glide.with(MyApp.getInstance()).asBitmap().load(vUrl).placeholder(R.drawable.icon_img_default)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void load_chang(ImageView imageView, String vUrl) {
        if (TextUtils.isEmpty(vUrl)) {
            // Uses icon_ctempty both for an empty URL and as the placeholder, in place of the
            // default goods image.
            imageView.setImageResource(R.drawable.icon_ctempty);
            return;
        }
        Glide.with(MyApp.getInstance()).asBitmap().load(vUrl).placeholder(R.drawable.icon_ctempty)
                .dontAnimate()
                .into(imageView);
    }


    /**
     * 展示无圆角
     */
    public static void loadBannerNoRounded(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_default_banner_adv);
            return;
        }
        Glide.with(MyApp.getInstance()).asBitmap().load(url).placeholder(R.drawable.icon_default_banner_adv)
                .dontAnimate()
                .into(imageView);
    }


    public static void loadBanner(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        //圆角
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(MyApp.getInstance(), 15.0F)));
        Glide.with(MyApp.getInstance()).asBitmap().load(url).placeholder(R.drawable.icon_img_default)
                .dontAnimate()
                .apply(options)
                .into(imageView);
    }

    public static void load(String vUrl, CustomTarget customTarget) {
        if (TextUtils.isEmpty(vUrl)) {
            // With no URL the target gets no callback at all, so it must not rely on one to reset
            // its state.
            return;
        }
        Glide.with(MyApp.getInstance()).asBitmap().load(vUrl).dontAnimate()
                .into(customTarget);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param placeholder
     */
    public static void load(ImageView imageView, String vUrl, int placeholder, int error) {
        // An empty URL shows error; while loading, placeholder is shown, and error on failure.
        if (TextUtils.isEmpty(vUrl)) {
            imageView.setImageResource(error);
            return;
        }
        Glide.with(MyApp.getInstance()).asBitmap().load(vUrl).placeholder(placeholder).error(error)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载商品图片
     *
     * @param imageView
     * @param vUrl
     */
    public static void loadGoods(ImageView imageView, String vUrl) {
        // Passes the same drawable as placeholder and error, so loading and failure look the same.
        load(imageView, vUrl, R.drawable.icon_img_default, R.drawable.icon_img_default);
    }


    public static void loadGlide(Context context, ImageView img, String url, int placeholder, int defaultImg) {
        // No empty-URL check here: url goes straight to Glide, ALL keeps both the source and the
        // transformed result on disk, and the passed context sets the request's lifecycle.
        Glide.with(context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(defaultImg)
                .load(url)
                .into(img);
    }

    public static void loadGlide(ImageView img, String url) {
        // No placeholder, error image or empty-URL check; url goes straight to Glide.
        Glide.with(MyApp.getInstance()).asBitmap()
                .dontAnimate()
                .load(url)
                .into(img);
    }

}
