/*
 * Binds one goods row in the category goods list: name, maker, spec, expiry, price, coupon price
 * range, a struck-through retail price, the image and label tabs. It also registers reg_add and
 * reg_lyout for child clicks, which CateFragment handles.
 */
package com.bradeza.yjd.main.category.cate_list;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.currency.GoodsTabsView;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class CateListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public CateListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_cate_list, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, Goods goods) {
        tyListSet(holder, goods);
    }
    private void tyListSet(BaseViewHolder holder, Goods goods) {
        holder.addOnClickListener(R.id.reg_add,R.id.reg_lyout);
        holder.setText(R.id.reg_name, goods.getName());
        holder.setText(R.id.reg_cj, goods.getManufacturerName());
        holder.setText(R.id.reg_gg, "规格: " +goods.getSpecification());
        // An empty or missing expiry date shows as "-".
        holder.setText(R.id.reg_xq, "效期: "+ (TextUtils.isEmpty(goods.getExpirationDate()) ? "-" : goods.getExpirationDate()));
        holder.setText(R.id.reg_prcie, BankTools.showRmbMoney(goods.getSellingPrice()));

        // The coupon line is visible only when both bounds are above zero. Equal bounds give one
        // price and different bounds give a range, so low 10 and high 15 render as the two
        // formatted prices joined by " ~ ".
        boolean hjj = goods.getCouponPriceLow()>0 && goods.getCouponPriceHigh()>0;
        holder.setGone(R.id.reg_jhj, hjj);
        if (goods.getCouponPriceLow().equals(goods.getCouponPriceHigh())) {
            holder.setText(R.id.reg_jhj,
                    BankTools.showRmbMoney(goods.getCouponPriceHigh()) + " 券后价");
        } else {
            holder.setText(R.id.reg_jhj,
                    BankTools.showRmbMoney(goods.getCouponPriceLow()) + " ~ "
                            + BankTools.showRmbMoney(goods.getCouponPriceHigh()) + " 券后价");
        }
        // A selling price string that fails to parse is logged and left at 0, which later keeps
        // the retail price hidden.
        double sellPrice = 0;
        try {
            sellPrice = Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {
            Log.e(TAG, "Double.parseDouble error");
        }

        // When price display is disabled, the price slot shows a fixed text instead of a price and
        // the retail price is hidden. Otherwise the retail price shows only when it exceeds a
        // parsed selling price above 0.009; for example, selling "8.5" with retail 10 shows 10
        // struck through.
        if (goods.isPriceEnable()) {
            holder.setText(R.id.reg_prcie, BankTools.showRmbMoney(goods.getSellingPrice()));
            holder.setGone(R.id.reg_yprice,true);
            // 有售价,才显示原价,并删除线
            if (goods.isPriceEnable() && goods.getRetailPrice() != null && sellPrice > 0.009 && goods.getRetailPrice() > sellPrice) {
                ((TextView) holder.getView(R.id.reg_yprice)).getPaint().setStrikeThruText(true);
                holder.setText(R.id.reg_yprice, BankTools.showRmbMoney(goods.getRetailPrice()));
                holder.setGone(R.id.reg_yprice, true);
            } else {
                holder.setGone(R.id.reg_yprice, false);
            }
        } else {
            holder.setText(R.id.reg_prcie, "审核中");
            holder.setGone(R.id.reg_yprice,false);
        }

        ImgDown.load(holder.getView(R.id.reg_img), goods.getImg());

        GoodsTabsView tabsView = holder.getView(R.id.reg_tabs);
        tabsView.setTabs( goods.getLabel());
    }
}
