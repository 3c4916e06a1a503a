/*
 * Fills each discount goods cell with an image, name and specification, and retailPrice as the
 * main price. A struck-through selling_price is added only when status is 1.
 */
package com.bradeza.yjd.main.yjd_home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.bean.YhRecoDisItem;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class YhRecoDisItemAdapter extends BaseQuickAdapter<YhRecoDisItem, BaseViewHolder> {

    public YhRecoDisItemAdapter(List<YhRecoDisItem> data) {
        super(R.layout.item_reco_dis_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YhRecoDisItem item) {
        ImgDown.load(helper.getView(R.id.iv_img), item.watermark_picture);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.retailPrice));

        // With status 1 the cell shows both prices: retailPrice formatted in tv_price and
        // selling_price struck through in tv_price_0. With any other status tv_price_0 is hidden
        // and only retailPrice appears.
        if (item.status == 1) {
            helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.selling_price));
            helper.setGone(R.id.tv_price_0, true);
            ((TextView) helper.getView(R.id.tv_price_0)).getPaint().setStrikeThruText(true); //中划线
        } else {
            helper.setGone(R.id.tv_price_0, false);
        }
    }
}
