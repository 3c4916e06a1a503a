/*
 * Fills each item_yh_skill_goods row from a SaleList with its picture, formatted price,
 * struck-through original price, name and specification.
 */
package com.bradeza.yjd.main.yjd_home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.bean.SaleList;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class YhMsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {

    public YhMsAdapter(List<SaleList> data) {
        super(R.layout.item_yh_skill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleList item) {
        // An empty or null picture shows the bundled icon_default_goods drawable instead of
        // loading an image.
        if (TextUtils.isEmpty(item.picture)) {
            helper.setImageResource(R.id.iv_img, R.drawable.icon_default_goods);
        } else {
            ImgDown.loadGoods(helper.getView(R.id.iv_img), item.picture);
        }
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
        // originalPrice is shown as its raw text, unlike price, which goes through
        // BankTools.showRmbMoney first.
        helper.setText(R.id.tv_price_0, item.originalPrice);
        ((TextView) helper.getView(R.id.tv_price_0)).getPaint().setStrikeThruText(true); //中划线
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
    }
}
