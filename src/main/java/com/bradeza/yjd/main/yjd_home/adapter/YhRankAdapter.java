/*
 * Renders a ranked list of HomeItem rows, each with a rank number, image, name and specification.
 */
package com.bradeza.yjd.main.yjd_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.dao.ImgDown;

import java.util.List;

public class YhRankAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public YhRankAdapter(List<HomeItem> data) {
        super(R.layout.re_rank_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // setGone shows the view when its flag is true, so re_rank_top is hidden on the first row
        // and shown on every other row.
        helper.setGone(R.id.re_rank_top, helper.getAdapterPosition() == 0 ? false : true);
        // Rank numbers start at one: adapter position 0 shows "1" and position 4 shows "5".
        helper.setText(R.id.re_rank_num, helper.getAdapterPosition() + 1 + "");
        ImgDown.load(helper.getView(R.id.re_rank_img), item.img);
        helper.setText(R.id.re_rank_name, item.name);
        helper.setText(R.id.re_rank_gg, item.specification);
    }
}
