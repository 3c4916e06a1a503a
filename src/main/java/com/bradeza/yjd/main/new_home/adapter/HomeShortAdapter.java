/*
 * Binds HomeEntry shortcuts to item_view_home_shortcut cells showing the entry name and its icon.
 */
package com.bradeza.yjd.main.new_home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.main.new_home.bean.HomeEntry;

import java.util.List;

public class HomeShortAdapter extends BaseQuickAdapter<HomeEntry, BaseViewHolder> {

    public HomeShortAdapter(List<HomeEntry> data) {
        super(R.layout.item_view_home_shortcut, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntry item) {
        helper.setText(R.id.tv_title, item.name);
        // The iv_label badge is hidden on every bind, so this adapter never shows it for any
        // entry.
        helper.setGone(R.id.iv_label, false);
        ImgDown.load(helper.getView(R.id.iv_icon),item.img);

    }
}
