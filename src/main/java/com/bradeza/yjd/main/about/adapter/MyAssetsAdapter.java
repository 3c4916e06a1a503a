/*
 * Binds AssetsItem rows into item_about_assets through BaseQuickAdapter, showing either an icon or
 * a text value beside the name.
 */
package com.bradeza.yjd.main.about.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.main.about.other.AssetsItem;

import java.util.List;

public class MyAssetsAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {


    public MyAssetsAdapter(List<AssetsItem> data) {
        super(R.layout.item_about_assets, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AssetsItem item) {
        holder.setText(R.id.tv_name, item.menuName);
        // An item built with a drawable has a nonzero img, so it shows tv_img and hides tv_val. An
        // item built with a text value keeps img at 0 and shows the text instead. For example, the
        // coupon entry shows its icon while the balance entry shows its amount.
        if (item.img != 0) {
            holder.setGone(R.id.tv_img, true);
            holder.setGone(R.id.tv_val, false);
            holder.setImageResource(R.id.tv_img, item.img);
        } else {
            holder.setGone(R.id.tv_img, false);
            holder.setGone(R.id.tv_val, true);
            holder.setText(R.id.tv_val, item.value);
        }
    }
}
