/*
 * Binds each HomeBanner to a re_adv_img row by loading its img address into adv_img through
 * ImgDown.load_chang; the row has no text and no click handling of its own.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.bean.HomeBanner;

import java.util.List;

public class HomeAdcAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {


    public HomeAdcAdapter(List<HomeBanner> data) {
        super(R.layout.re_adv_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {

        ImageView view = helper.getView(R.id.adv_img);
        ImgDown.load_chang(view, item.img);

    }
}
