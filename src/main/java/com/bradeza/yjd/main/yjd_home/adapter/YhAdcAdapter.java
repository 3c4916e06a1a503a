/*
 * Binds each HomeBanner to one re_yh_adv_img row by loading its img into the adv_img view through
 * ImgDown.load_chang; the list given to the constructor becomes the adapter's data.
 */
package com.bradeza.yjd.main.yjd_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.bean.HomeBanner;

import java.util.List;

public class YhAdcAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public YhAdcAdapter(List<HomeBanner> data) {
        super(R.layout.re_yh_adv_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        ImgDown.load_chang(helper.getView(R.id.adv_img), item.img);
    }
}
