/*
 * Draws a tracking timeline with one row per ExpListBean, showing the station text and time; the
 * row's layout position alone picks its icon, colours and connector visibility.
 */
package com.bradeza.yjd.module.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.tools.ColorUtil;

import java.util.List;

public class ExpDelListAdapter extends BaseQuickAdapter<ExpListBean, BaseViewHolder> {
    public ExpDelListAdapter(List<ExpListBean> myList) {
        super(R.layout.re_exp_item, myList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpListBean bean) {
        //title
        helper.setText(R.id.re_logi_title, bean.AcceptStation);
        helper.setText(R.id.re_logi_time, bean.AcceptTime);
        // The top row gets the visible spacer and line, icon_logi_1 and colour C1. It is checked
        // first, so a single-row list uses this style even though that row is also the last.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.re_top, true);
            helper.setGone(R.id.re_logi_line, true);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_1);
            helper.setTextColor(R.id.re_logi_title, ColorUtil.getInstance().getColor(R.color.C1));
            helper.setTextColor(R.id.re_logi_time, ColorUtil.getInstance().getColor(R.color.C1));
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.re_top, false);
            helper.setGone(R.id.re_logi_line, false);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title, mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time, mContext.getColor(R.color.C4));
        } else {
            helper.setGone(R.id.re_top, false);
            helper.setGone(R.id.re_logi_line, true);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title, mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time, mContext.getColor(R.color.C4));
        }
    }
}
