/*
 * Binds HomeItem goods to item_view_home_bt_rx cells with image, name and spec, a home_but_view
 * shown only in the first two positions, and a price replaced by "审核中" when pricing is disabled.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class HomeButRxAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public HomeButRxAdapter(List<HomeItem> data) {
        super(R.layout.item_view_home_bt_rx, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeItem homeItem) {

        ImgDown.load(holder.getView(R.id.home_but_img), homeItem.img);
        holder.setText(R.id.home_but_name, homeItem.name);
        holder.setText(R.id.home_but_gg, homeItem.specification);

        // setGone(id, true) makes the view visible, so positions 0 and 1 show home_but_view and
        // later ones hide it; both branches set it because holders are recycled.
        if (holder.getAdapterPosition() == 0 || holder.getAdapterPosition() == 1) {
            holder.setGone(R.id.home_but_view, true);
        } else {
            holder.setGone(R.id.home_but_view, false);
        }

        if (homeItem.priceEnable) {
            holder.setText(R.id.home_but_price, BankTools.showRmbMoney(homeItem.sellingPrice));
        } else {
            holder.setText(R.id.home_but_price, "审核中");
        }


    }
}
