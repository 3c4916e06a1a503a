/*
 * Binds one left-column category row: it shows the name and colours the row by the item's isCheck
 * flag. A selection change therefore only shows after the adapter is redrawn, as NewCateFragment
 * does with notifyDataSetChanged.
 */
package com.bradeza.yjd.main.category.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.CateBean;
import com.bradeza.yjd.tools.ColorUtil;

import java.util.List;

public class CateLeftAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

    public CateLeftAdapter(@Nullable List<CateBean> data) {
        super(R.layout.item_cate_title,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        helper.setText(R.id.tv_name,item.name);
        ColorUtil colorUtil = ColorUtil.getInstance();
        // Selected rows use C7 as the text colour on a C1 background; unselected rows use C4 text
        // on a C7 background, so C7 swaps roles between the two states.
        if (item.isCheck) {
            helper.setTextColor(R.id.tv_name, colorUtil.getColor(R.color.C7));
            helper.setBackgroundColor(R.id.tv_name, colorUtil.getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.tv_name, colorUtil.getColor(R.color.C4));
            helper.setBackgroundColor(R.id.tv_name, colorUtil.getColor(R.color.C7));
        }
    }
}
