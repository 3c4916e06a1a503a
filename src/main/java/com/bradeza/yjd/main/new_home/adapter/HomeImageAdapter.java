/*
 * Feeds a youth Banner with image addresses: onCreateHolder inflates view_home_banner_img for a
 * page, and onBindView loads that page's string into the holder's iv_img through
 * ImgDown.loadBanner. HomeRecoAdapter builds a new one on each bind from its banner list.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeImageAdapter extends BannerAdapter<String, HomeImageAdapter.BannerViewHolder> {

   public HomeImageAdapter(List<String> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_img, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImgDown.loadBanner(holder.imageView, data);
    }

    /**
     * Looks up iv_img once at creation so binds reuse the reference instead of searching the view.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
