/*
 * Lazily created holder whose getProxyUrl returns the given URL unchanged; init never uses its
 * context, so getInstance can safely create the instance itself by passing null.
 */
package com.bradeza.yjd.manage;

import android.content.Context;

/**
 * 视频缓存：没有本地代理，播放地址原样返回（边下边播交给播放器自己）
 */
public class VideoCache {
    private static VideoCache instance;

    public static void init(Context context) {
        if (instance == null) {
            instance = new VideoCache();
        }
    }

    public static VideoCache getInstance() {
        init(null);
        return instance;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
