/*
 * Binds each MenuItem's icon and name into item_about_menu through BaseQuickAdapter. It sets no
 * click handling, so any navigation must be attached by whoever uses it.
 */
package com.bradeza.yjd.main.about.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.main.about.other.MenuItem;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MyMenuAdapter(List<MenuItem> data) {
        super(R.layout.item_about_menu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MenuItem item) {
        holder.setImageResource(R.id.iv_icon, item.icon);
        holder.setText(R.id.tv_name, item.menuName);
    }
}
