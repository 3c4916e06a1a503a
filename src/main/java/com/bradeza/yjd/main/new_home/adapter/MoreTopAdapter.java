/*
 * Binds CateBean categories to the top strip of the list screen, showing each category's icon and
 * name.
 */
package com.bradeza.yjd.main.new_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.CateBean;
import com.bradeza.yjd.dao.ImgDown;

import java.util.List;

public class MoreTopAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

    public MoreTopAdapter(List<CateBean> data) {
        super(R.layout.re_more_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        ImgDown.load(helper.getView(R.id.re_tpic), item.icon);
        helper.setText(R.id.re_tname, item.name);
    }
}
