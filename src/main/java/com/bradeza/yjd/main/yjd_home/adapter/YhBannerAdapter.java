/*
 * Supplies the pages of a youth banner carousel from a list of image address strings. Each page
 * inflates item_yh_banner_img, and its string is loaded into the holder's image view with
 * ImgDown.loadBannerNoRounded.
 */
package com.bradeza.yjd.main.yjd_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class YhBannerAdapter extends BannerAdapter<String, YhBannerAdapter.BannerViewHolder> {
    public YhBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the carousel's RecyclerView adds the view itself.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yh_banner_img, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.loadBannerNoRounded(holder.imageView, data);
    }

    /**
     * Looks up iv_img once when the holder is created, so rebinding a recycled page skips the
     * findViewById call.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
