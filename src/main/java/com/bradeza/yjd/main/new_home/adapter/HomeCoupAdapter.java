/*
 * Renders coupon tiles from one layout holding two alternative containers: category 11 uses
 * rl_container with a name and a "满…使用" condition, and any other category uses coup_lyout with
 * denomination and title. In either, receive == 1 switches to the icon_bg_item_conpou_c background
 * and C4 text color.
 */
package com.bradeza.yjd.main.new_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;

import java.text.DecimalFormat;
import java.util.List;

public class HomeCoupAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public HomeCoupAdapter(List<HomeItem> data) {
        super(R.layout.item_home_view_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // Each branch sets the visibility of both containers, so a recycled holder that changes
        // category never shows both; e.g. useCondition 100 prints "满100使用".
        if (item.getCategory() == 11) {
            helper.setGone(R.id.rl_container, true);
            helper.setGone(R.id.coup_lyout, false);
            helper.setText(R.id.tv_discount, item.getName());
            helper.setText(R.id.tv_conditions_2, "满" + item.useCondition + "使用");
            // Background and colors are set in both receive branches so a recycled tile does not
            // keep the previous coupon's claimed look; getColor with a Theme argument needs API 23
            // or later.
            if (item.receive == 1) {
                helper.setBackgroundRes(R.id.rl_container, R.drawable.icon_bg_item_conpou_c);
                helper.setTextColor(R.id.tv_discount, mContext.getResources().getColor(R.color.C4, mContext.getTheme()));
                helper.setTextColor(R.id.tv_conditions_2, mContext.getResources().getColor(R.color.C4, mContext.getTheme()));
            } else {
                helper.setBackgroundRes(R.id.rl_container, R.drawable.iv_coupon_home_bg);
                helper.setTextColor(R.id.tv_discount, mContext.getResources().getColor(R.color.C13, mContext.getTheme()));
                helper.setTextColor(R.id.tv_conditions_2, mContext.getResources().getColor(R.color.C13, mContext.getTheme()));
            }
        } else {
            // Every category other than 11, including unknown ones, lands in this branch.
            helper.setGone(R.id.rl_container, false);
            helper.setGone(R.id.coup_lyout, true);
            DecimalFormat df = new DecimalFormat("######0.##");
            helper.setText(R.id.tv_num, item.denomination + "");
            helper.setText(R.id.tv_conditions, item.title);
            // tv_num_l is recolored together with the amount and title so all three stay matched.
            if (item.receive == 1) {
                helper.setBackgroundRes(R.id.coup_lyout, R.drawable.icon_bg_item_conpou_c);
                helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.C4, mContext.getTheme()));
                helper.setTextColor(R.id.tv_conditions, mContext.getResources().getColor(R.color.C4, mContext.getTheme()));
                helper.setTextColor(R.id.tv_num_l, mContext.getResources().getColor(R.color.C4, mContext.getTheme()));

            } else {
                helper.setBackgroundRes(R.id.coup_lyout, R.drawable.icon_bg_item_conpou);
                helper.setTextColor(R.id.tv_num, mContext.getResources().getColor(R.color.C1, mContext.getTheme()));
                helper.setTextColor(R.id.tv_conditions, mContext.getResources().getColor(R.color.C1, mContext.getTheme()));
                helper.setTextColor(R.id.tv_num_l, mContext.getResources().getColor(R.color.C1, mContext.getTheme()));
            }
        }
    }
}
