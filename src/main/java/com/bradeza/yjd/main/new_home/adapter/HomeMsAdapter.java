/*
 * Binds SaleList entries to item_skill_goods cards showing picture, formatted price, struck
 * original price, name and specification.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.bean.SaleList;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class HomeMsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {

    public HomeMsAdapter(List<SaleList> data) {
        super(R.layout.item_skill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleList bean) {
        // A null or empty picture sets the default drawable explicitly, which also replaces any
        // image a recycled holder still shows.
        if (TextUtils.isEmpty(bean.picture)) {
            holder.setImageResource(R.id.iv_img,R.drawable.icon_default_goods);
        } else {
            ImgDown.loadGoods(holder.getView(R.id.iv_img), bean.picture);
        }
        holder.setText(R.id.tv_price, BankTools.showRmbMoney(bean.price));
        // originalPrice is shown as given, without BankTools formatting, and the strike-through
        // flag is reapplied on every bind.
        holder.setText(R.id.tv_price_0, bean.originalPrice);
        ((TextView) holder.getView(R.id.tv_price_0)).getPaint().setStrikeThruText(true);
        holder.setText(R.id.tv_name, bean.name);
        holder.setText(R.id.tv_model, bean.specification);
    }
}
