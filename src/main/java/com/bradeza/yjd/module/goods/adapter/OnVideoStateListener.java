/*
 * Callbacks a video player uses to report playback starting and pausing.
 */
package com.bradeza.yjd.module.goods.adapter;

import cn.jzvd.Jzvd;

public interface OnVideoStateListener {

    void onVideoPlaying(Jzvd view);

    void onVideoPause();
}
