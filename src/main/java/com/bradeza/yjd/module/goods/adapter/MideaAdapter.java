/*
 * Feeds a banner carousel with goods media, picking a video or an image holder for each item from
 * its type. getItemViewType maps the banner position back to a data index and returns that item's
 * type: type 1 gets a video player layout and every other type gets an image layout. Video holders
 * play through a VideoCache proxy URL and register themselves as player listeners. Those listeners
 * stop the shared banner while a video plays and restart it on pause when the player is off its
 * normal screen.
 */
package com.bradeza.yjd.module.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.GoodsMedia;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.manage.VideoCache;
import com.bradeza.yjd.views.MyJzvdStd;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MideaAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {
    private Context context;
    private Banner banner;

    public MideaAdapter(Context context, Banner bannerView, List<GoodsMedia> datas) {
        super(datas);
        this.banner = bannerView;
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // getRealPosition turns the banner's adapter position into an index into the data list, so
        // the view type follows the media item actually shown.
        return getData(getRealPosition(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Only type 1 selects the video layout; any other value, including an unexpected one,
        // falls back to the image holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_video, parent, false);
            return new VideoHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, parent, false);
            return new ImgViewHolder(view);
        }

    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        // Dispatch goes by the holder's class, which onCreateHolder already chose from the view
        // type, so data and layout stay matched.
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
            imgViewHolder.bindData(data);
        } else if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.bindData(data);
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder implements OnVideoStateListener {
        MyJzvdStd jzVideo;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            jzVideo = itemView.findViewById(R.id.video);
            // This runs each time a video holder is created, so VideoCache is initialised before
            // bindData calls getInstance.
            VideoCache.init(context);
        }

        public void bindData(GoodsMedia data) {
            // A null or empty URL skips all player setup, leaving the player as it was.
            if (!TextUtils.isEmpty(data.getUrl())) {

                // 原视频播放url
                String videoUrl = data.getUrl();
                // 转化后的播放url
                String proxyUrl = VideoCache.getInstance().getProxyUrl(videoUrl);
                // The player gets the proxy URL rather than the original one, with an empty title.
                jzVideo.setUp(proxyUrl, "");
                jzVideo.setKeepScreenOn(true);
                if (!TextUtils.isEmpty(data.getSpan())) {
                    // The getSpan value is loaded as an image into the player's thumbnail view,
                    // and only when it is non-empty.
                    Picasso.get().load(data.getSpan()).into(jzVideo.thumbImageView);
                }
                // The holder registers itself, so playback events on this player reach the banner
                // through onVideoPlaying and onVideoPause.
                jzVideo.setOnVideoStateListener(this);
            }
        }

        @Override
        public void onVideoPlaying(Jzvd view) {
            // 视频播放时停止轮播
            banner.stop();
        }

        @Override
        public void onVideoPause() {
            // Auto-scroll resumes on pause only when the current player is not on its normal
            // (in-banner) screen; otherwise the banner stays stopped.
            if (MyJzvdStd.CURRENT_JZVD.screen != MyJzvdStd.SCREEN_NORMAL) {
                banner.start();
            }
        }
    }


    class ImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.image);
        }

        public void bindData(GoodsMedia data) {
            ImgDown.loadGoods(ivImage, data.getUrl());
        }
    }


}
