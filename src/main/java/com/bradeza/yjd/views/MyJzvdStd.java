/*
 * Video player subclass that reports play and pause state changes to one optional listener. On
 * play it passes itself, so the listener can tell which player started. It also exposes the
 * parent's poster image under a second public field.
 */
package com.bradeza.yjd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bradeza.yjd.module.goods.adapter.OnVideoStateListener;

import cn.jzvd.JzvdStd;

/**
 * 商品详情轮播里的视频播放器：开始播放、暂停时通知 OnVideoStateListener（轮播据此停止/恢复滚动）。
 * thumbImageView 是封面图（即播放器的 posterImageView）
 */
public class MyJzvdStd extends JzvdStd {
    public ImageView thumbImageView;
    private OnVideoStateListener onVideoStateListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Copied after super.init, so the field points at the same image view the parent sets up
        // as its poster.
        thumbImageView = posterImageView;
    }

    public void setOnVideoStateListener(OnVideoStateListener onVideoStateListener) {
        this.onVideoStateListener = onVideoStateListener;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (onVideoStateListener != null) {
            onVideoStateListener.onVideoPlaying(this);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (onVideoStateListener != null) {
            onVideoStateListener.onVideoPause();
        }
    }
}
