/*
 * Renders the row of week tab titles from SelectionItem entries, styling each tab by its isClick
 * flag.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.bean.SelectionItem;

import java.util.List;

public class HomeWeekTitleAdapter  extends BaseQuickAdapter<SelectionItem, BaseViewHolder> {


    public HomeWeekTitleAdapter(List<SelectionItem> data) {
        super(R.layout.re_week_titme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionItem item) {
        helper.setText(R.id.tv_btn_xy, item.name);
        TextView tv_btn_xy = helper.getView(R.id.tv_btn_xy);
        // Both branches set the text colour and the background, because a recycled view may still
        // carry the other state's style. Selected tabs get colour C7 on a filled card, and the
        // others get C4 on an outlined card.
        if (item.isClick) {
            tv_btn_xy.setTextColor(mContext.getColor(R.color.C7));
            tv_btn_xy.setBackgroundResource(R.drawable.bg_card_c1_3dp);
        } else {
            tv_btn_xy.setTextColor(mContext.getColor(R.color.C4));
            tv_btn_xy.setBackgroundResource(R.drawable.bg_card_c4_line_3dp);
        }
    }
}
