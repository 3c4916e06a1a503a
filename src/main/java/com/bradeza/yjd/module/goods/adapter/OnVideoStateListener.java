package com.bradeza.yjd.module.goods.adapter;

import cn.jzvd.IVideoView;

/**
 * Callbacks that let the owner of a video view react when playback starts or pauses.
 */
public interface OnVideoStateListener {

    void onVideoPlaying(IVideoView view);

    void onVideoPause();
}
